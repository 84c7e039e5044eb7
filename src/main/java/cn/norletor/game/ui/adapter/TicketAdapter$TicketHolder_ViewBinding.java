/*
 * Looks up the six views of one ticket row in the source view, stores them in the TicketHolder's
 * fields, and drops those references again on unbind. ButterKnife.bind in TicketHolder finds this
 * class by the holder's class name plus the _ViewBinding suffix, so renaming either side breaks
 * the binding.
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

public class TicketAdapter$TicketHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so null means the bindings were already cleared.
   */
  private TicketAdapter.TicketHolder target;

  @UiThread
  public TicketAdapter$TicketHolder_ViewBinding(TicketAdapter.TicketHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not of the given
    // class, and the error names the field from the quoted text; iv_near_date is fetched as a
    // plain View with no type check.
    target.img_ticket = Utils.findRequiredViewAsType(source, R.id.img_ticket, "field 'img_ticket'", ImageView.class);
    target.iv_near_date = Utils.findRequiredView(source, R.id.iv_near_date, "field 'iv_near_date'");
    target.ticket_name = Utils.findRequiredViewAsType(source, R.id.ticket_name, "field 'ticket_name'", TextView.class);
    target.ticket_title = Utils.findRequiredViewAsType(source, R.id.ticket_title, "field 'ticket_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_use = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tv_use'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketAdapter.TicketHolder target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_ticket = null;
    target.iv_near_date = null;
    target.ticket_name = null;
    target.ticket_title = null;
    target.tv_date = null;
    target.tv_use = null;
  }
}
