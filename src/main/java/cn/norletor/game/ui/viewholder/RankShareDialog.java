/*
 * Builds a shareable rank card in a DownMatchDialog from a RankShareContent plus the stored avatar
 * and user name, then shares the card as an image or saves it. show stores the content and calls
 * updateContent, which fills the card's views, and opens the dialog only for non-null content.
 * Both share actions render mParentLayout to a bitmap, so what is shared is the card as it is
 * currently drawn.
 */
package cn.norletor.game.ui.viewholder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.app.SystemInfo;
import cn.norletor.game.bean.RankShareContent;
import cn.norletor.game.utils.ShareDataUtils;
import cn.norletor.game.utils.ShareUtil;
import cn.norletor.game.utils.ToastUtils;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.View2BitmapUtil;
import cn.norletor.game.utils.file.ExternalFileUtils;
import cn.norletor.game.utils.net.ImageLoader;
import cn.norletor.game.view.CircleImageView;

import java.io.File;

public class RankShareDialog {
  @BindView(R.id.count) TextView mCount;
  @BindView(R.id.day) TextView mDay;
  @BindView(R.id.desc1) TextView mDesc1;
  @BindView(R.id.desc2) TextView mDesc2;
  @BindView(R.id.name) TextView mName;
  @BindView(R.id.num) TextView mNum;
  @BindView(R.id.pro_rank) TextView mProRank;
  @BindView(R.id.pro_rank_tips) TextView mProRankTips;
  @BindView(R.id.rank) TextView mRank;
  @BindView(R.id.rank_tips) TextView mRankTips;
  @BindView(R.id.time) TextView mTime;
  @BindView(R.id.qr_code) ImageView mQrCode;
  @BindView(R.id.avatar) CircleImageView mAvatar;
  @BindView(R.id.parent_layout) View mParentLayout;
  private Context context;
  private DownMatchDialog dialog;
  private View contentView;
  private String avatarUrl, userName;
  private RankShareContent content;

  public RankShareDialog(Context context) {
    this.context = context;
    contentView = LayoutInflater.from(context).inflate(R.layout.rank_share_dialog, null);
    dialog = new DownMatchDialog(this.context, contentView);
    ButterKnife.bind(this, contentView);

    // Avatar URL and user name are read once here, defaulting to empty strings, so later changes
    // appear only in a new dialog.
    avatarUrl = (String) ShareDataUtils.get(UIUtils.getAppContext(), "headImg", "");
    userName = (String) ShareDataUtils.get(UIUtils.getAppContext(), "username", "");
  }

  private void updateContent() {
    // A null content dismisses instead of filling the card.
    if (content == null) {
      dismiss();
      return;
    }
    mTime.setText(content.getTime());
    ImageLoader.loadWithPlaceholder(context, avatarUrl, mAvatar);
    mName.setText(userName);
    mRankTips.setText("斩获" + content.getRankName());
    mRank.setText("第" + content.getRank() + "名");

    // The province rank and its label appear only when a province name is present.
    if (content.getProName() != null) {
      mProRank.setVisibility(View.VISIBLE);
      mProRankTips.setVisibility(View.VISIBLE);
      mProRankTips.setText("，" + content.getProName());
      mProRank.setText("第" + content.getProRank() + "名");
    } else {
      mProRank.setVisibility(View.GONE);
      mProRankTips.setVisibility(View.GONE);
    }
    // Concatenating with an empty string turns each value into text.
    mDay.setText("" + content.getRegisterDays());
    mNum.setText("" + content.getToyNum());
    mCount.setText("" + content.getRankTotal());
    mDesc1.setText(content.getSlogan());
    mDesc2.setText(content.getQrCodeTips());
    ImageLoader.loadWithPlaceholder(context, content.getQrCodeUrl(), mQrCode);
  }

  public void dismiss() {
    dialog.dismissDialog();
  }

  public void show(RankShareContent content) {
    this.content = content;
    updateContent();
    if (content != null) {
      dialog.showDialog();
    }
  }

  @OnClick({R.id.cancel, R.id.share_to_wechat, R.id.share_to_save}) public void onClick(final View view) {
    switch (view.getId()) {
      case R.id.cancel:
        dismiss();
        break;
      case R.id.share_to_wechat:
        // The card is rendered to a bitmap and shared through ShareUtil with the application
        // context.
        Bitmap bitmap = View2BitmapUtil.createBitmap(mParentLayout);
        ShareUtil.shareBitmap(UIUtils.getAppContext(), true, bitmap);
        // Dismissal waits 500 ms after the share call has been made, posted on the clicked view.
        view.postDelayed(new Runnable() {
          @Override public void run() {
            dismiss();
          }
        }, 500L);
        break;
      case R.id.share_to_save:
        // The file name is the current time in milliseconds plus ".png" under the download
        // directory; for example, 123 gives 123.png.
        String path = SystemInfo.downloadDir + File.separator;
        String image = System.currentTimeMillis() + ".png";
        bitmap = View2BitmapUtil.createBitmap(mParentLayout);
        String file = View2BitmapUtil.saveBitmap(context, bitmap, path + image);
        // The saved file is then passed to saveImageToDownloads under the same name, and its
        // boolean result picks the success or failure toast.
        boolean result = ExternalFileUtils.saveImageToDownloads(context, file, image);
        ToastUtils.showToast(context, result ? "已保存到相册" : "保存失败");
        view.postDelayed(new Runnable() {
          @Override public void run() {
            dismiss();
          }
        }, 500L);
        break;
    }
  }

  public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
    dialog.setOnDismissListener(dismissListener);
  }
}
