/*
 * Wires a ChargeTopAdapter.DollViewHolder to its row layout. The constructor looks up each row
 * view in source by id and stores it into the matching holder field, and unbind clears those
 * fields again. The two calls pair one-to-one, and this instance keeps the holder only between
 * them.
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

public class ChargeTopAdapter$DollViewHolder_ViewBinding implements Unbinder {
  private ChargeTopAdapter.DollViewHolder target;

  @UiThread
  public ChargeTopAdapter$DollViewHolder_ViewBinding(ChargeTopAdapter.DollViewHolder target,
      View source) {
    this.target = target;

    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    // rl_charge_bg is a plain View field, so it is looked up without a type cast.
    target.rl_charge_bg = Utils.findRequiredView(source, R.id.rl_charge_bg, "field 'rl_charge_bg'");
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.iv_coin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'iv_coin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeTopAdapter.DollViewHolder target = this.target;
    // Clearing target before the fields means a second unbind call fails here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_name = null;
    target.tv_coin = null;
    target.tv_desc = null;
    target.tv_fee = null;
    target.rl_charge_bg = null;
    target.tv_tip = null;
    target.iv_coin = null;
  }
}
