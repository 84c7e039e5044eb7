/*
 * Connects a recharge-offer row's icon, name, description, fee, background and tip views to the
 * holder's fields, and nulls all six on unbind so the holder no longer holds the row's views.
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

public class LiveSuperChargeAdapter$DollViewHolder_ViewBinding implements Unbinder {
  private LiveSuperChargeAdapter.DollViewHolder target;

  @UiThread
  public LiveSuperChargeAdapter$DollViewHolder_ViewBinding(
      LiveSuperChargeAdapter.DollViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or has another view type, so layout mismatches
    // surface when the holder is built.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    // The background is fetched as a plain View, so any view type with this id is accepted.
    target.rl_charge_bg = Utils.findRequiredView(source, R.id.rl_charge_bg, "field 'rl_charge_bg'");
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSuperChargeAdapter.DollViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_name = null;
    target.tv_desc = null;
    target.tv_fee = null;
    target.rl_charge_bg = null;
    target.tv_tip = null;
  }
}
