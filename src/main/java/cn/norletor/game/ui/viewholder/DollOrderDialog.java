/*
 * Shows five sort orders in a full-width popup under an anchor view and reports the chosen one to
 * a listener. The constructor inflates the layout and binds its views, and showPopup places the
 * window. onClick moves the red text and check icon from the old row to the new one, calls the
 * listener and dismisses. selectedIndex starts at 0, indexes mOrderText and is what the listener
 * receives.
 */
package cn.norletor.game.ui.viewholder;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.base.Dollapplication;

public class DollOrderDialog {

  private Context context;
  private View contentView;
  private cn.norletor.game.ui.view.CustomPopupWindow popupWindow;

  @BindColor(R.color.mOrderNormal) int mOrderNormal;
  @BindColor(R.color.mOrderRed) int mOrderRed;
  @BindViews({R.id.mOrderText_0, R.id.mOrderText_1, R.id.mOrderText_2, R.id.mOrderText_3, R.id.mOrderText_4}) TextView[] mOrderText;

  public interface OnOrderListener {
    void onOrderSelected(int selectOrderType, String selectOrderString);
  }

  private OnOrderListener listener;
  /**
   * Index into mOrderText of the highlighted row; it starts at position 0.
   */
  private int selectedIndex = 0;

  public DollOrderDialog(Context context, OnOrderListener listener) {
    this.context = context;
    this.listener = listener;
    contentView = LayoutInflater.from(context).inflate(R.layout.item_doll_de_order, null);
    this.popupWindow =
        new cn.norletor.game.ui.view.CustomPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, R.style.AnimTop);
    ButterKnife.bind(this, contentView);
  }

  /**
   * Reports the current index and its row text to the listener without changing the selection.
   */
  public void notifyListener() {
    if (listener != null) {
      listener.onOrderSelected(selectedIndex, mOrderText[selectedIndex].getText().toString());
    }
  }

  public void showPopup(View anchorView) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      int[] ints = new int[2];
      anchorView.getLocationOnScreen(ints);
      // On N and later the window is placed at the anchor's bottom edge in screen coordinates; for
      // example, an anchor at screen y 200 with height 100 gives y 300.
      int y = ints[1] + anchorView.getHeight();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        // On N_MR1 and later the height is cut to the space left below the anchor: a long side of
        // 1920 with y 300 gives 1620.
        int screenImgPathHeight = Dollapplication.screenLongSide;
        popupWindow.setHeight(screenImgPathHeight - y);
      }
      popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, y);
    } else {
      popupWindow.showAsDropDown(anchorView);
    }
  }

  public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
    this.popupWindow.setOnDismissListener(listener);
  }

  @OnClick({R.id.parent_layout, R.id.mOrderText_0, R.id.order1, R.id.order2, R.id.order3, R.id.order4}) public void onClick(View view) {
    if (view.getId() == R.id.parent_layout) {
      popupWindow.dismiss();
      return;
    }
    // mOrderText_0 has no case below, so it keeps index 0.
    int clickedIndex = 0;
    switch (view.getId()) {
      case R.id.order1:
        clickedIndex = 1;
        break;
      case R.id.order2:
        clickedIndex = 2;
        break;
      case R.id.order3:
        clickedIndex = 3;
        break;
      case R.id.order4:
        clickedIndex = 4;
        break;
    }

    if (clickedIndex == selectedIndex) {
      popupWindow.dismiss();
      return;
    }
    mOrderText[selectedIndex].setTextColor(mOrderNormal);
    mOrderText[selectedIndex]
        .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
    selectedIndex = clickedIndex;
    mOrderText[selectedIndex].setTextColor(mOrderRed);
    mOrderText[selectedIndex]
        .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_order_selected, 0);

    if (listener != null) {
      listener.onOrderSelected(selectedIndex, mOrderText[selectedIndex].getText().toString());
    }

    popupWindow.dismiss();
  }
}
