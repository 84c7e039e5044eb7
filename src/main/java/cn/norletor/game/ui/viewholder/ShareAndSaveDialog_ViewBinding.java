/*
 * Wires a ShareAndSaveDialog's cancel and save buttons to its onClick through debounced listeners.
 * unbind removes the listeners and drops the stored references. The dialog has no bound fields, so
 * the constructor only wires clicks. A second unbind throws.
 */
package cn.norletor.game.ui.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class ShareAndSaveDialog_ViewBinding implements Unbinder {
  /**
   * A null here marks the bindings as already cleared.
   */
  private ShareAndSaveDialog target;

  private View cancelView;

  private View saveView;

  @UiThread
  public ShareAndSaveDialog_ViewBinding(ShareAndSaveDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    // Both buttons call the same onClick, which chooses its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // There are no target fields to clear, so no local copy of target is needed before nulling it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners releases the anonymous classes that capture the target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
