/*
 * Binds the eleven views of a DollDepositAdapter row holder and routes taps on the
 * to_auto_exchange view to the holder's onClick. The tapped view is also kept in its own field, so
 * unbind can remove its listener after the holder's fields are cleared. ButterKnife.bind in the
 * holder's constructor finds this class by its name and runs this constructor.
 */
package cn.norletor.game.ui.adapter.doll;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class DollDepositAdapter$RegisViewHolder_ViewBinding implements Unbinder {
  private DollDepositAdapter.RegisViewHolder target;

  /**
   * This is kept apart from target.toAutoExchange because unbind nulls the holder's fields before
   * it detaches the listener.
   */
  private View toAutoExchangeView;

  @UiThread
  public DollDepositAdapter$RegisViewHolder_ViewBinding(final DollDepositAdapter.RegisViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.to_auto_exchange, "field 'toAutoExchange' and method 'onClick'");
    target.toAutoExchange = view;
    toAutoExchangeView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, which onClick checks by its id.
        target.onClick(p0);
      }
    });
    target.cbAddress = Utils.findRequiredViewAsType(source, R.id.cbAddress, "field 'cbAddress'", CheckBox.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvDollName = Utils.findRequiredViewAsType(source, R.id.tvDollName, "field 'tvDollName'", TextView.class);
    target.tvDollTime = Utils.findRequiredViewAsType(source, R.id.tvDollTime, "field 'tvDollTime'", TextView.class);
    target.tv_exChange = Utils.findRequiredViewAsType(source, R.id.tv_exChange, "field 'tv_exChange'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_no_send = Utils.findRequiredViewAsType(source, R.id.tv_no_send, "field 'tv_no_send'", TextView.class);
    target.tvChooseStyle = Utils.findRequiredViewAsType(source, R.id.tv_choose_style, "field 'tvChooseStyle'", TextView.class);
    target.middle_container = Utils.findRequiredView(source, R.id.middle_container, "field 'middle_container'");
    target.iv_fen = Utils.findRequiredView(source, R.id.iv_fen, "field 'iv_fen'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DollDepositAdapter.RegisViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toAutoExchange = null;
    target.cbAddress = null;
    target.ivPic = null;
    target.tvDollName = null;
    target.tvDollTime = null;
    target.tv_exChange = null;
    target.tv_no = null;
    target.tv_no_send = null;
    target.tvChooseStyle = null;
    target.middle_container = null;
    target.iv_fen = null;

    // Detaching the listener releases the anonymous listener's reference to the final target, so
    // the view no longer keeps the holder reachable.
    toAutoExchangeView.setOnClickListener(null);
    toAutoExchangeView = null;
  }
}
