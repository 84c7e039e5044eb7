/*
 * Connects HomePopupDialog's view fields and click handlers to views found in the inflated layout,
 * and undoes this on unbind. The image view gets a debounced click listener and a long-click
 * listener, and the close view gets a debounced click listener; all of them forward to the target.
 * The views are kept so that unbind can remove their listeners.
 */
package cn.norletor.game.ui.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class HomePopupDialog_ViewBinding implements Unbinder {
  private HomePopupDialog target;

  private View imageView;

  private View closeView;

  @UiThread public HomePopupDialog_ViewBinding(final HomePopupDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.image, "field 'mImage', method 'onClick', and method 'onLongClick'");
    target.mImage = Utils.castView(view, R.id.image, "field 'mImage'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    target.mParentLayout = Utils.findRequiredView(source, R.id.parent_layout, "field 'mParentLayout'");
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    HomePopupDialog target = this.target;
    // The target is cleared first, so a second unbind call throws here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mParentLayout = null;

    imageView.setOnClickListener(null);
    imageView.setOnLongClickListener(null);
    imageView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
