/*
 * Binds ChargeActivity's annotated views and click handlers. The constructor looks up five views
 * by id, failing if any is absent, and routes clicks on the back button, the right-hand row and
 * the pay-select row to onClick through debouncing listeners. unbind reverses this, nulling the
 * activity's fields and detaching the listeners, and may be called only once.
 */
package cn.norletor.game.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class ChargeActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and a null value marks the bindings as already released.
   */
  private ChargeActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View leftButtonView;

  private View rightButtonView;

  private View paySelectView;

  @UiThread
  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or of the wrong type, and names the field
    // in its message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.center_button, "field 'tvTitle'", TextView.class);
    target.mTvCoins = Utils.findRequiredViewAsType(source, R.id.tvCoins, "field 'mTvCoins'", TextView.class);
    target.top_charge = Utils.findRequiredViewAsType(source, R.id.top_charge, "field 'top_charge'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_paytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tv_paytype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onClick'");
    leftButtonView = view;
    // Each listener forwards to onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_right, "method 'onClick'");
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_select, "method 'onClick'");
    paySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeActivity target = this.target;
    // A second call fails here instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mTvCoins = null;
    target.top_charge = null;
    target.mRecyclerView = null;
    target.tv_paytype = null;

    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    paySelectView.setOnClickListener(null);
    paySelectView = null;
  }
}
