/*
 * Full-width bottom sheet with four actions for one image URL: cancel, save to external storage,
 * and two share buttons. Saving goes through a runtime permission request on Android M and above,
 * then a storage-state check, then saveImage, which downloads the bitmap with Glide and writes it
 * through saveBitmap. saveBitmap writes a JPEG, asks the media scanner to index it and returns the
 * path, which decides whether the success toast appears. Sharing mirrors the other share dialogs:
 * load the bitmap asynchronously, hand it to ShareUtil, dismiss immediately. Saving leaves the
 * dialog open.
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

import androidx.annotation.NonNull;

import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.utils.PermissionManager;
import cn.norletor.game.utils.ShareUtil;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.ToastUtils;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class WebCheckShareDialog extends BaseDialog implements View.OnClickListener {

    private String imageUrl;

    public WebCheckShareDialog(@NonNull Context context, String imageUrl) {
        super(context, R.style.dialog1);
        this.imageUrl = imageUrl;
    }

    @Override
    protected void setupWindow() {
        // Unlike the confirm dialogs, both the back key and an outside tap close this sheet.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = Utils.getScreenWidth(UIUtils.getAppContext());
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.AnimBottom);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * The path is used as a prefix, so it must end with a separator: "/sdcard/x/" and a time of
     * 12345 ms give "/sdcard/x/12345.jpg". Any exception while writing is printed and turns into
     * an empty return, which callers treat as failure.
     */
    public String saveBitmap(String path, Bitmap bm) {
        String bitmapPath = path + System.currentTimeMillis() + ".jpg";
        try {
            File saveFile = new File(bitmapPath);
            if (!saveFile.exists()) {
                saveFile.createNewFile();
            }
            FileOutputStream saveImgOut = new FileOutputStream(bitmapPath);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(saveImgOut);
            try {
                // Quality 100 is the highest JPEG setting; the finally block closes the buffered
                // stream, which also closes the file stream beneath it.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                bufferedOutputStream.flush();
            } finally {
                bufferedOutputStream.close();
            }
            Uri uri = Uri.fromFile(saveFile);
            // Asks the media scanner to index the new file so it shows up in gallery apps.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return bitmapPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @OnClick({R.id.tv_cancel, R.id.share_save, R.id.share_circle, R.id.share_friend})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.share_save:
                // Without a URL there is nothing to save, and the sheet stays open.
                if(StringUtil.isEmpty(imageUrl)) break;
                // Runtime permission requests exist only from Android M, and this path needs the
                // context to be an Activity; older versions go straight to the storage check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionManager.getInstance().requestPermission((Activity) context, new PermissionManager.Callback() {
                        @Override
                        public void onGranted() {
                            // Only the exact MEDIA_UNMOUNTED state blocks the save; any other
                            // state proceeds, and a write that then fails ends in saveBitmap's
                            // empty return.
                            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED)) {
                                saveImage();
                            }
                        }

                        @Override
                        public void onDenied() {
                            // Denial only shows a toast; the sheet stays open so the user can try
                            // again or share instead.
                            UIUtils.showToastMessage("未开启存储权限");
                        }
                    });
                } else {
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED)) {
                        saveImage();
                    }
                }
                break;
            case R.id.share_circle:
                Glide.with(UIUtils.getAppContext()).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ShareUtil.shareBitmap(UIUtils.getAppContext(), false, resource);
                    }
                });
                // Dismisses right away; the share itself happens later, when Glide delivers the
                // bitmap.
                dismiss();
                break;
            case R.id.share_friend:
                Glide.with(UIUtils.getAppContext()).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ShareUtil.shareBitmap(UIUtils.getAppContext(),true, resource);
                    }
                });
                dismiss();
                break;
        }
    }

    private void saveImage() {
        // Ends with a slash because saveBitmap appends the file name directly.
        final String directory = Environment.getExternalStorageDirectory().getPath() + "/toyclaw/MicroMsg/联盟抓娃娃/";
        File file = new File(directory);
        if (!file.exists()) {
            // The result of mkdirs is not checked; if the folder cannot be created the write
            // fails, saveBitmap returns empty, and no toast is shown.
            file.mkdirs();// 创建文件夹
        }
        Glide.with(UIUtils.getAppContext()).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Glide delivers this callback on the main thread, so the JPEG is written there.
                String filePath = saveBitmap(directory, resource);
                // The toast appears only when saveBitmap returned a path, which it does only after
                // a complete write.
                if (!StringUtil.isEmpty(filePath)) {
                    ToastUtils.showToast(UIUtils.getAppContext(),"图片已保存至toyclaw/MicroMsg/联盟抓娃娃/文件夹");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_webcheck_share;
    }
}
