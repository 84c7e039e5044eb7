/*
 * Connects the picture, name and count fields of an exchange-gift row holder to views found by id,
 * and nulls them on unbind. A second unbind throws because the stored holder is cleared first.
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

public class ExchangeGiftDollAdapter$ExchangeDollGiftViewHolder_ViewBinding implements Unbinder {
  private ExchangeGiftDollAdapter.ExchangeDollGiftViewHolder target;

  @UiThread
  public ExchangeGiftDollAdapter$ExchangeDollGiftViewHolder_ViewBinding(ExchangeGiftDollAdapter.ExchangeDollGiftViewHolder target,
      View source) {
    this.target = target;

    // The field ivDollPic is bound to the view with id ivPic; a missing or wrongly typed view
    // stops with an error naming the field.
    target.ivDollPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivDollPic'", ImageView.class);
    target.tvDollName = Utils.findRequiredViewAsType(source, R.id.tvDollName, "field 'tvDollName'", TextView.class);
    target.tvDollNum = Utils.findRequiredViewAsType(source, R.id.tvDollNum, "field 'tvDollNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeGiftDollAdapter.ExchangeDollGiftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDollPic = null;
    target.tvDollName = null;
    target.tvDollNum = null;
  }
}
