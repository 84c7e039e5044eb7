/*
 * Connects LiveChargeDialog to its views. The constructor looks up the two lists and the pay-type
 * text as required views, and sends clicks on the close icon and pay selector to target.onClick
 * through debouncing listeners. unbind clears those fields and listeners and may run only once.
 */
package cn.norletor.game.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class LiveChargeDialog_ViewBinding implements Unbinder {
  private LiveChargeDialog target;

  private View closeView;

  private View paySelectView;

  @UiThread
  public LiveChargeDialog_ViewBinding(LiveChargeDialog target, View source) {
    this.target = target;

    // Throws if the id is missing from source or has the wrong type, naming the field in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.top_charge = Utils.findRequiredViewAsType(source, R.id.top_charge, "field 'top_charge'", RecyclerView.class);
    target.tv_paytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tv_paytype'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding
    // them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_select, "method 'onClick'");
    paySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveChargeDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.top_charge = null;
    target.tv_paytype = null;

    closeView.setOnClickListener(null);
    closeView = null;
    paySelectView.setOnClickListener(null);
    paySelectView = null;
  }
}
