/*
 * Shows the image at imageUrl with rounded corners inside one of two layouts, picked by groupTask,
 * and offers close, share and save actions that ignore rapid repeat taps. Share hands a
 * Glide-loaded bitmap to ShareUtil once it arrives, while the listener's onClickLeft runs
 * immediately. Save requests storage permission on API 23 and above and checks that storage is not
 * unmounted. saveImage then downloads the image as a bitmap, and saveBitmap writes a timestamped
 * JPEG and requests a media scan. Neither back nor outside taps close the dialog; only the close
 * button does.
 */
package cn.norletor.game.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.PermissionManager;
import cn.norletor.game.utils.ShareUtil;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.ToastUtils;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.taransform.RoundedCornersTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ToyGroupTaskDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.ivPic)
    ImageView ivPic;
    private String imageUrl;
    AlertDialogUtil.DialogTwoListener listener;
    /**
     * True selects dialog_group_task and false dialog_micro_game in getLayoutId; the constructor
     * argument replaces the initial true.
     */
    private volatile boolean groupTask = true;// 组团任务 ,小游戏任务


    public ToyGroupTaskDialog(@NonNull Context context, String url, boolean groupTask, AlertDialogUtil.DialogTwoListener listener) {
        super(context, R.style.dialog1);
        this.context = context;
        this.imageUrl = url;
        this.listener = listener;
        this.groupTask = groupTask;
    }


    /**
     * Does nothing for an empty imageUrl; otherwise the file is written later in Glide's callback,
     * after this method has returned.
     */
    private void saveImage() {
        DEBUG.logTagged("HAHA", "imgURl=" + imageUrl);
        if (StringUtil.isEmpty(imageUrl))
            return;
        // The application context keeps the request alive independent of the dialog, so the save
        // can complete after dismissal.
        Glide.with(UIUtils.getAppContext()).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitm1, @Nullable Transition<? super Bitmap> transition) {
                // Ends with a slash because saveBitmap appends the file name straight onto it.
                String dirPath = Environment.getExternalStorageDirectory().getPath() + "/clawplay/MicroMsg/联盟抓娃娃/";

                File appDir = new File(dirPath);
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }
                String tipPath = saveBitmap(dirPath, bitm1);
                // An empty result from saveBitmap means the write failed, so no toast is shown.
                if (!StringUtil.isEmpty(tipPath)) {
                    ToastUtils.showToast(UIUtils.getAppContext(), "图片已保存至clawplay/MicroMsg/联盟抓娃娃/文件夹");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        if (groupTask)
            return R.layout.dialog_group_task;
        else
            return R.layout.dialog_micro_game;
    }

    @Override
    protected void setupWindow() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // The rounded-corner transform covers all corners, and dontAnimate skips the fade-in.
        Glide.with(UIUtils.getAppContext()).load(imageUrl).apply(RequestOptions.bitmapTransform(
                new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)).dontAnimate()).into(ivPic);

    }

    /**
     * Names the file with the current epoch milliseconds, e.g. "dir/" at time 1234 gives
     * "dir/1234.jpg"; writes JPEG at quality 100 and returns the path, or an empty string on any
     * exception.
     */
    public String saveBitmap(String oldPath, Bitmap bm) {
        String path = oldPath + System.currentTimeMillis() + ".jpg";
        File file = null;
        try {
            file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream out = new FileOutputStream(path);
            BufferedOutputStream bos = new BufferedOutputStream(out);
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                // Closing bos closes the underlying FileOutputStream too, even when compression
                // throws.
                bos.close();
            }
            Uri uri = Uri.fromFile(file);
            // Tells the media scanner about the file so it shows in galleries.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return path;
    }

    @OnClick({R.id.iv_close, R.id.share_friend, R.id.save_img})
    @Override
    public void onClick(View v) {
        if (NoDoubleClickUtils.isFastDoubleClick()) return;
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.share_friend) {
            // Share waits for the bitmap; the dialog itself is not dismissed.
            Glide.with(UIUtils.getAppContext()).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitm1, @Nullable Transition<? super Bitmap> transition) {
                    ShareUtil.shareBitmap(UIUtils.getAppContext(), true, bitm1);
                }
            });
            // Called right away, independently of whether the share later succeeds.
            if (listener != null)
                listener.onClickLeft();
        } else if (id == R.id.save_img) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Needs an Activity context; the cast throws ClassCastException for any other
                // Context.
                PermissionManager.getInstance().requestPermission((Activity) context, new PermissionManager.Callback() {
                    @Override
                    public void onGranted() {
                        // Every storage state except MEDIA_UNMOUNTED lets the save go ahead.
                        if (!Environment.getExternalStorageState().equals(
                                Environment.MEDIA_UNMOUNTED)) {
                            saveImage();
                        }
                    }

                    @Override
                    public void onDenied() {
                        UIUtils.showToastMessage("未开启存储权限");
                    }
                });
            } else {
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_UNMOUNTED)) {
                    saveImage();
                }
            }
        }
    }
}
