/*
 * Connects a MyFragment.OverviewViewHolder to its views: the constructor looks up the required
 * R.id.tags view as a RecyclerView and stores it in mTags, and unbind releases it.
 */
package cn.norletor.game.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class MyFragment$OverviewViewHolder_ViewBinding implements Unbinder {
  private MyFragment.OverviewViewHolder target;

  @UiThread
  public MyFragment$OverviewViewHolder_ViewBinding(MyFragment.OverviewViewHolder target,
      View source) {
    this.target = target;

    target.mTags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'mTags'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment.OverviewViewHolder target = this.target;
    // A second unbind call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTags = null;
  }
}
