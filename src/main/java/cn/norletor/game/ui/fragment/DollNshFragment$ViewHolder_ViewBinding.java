/*
 * Binds the refresh layout, recycler view and empty view of DollNshFragment.ViewHolder from the
 * fragment's root view, and unbind() nulls the same three fields. Each required lookup fails with
 * an exception naming the field when the view is missing, and the first two also check the view
 * type.
 */
package cn.norletor.game.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class DollNshFragment$ViewHolder_ViewBinding implements Unbinder {
  private DollNshFragment.ViewHolder target;

  @UiThread
  public DollNshFragment$ViewHolder_ViewBinding(DollNshFragment.ViewHolder target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DollNshFragment.ViewHolder target = this.target;
    // A second unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
