/*
 * Connects a SendTypeDollAdapter.ShipViewHolder to the eight views of a shipment row and detaches
 * them again. ButterKnife.bind in the holder's constructor creates this object. The constructor
 * fills every field by id, and unbind clears target first and then each field, so the holder keeps
 * no views.
 */
package cn.norletor.game.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class SendTypeDollAdapter$ShipViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which makes a second unbind throw.
   */
  private SendTypeDollAdapter.ShipViewHolder target;

  @UiThread
  public SendTypeDollAdapter$ShipViewHolder_ViewBinding(SendTypeDollAdapter.ShipViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the id inside source and casts it to the requested class; a missing view
    // raises an error labelled with the quoted field name.
    target.tvDeliver = Utils.findRequiredViewAsType(source, R.id.tvDeliver, "field 'tvDeliver'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.goods_number_copy = Utils.findRequiredViewAsType(source, R.id.goods_number_copy, "field 'goods_number_copy'", TextView.class);
    // llRoot is the LinearLayout that SendTypeDollAdapter empties and refills with one child per
    // toy.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    // These three ids use underscores while the fields are camel case; the ids in @BindView decide
    // the match, not the field names.
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendTypeDollAdapter.ShipViewHolder target = this.target;
    // Fails on a second call because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the row views even if the holder is still referenced.
    target.tvDeliver = null;
    target.tvOrder = null;
    target.tvCreateTime = null;
    target.goods_number_copy = null;
    target.llRoot = null;
    target.tvReceiver = null;
    target.tvPhone = null;
    target.tvAddress = null;
  }
}
