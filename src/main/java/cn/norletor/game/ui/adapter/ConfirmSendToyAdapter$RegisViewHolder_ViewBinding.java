/*
 * Wires the four view fields of a confirm-send row holder to views found by id inside the row, and
 * clears them again on unbind. The constructor does the lookups once per holder; unbind drops its
 * stored holder first, so a second call throws instead of clearing twice.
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

public class ConfirmSendToyAdapter$RegisViewHolder_ViewBinding implements Unbinder {
  private ConfirmSendToyAdapter.RegisViewHolder target;

  @UiThread
  public ConfirmSendToyAdapter$RegisViewHolder_ViewBinding(ConfirmSendToyAdapter.RegisViewHolder target,
      View source) {
    this.target = target;

    // Each lookup stops with an error naming the field if the id is missing or the view has
    // another type.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvDollName = Utils.findRequiredViewAsType(source, R.id.tvDollName, "field 'tvDollName'", TextView.class);
    target.tvDollNum = Utils.findRequiredViewAsType(source, R.id.tvDollNum, "field 'tvDollNum'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmSendToyAdapter.RegisViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvDollName = null;
    target.tvDollNum = null;
    target.tvSkuName = null;
  }
}
