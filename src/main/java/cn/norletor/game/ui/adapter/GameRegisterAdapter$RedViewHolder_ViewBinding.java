/*
 * Connects the nine view fields of a game record row holder to views looked up by id, and clears
 * them all on unbind. The constructor runs once per holder. unbind nulls the stored holder before
 * the fields, so a repeat call throws rather than clearing twice.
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

public class GameRegisterAdapter$RedViewHolder_ViewBinding implements Unbinder {
  private GameRegisterAdapter.RedViewHolder target;

  @UiThread
  public GameRegisterAdapter$RedViewHolder_ViewBinding(GameRegisterAdapter.RedViewHolder target,
      View source) {
    this.target = target;

    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_status_coin = Utils.findRequiredViewAsType(source, R.id.tv_status_coin, "field 'tv_status_coin'", TextView.class);
    target.tv_status_toy = Utils.findRequiredViewAsType(source, R.id.tv_status_toy, "field 'tv_status_toy'", TextView.class);
    // remark_view and right_icon are bound as plain Views because the adapter only changes their
    // visibility.
    target.remark_view = Utils.findRequiredView(source, R.id.remark_view, "field 'remark_view'");
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.right_icon = Utils.findRequiredView(source, R.id.right_icon, "field 'right_icon'");
    // Field and id names differ here: mTvTitle maps to tv_title and mTvTime to tv_time. A missing
    // or wrongly typed view stops with an error naming the field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.iv_video_icon = Utils.findRequiredViewAsType(source, R.id.iv_video_icon, "field 'iv_video_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameRegisterAdapter.RedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.tv_status_coin = null;
    target.tv_status_toy = null;
    target.remark_view = null;
    target.tv_remark = null;
    target.right_icon = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.iv_video_icon = null;
  }
}
