/*
 * Connects a RoomRegisterAdapter.RedViewHolder to the avatar and two TextViews of its row view and
 * detaches them again. ButterKnife.bind in the holder's constructor creates this object, the
 * constructor fills the three fields, and unbind nulls them and marks the binding as cleared.
 */
package cn.norletor.game.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norletor.game.R;
import cn.norletor.game.view.CircleImageView;

public class RoomRegisterAdapter$RedViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null once unbind has run.
   */
  private RoomRegisterAdapter.RedViewHolder target;

  @UiThread
  public RoomRegisterAdapter$RedViewHolder_ViewBinding(RoomRegisterAdapter.RedViewHolder target,
      View source) {
    this.target = target;

    // The avatar must be a CircleImageView in the row view, otherwise the cast here fails.
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tvData, "field 'tvData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomRegisterAdapter.RedViewHolder target = this.target;
    // A repeated unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed even if the holder stays alive.
    target.ivHeadImg = null;
    target.tvUserName = null;
    target.tvData = null;
  }
}
