/*
 * Fills a StudentHeadViewHolder's two view fields from a source view and routes parent_view clicks
 * to its onClick through a debounced listener. unbind clears the fields and the listener, and
 * throws if called twice.
 */
package cn.norletor.game.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class StudentHeadViewHolder_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind.
   */
  private StudentHeadViewHolder target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View parentView;

  @UiThread
  public StudentHeadViewHolder_ViewBinding(StudentHeadViewHolder target, View source) {
    this.target = target;

    View view;
    target.mDayCoins = Utils.findRequiredViewAsType(source, R.id.day_coins, "field 'mDayCoins'", TextView.class);
    // The red point is bound as a plain View, so any view type in the layout is accepted.
    target.mRedPoint = Utils.findRequiredView(source, R.id.red_point, "field 'mRedPoint'");
    view = Utils.findRequiredView(source, R.id.parent_view, "method 'onClick'");
    parentView = view;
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
    // The local copy lets the fields be nulled after this.target is cleared.
    StudentHeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDayCoins = null;
    target.mRedPoint = null;

    // The listener is removed before the reference is dropped, so the view no longer refers to the
    // holder.
    parentView.setOnClickListener(null);
    parentView = null;
  }
}
