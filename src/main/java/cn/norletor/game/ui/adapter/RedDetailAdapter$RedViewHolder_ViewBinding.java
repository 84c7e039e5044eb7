/*
 * Connects a RedDetailAdapter.RedViewHolder to the three TextViews of its row view and later
 * detaches them. ButterKnife.bind in the holder's constructor creates this object, its constructor
 * fills the holder's fields, and unbind clears them again.
 */
package cn.norletor.game.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class RedDetailAdapter$RedViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which marks the binding as cleared.
   */
  private RedDetailAdapter.RedViewHolder target;

  @UiThread
  public RedDetailAdapter$RedViewHolder_ViewBinding(RedDetailAdapter.RedViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the id inside source and casts it to TextView; the quoted name only labels
    // the error raised when the view is missing.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedDetailAdapter.RedViewHolder target = this.target;
    // A second unbind call fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMoney = null;
    target.mTvTime = null;
  }
}
