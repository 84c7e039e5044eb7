/*
 * Links the title, time and integral text views of one points row to the ViewHolder's fields and
 * clears them again on unbind. The ids title, time and integral map to the fields with the m
 * prefix.
 */
package cn.norletor.game.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class UserIntegralAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind nulls it, so a second unbind throws.
   */
  private UserIntegralAdapter.ViewHolder target;

  @UiThread
  public UserIntegralAdapter$ViewHolder_ViewBinding(UserIntegralAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the view is missing from the row or is not a TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mIntegral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'mIntegral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserIntegralAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTime = null;
    target.mIntegral = null;
  }
}
