/*
 * Centered, non-cancelable dialog that previews a share image with rounded corners and offers
 * close plus two share buttons. Each share button asks Glide for the image as a Bitmap, hands it
 * to ShareUtil when it arrives, notifies the listener at once and dismisses. The two share paths
 * differ only in the boolean passed to ShareUtil and in which listener method fires. A
 * double-click guard runs before any button is handled.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.ShareUtil;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.taransform.RoundedCornersTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ToyShareTaskDialog extends BaseDialog implements View.OnClickListener {


    @BindView(R.id.ivPic)
    ImageView ivPic;

    /**
     * Source for both the preview and the shared bitmap; it is loaded again on each share tap
     * rather than reused from the preview.
     */
    private String imageUrl;
    AlertDialogUtil.DialogTwoListener listener;

    public ToyShareTaskDialog(@NonNull Context context, String imageUrl, AlertDialogUtil.DialogTwoListener listener) {
        super(context, R.style.dialog1);
        // Stores the constructor context into the inherited field used elsewhere by BaseDialog
        // subclasses.
        this.context = context;
        this.imageUrl = imageUrl;
        this.listener = listener;
    }

    @Override
    protected void setupWindow() {
        // With both disabled, neither an outside tap nor the back key closes the dialog, so only
        // the three buttons can end it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        // Loads with the application context so the request is not bound to this dialog, applies
        // the rounded-corner transformation to all corners, and dontAnimate skips the fade-in.
        Glide.with(UIUtils.getAppContext()).load(imageUrl).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 0,
                RoundedCornersTransformation.CornerType.ALL)).dontAnimate()).into(ivPic);
    }

    @OnClick({R.id.iv_close, R.id.share_circle, R.id.share_friend})
    @Override
    public void onClick(View v) {
        // Repeated taps within the guard's window are dropped, which keeps a share from firing
        // twice.
        if(NoDoubleClickUtils.isDoubleClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.share_circle:
                // The load is asynchronous, so the share usually happens after dismiss below; the
                // callback uses the application context and not the dialog.
                Glide.with(UIUtils.getAppContext()).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ShareUtil.shareBitmap(UIUtils.getAppContext(), false, resource);
                    }
                });
                // The listener is told right away and does not wait for the bitmap or for the
                // share to finish.
                if (null != listener) {
                    listener.onClickRight();
                }
                dismiss();
                break;
            case R.id.share_friend:
                Glide.with(UIUtils.getAppContext()).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ShareUtil.shareBitmap(UIUtils.getAppContext(),true, resource);
                    }
                });
                if (null != listener) {
                    listener.onClickLeft();
                }
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_toy_share_task;
    }
}
