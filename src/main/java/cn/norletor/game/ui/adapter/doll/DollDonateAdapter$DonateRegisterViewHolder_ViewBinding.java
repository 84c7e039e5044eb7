/*
 * Binds the row container, date text and status text of a DollDonateAdapter row holder and clears
 * them on unbind. ButterKnife.bind in the holder's constructor finds this class by its name. A
 * missing id, or an llRoot that is not a LinearLayout, makes construction throw; the adapter adds
 * child views to that layout.
 */
package cn.norletor.game.ui.adapter.doll;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class DollDonateAdapter$DonateRegisterViewHolder_ViewBinding implements Unbinder {
  private DollDonateAdapter.DonateRegisterViewHolder target;

  @UiThread
  public DollDonateAdapter$DonateRegisterViewHolder_ViewBinding(DollDonateAdapter.DonateRegisterViewHolder target,
      View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    DollDonateAdapter.DonateRegisterViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llRoot = null;
    target.tvOrder = null;
    target.tv_status = null;
  }
}
