/*
 * Connects a NewComerAdapter.RegisViewHolder to its row view. The constructor finds ivPic and
 * tv_name by id in the given view and stores them in the holder, and unbind later sets those
 * fields back to null. Each binding can be unbound only once, because a second call throws.
 */
package cn.norletor.game.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class NewComerAdapter$RegisViewHolder_ViewBinding implements Unbinder {
  private NewComerAdapter.RegisViewHolder target;

  @UiThread
  public NewComerAdapter$RegisViewHolder_ViewBinding(NewComerAdapter.RegisViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewComerAdapter.RegisViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call fails the null check above.
    this.target = null;

    target.ivPic = null;
    target.tv_name = null;
  }
}
