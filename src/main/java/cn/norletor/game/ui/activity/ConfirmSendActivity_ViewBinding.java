/*
 * Connects ConfirmSendActivity's fields to views in the inflated layout and routes clicks to its
 * onClick. The constructor looks up each required view by id, stores it in the target's field, and
 * attaches a debounced listener to the four clickable views. unbind undoes all of this and can run
 * only once per binding.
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

public class ConfirmSendActivity_ViewBinding implements Unbinder {
  private ConfirmSendActivity target;

  private View viewNoAddress;

  private View viewShowAddress;

  private View viewLeftButton;

  private View viewRlBtn;

  @UiThread
  public ConfirmSendActivity_ViewBinding(final ConfirmSendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_no_address, "field 'mNoAddress' and method 'onClick'");
    target.mNoAddress = view;
    viewNoAddress = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly, which adds to the
    // double-click check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_address, "field 'mShowAddress' and method 'onClick'");
    target.mShowAddress = view;
    viewShowAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'mTvDefault'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerview'", RecyclerView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.center_button, "field 'mTvTitle'", TextView.class);
    // The back button has no field on the activity. Only its listener is bound, and the view is
    // kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onClick'");
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn, "method 'onClick'");
    viewRlBtn = view;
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
    ConfirmSendActivity target = this.target;
    // A second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoAddress = null;
    target.mShowAddress = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvDefault = null;
    target.mTvAddress = null;
    target.mRecyclerview = null;
    target.mTvTip = null;
    target.mTvTitle = null;

    // Removing each listener drops the view's reference to the activity before the stored views
    // are released.
    viewNoAddress.setOnClickListener(null);
    viewNoAddress = null;
    viewShowAddress.setOnClickListener(null);
    viewShowAddress = null;
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewRlBtn.setOnClickListener(null);
    viewRlBtn = null;
  }
}
