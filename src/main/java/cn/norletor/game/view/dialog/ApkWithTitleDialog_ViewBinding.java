/*
 * Fills ApkWithTitleDialog's view fields, routes its three clickable views to its onClick, and
 * undoes all of this in unbind. The constructor looks up each view by id and fails if one is
 * absent. It keeps its own references to the clickable views so that unbind can detach their
 * listeners after the target's fields are cleared.
 */
package cn.norletor.game.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class ApkWithTitleDialog_ViewBinding implements Unbinder {
  private ApkWithTitleDialog target;

  private View downloadButton;
  private View cancelButton;
  /**
   * The view button has no field on the dialog; it is kept only here so that its listener can be
   * removed in unbind.
   */
  private View viewButton;

  @UiThread
  public ApkWithTitleDialog_ViewBinding(ApkWithTitleDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    View viewDownloadButton;
    viewDownloadButton = Utils.findRequiredView(source, R.id.download_btn, "field 'mTvLeft' and method 'onClick'");
    target.mTvLeft = Utils.castView(viewDownloadButton, R.id.download_btn, "field 'mTvLeft'", TextView.class);
    downloadButton = viewDownloadButton;
    // Each listener is a ButterKnife debouncing wrapper that forwards to target.onClick, so a
    // single switch on the view id in the dialog handles all three buttons.
    viewDownloadButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCancelDivider = Utils.findRequiredView(source, R.id.cancel_divider, "field 'mCancelDivider'");
    View viewCancelButton;
    viewCancelButton = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = viewCancelButton;
    cancelButton = viewCancelButton;
    viewCancelButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewButton = Utils.findRequiredView(source, R.id.view_btn, "method 'onClick'");
    viewButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApkWithTitleDialog target = this.target;
    // target is set to null just after this check, so a second call to unbind fails here instead
    // of clearing the fields and listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvLeft = null;
    target.mCancelDivider = null;
    target.mCancel = null;

    downloadButton.setOnClickListener(null);
    downloadButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}
