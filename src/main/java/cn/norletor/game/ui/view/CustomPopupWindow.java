/*
 * Popup window that dismisses on outside touches and takes focus, using either a fixed animation
 * or a caller-supplied content view, size and animation.
 */
package cn.norletor.game.ui.view;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import cn.norletor.game.R;

public class CustomPopupWindow extends PopupWindow {

  public CustomPopupWindow() {
    super();
    // A non-null background lets outside touches dismiss the window on older platform versions.
    setBackgroundDrawable(new BitmapDrawable());
    setAnimationStyle(R.style.AnimRightTop);
    setOutsideTouchable(true);
    setFocusable(true);
  }

  public CustomPopupWindow(View contentView, int width, int height, int animResId) {
    super(contentView, width, height);
    setBackgroundDrawable(new BitmapDrawable());
    setAnimationStyle(animResId);
    setOutsideTouchable(true);
    setFocusable(true);
  }
}
