/*
 * Shows a home-screen popup image in a DownMatchDialog. Tapping the image opens its app route if
 * one is set, long-pressing it offers to share or save the image, and the close button dismisses.
 * show must run before any click, since the handlers read the popup it stores.
 */
package cn.norletor.game.ui.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.norletor.game.R;
import cn.norletor.game.bean.HomePopup;
import cn.norletor.game.model.impel.MainModel;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.ToViewUtils;

import com.bumptech.glide.Glide;

public class HomePopupDialog {
  @BindView(R.id.parent_layout) View mParentLayout;
  @BindView(R.id.image) ImageView mImage;
  private Activity activity;
  private View contentView;
  private HomePopup popup;
  private DownMatchDialog dialog;

  public HomePopupDialog(Context context) {
    // The context must be an Activity; any other Context fails this cast.
    this.activity = (Activity) context;
    contentView = LayoutInflater.from(context).inflate(R.layout.home_popup, null);

    dialog = new DownMatchDialog(activity, contentView);

    ButterKnife.bind(this, contentView);
  }

  public void dismiss() {
    dialog.dismissDialog();
  }

  public void show(HomePopup popup) {
    this.popup = popup;
    // Glide loads the image asynchronously into mImage, tied to the activity.
    Glide.with(activity).load(popup.getImgUrl()).into(mImage);
    dialog.showDialog();
  }

  @OnClick({R.id.close, R.id.image}) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.close:
        dismiss();
        break;
      case R.id.image:
        // An empty app URL only dismisses, without navigating.
        if (!StringUtil.isEmpty(popup.getAppUrl())) {
          ToViewUtils.openMainRoute(activity, new MainModel(), popup.getAppUrl());
        }
        dismiss();
        break;
    }
  }

  @OnLongClick(R.id.image) public boolean onLongClick(View view) {
    new ShareAndSaveDialog(activity).showWithUrl(popup.getImgUrl());
    // Returning true consumes the long press, so the click handler does not also run.
    return true;
  }

  public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
    dialog.setOnDismissListener(dismissListener);
  }
}
