/*
 * Binds the coin text, image, price text and label image of a CoinAdapter.DollViewHolder row by id
 * in the constructor, and clears them in unbind. The imageView field comes from the iv_img id, so
 * the field name and the id differ.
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

public class CoinAdapter$DollViewHolder_ViewBinding implements Unbinder {
  private CoinAdapter.DollViewHolder target;

  @UiThread
  public CoinAdapter$DollViewHolder_ViewBinding(CoinAdapter.DollViewHolder target, View source) {
    this.target = target;

    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'imageView'", ImageView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.iv_lable = Utils.findRequiredViewAsType(source, R.id.iv_lable, "field 'iv_lable'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinAdapter.DollViewHolder target = this.target;
    // target is nulled first, so calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_coin = null;
    target.imageView = null;
    target.tv_money = null;
    target.iv_lable = null;
  }
}
