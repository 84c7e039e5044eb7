/*
 * Shows a won item's image and name, with options to share a link to a chat or a timeline, or to
 * close. setupWindow fills in the image and name passed to the constructor. ll_friend and
 * ll_circle pass shareUrl to ShareUtil and then close. The close button calls the listener's
 * onConfirm and then closes. Only the close button notifies the listener.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.ShareUtil;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.taransform.RoundedCornersTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class LiveSureGoodsDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.goodImg)
    ImageView goodImg;
    @BindView(R.id.goodName)
    TextView goodName;

    private String imageUrl, name;
    private String shareUrl;
    private AlertDialogUtil.DialogOneListener listener;

    @Override
    protected void setupWindow() {
        // Back closes the dialog but outside taps do not. Closing with back skips onConfirm.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Sized to its content and centred on the screen.
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(attributes);

        // On an empty URL the load is skipped, and goodImg keeps what the layout gives it.
        // Otherwise only the top corners are rounded (CornerType.TOP), and dontAnimate avoids the
        // crossfade.
        if (!StringUtil.isEmpty(imageUrl)) {
            Glide.with(UIUtils.getAppContext())
                    .load(imageUrl)
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(UIUtils.dpToPx(5), 0, RoundedCornersTransformation.CornerType.TOP)).dontAnimate())
                    .into(goodImg);
        }
        // A null name shows as empty text.
        goodName.setText(name);
    }

    @Override
    @OnClick({R.id.ll_friend, R.id.ll_circle, R.id.live_share_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_friend:
                // Both share paths close the dialog without calling the listener.
                ShareUtil.shareSessionWithText(UIUtils.getAppContext(), shareUrl);
                dismiss();
                break;
            case R.id.ll_circle:
                ShareUtil.shareTimelineWithText(UIUtils.getAppContext(), shareUrl);
                dismiss();
                break;
            case R.id.live_share_close:
                if (listener != null) listener.onConfirm();
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_share_sure;
    }

    public LiveSureGoodsDialog(Context context, String imageUrl, String name, String shareUrl, AlertDialogUtil.DialogOneListener listener) {
        super(context, R.style.dialog1);
        this.imageUrl = imageUrl;
        this.name = name;
        this.shareUrl = shareUrl;
        this.listener = listener;
    }
}
