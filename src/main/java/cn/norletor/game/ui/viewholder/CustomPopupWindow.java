/*
 * Focusable popup window that outside touches dismiss and that animates with the bottom-to-up
 * style; its content and size are set later.
 */
package cn.norletor.game.ui.viewholder;

import android.graphics.drawable.BitmapDrawable;
import android.widget.PopupWindow;

import cn.norletor.game.R;

public class CustomPopupWindow extends PopupWindow {

  public CustomPopupWindow() {
    super();
    setBackgroundDrawable(new BitmapDrawable());
    setAnimationStyle(R.style.AnimBottomToUp);
    setOutsideTouchable(true);
    setFocusable(true);
  }
}
