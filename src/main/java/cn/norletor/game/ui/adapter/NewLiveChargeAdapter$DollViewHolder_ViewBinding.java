/*
 * Attaches the four views of a NewLiveChargeAdapter.DollViewHolder. The constructor finds tv_coin,
 * iv_img, tv_money and iv_lable in the given row by id and writes them into the holder, and unbind
 * sets those fields back to null. The holder field imageView is filled from the view whose id is
 * iv_img.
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

public class NewLiveChargeAdapter$DollViewHolder_ViewBinding implements Unbinder {
  private NewLiveChargeAdapter.DollViewHolder target;

  @UiThread
  public NewLiveChargeAdapter$DollViewHolder_ViewBinding(
      NewLiveChargeAdapter.DollViewHolder target, View source) {
    this.target = target;

    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'imageView'", ImageView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.iv_lable = Utils.findRequiredViewAsType(source, R.id.iv_lable, "field 'iv_lable'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLiveChargeAdapter.DollViewHolder target = this.target;
    // A binding is single-use: after the first unbind the target is null, so a repeat call fails
    // here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_coin = null;
    target.imageView = null;
    target.tv_money = null;
    target.iv_lable = null;
  }
}
