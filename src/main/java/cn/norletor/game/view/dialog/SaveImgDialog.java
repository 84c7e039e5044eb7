/*
 * Shows an image loaded from a URL in a centered, cancelable dialog and saves it to external
 * storage on a long press. The long press asks for storage permission on API 23 and above, or goes
 * straight on below it, and checks that storage is not unmounted. saveImage then draws ivQrCode
 * into a bitmap and passes it to saveBitmap, which writes a timestamped JPEG and requests a media
 * scan. A non-empty returned path produces a confirmation toast, and the close button dismisses
 * while ignoring rapid repeat taps.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.PermissionManager;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.ToastUtils;
import cn.norletor.game.utils.UIUtils;

import com.bumptech.glide.Glide;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class SaveImgDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    private String imageUrl;

    public SaveImgDialog(Context context, String imageUrl) {
        super(context, R.style.dialog1);
        this.imageUrl = imageUrl;
    }


    /**
     * Saves what ivQrCode currently draws, not the file at imageUrl, so the result is the
     * on-screen rendering at the view's size.
     */
    private void saveImage() {
        if (ivQrCode == null) return;
        // Bitmap.createBitmap rejects a zero width or height, so the view must already be laid
        // out; RGB_565 stores no alpha, so transparent areas come out opaque.
        Bitmap bitmap = Bitmap.createBitmap(ivQrCode.getWidth(), ivQrCode.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bitmap);
        ivQrCode.draw(c);
        // The trailing slash matters because saveBitmap appends the file name directly to this
        // path.
        String dirPath = Environment.getExternalStorageDirectory().getPath() + "/clawplay/MicroMsg/联盟抓娃娃/";

        File appDir = new File(dirPath);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String tipPath = saveBitmap(dirPath, bitmap);
        if (!StringUtil.isEmpty(tipPath)) {
            ToastUtils.showToast(UIUtils.getAppContext(), "图片已保存至clawplay/MicroMsg/联盟抓娃娃/文件夹");
        }
    }


    @Override
    protected void setupWindow() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        if (!StringUtil.isEmpty(imageUrl)) {
            Glide.with(context)
                    .load(imageUrl).into(ivQrCode);
        }

        ivQrCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The cast requires the dialog to have been built with an Activity context;
                    // any other Context throws ClassCastException here.
                    PermissionManager.getInstance().requestPermission((Activity) context, new PermissionManager.Callback() {
                        @Override
                        public void onGranted() {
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

                // Returning false reports the long press as unhandled, so the view's normal click
                // handling still runs when the finger lifts.
                return false;
            }
        });
    }


    /**
     * Names the file after the current epoch milliseconds, e.g. oldPath "dir/" at time 1234 gives
     * "dir/1234.jpg", writes JPEG at quality 100, and returns that path or an empty string if any
     * step throws.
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
            // The buffered stream is flushed and closed first, then the underlying file stream is
            // closed in finally even if compression throws.
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
            } finally {
                out.close();
            }
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return path;
    }

    @OnClick(R.id.qr_close)
    @Override
    public void onClick(View v) {
        if (NoDoubleClickUtils.isFastDoubleClick()) return;
        int id = v.getId();
        if (id == R.id.qr_close) {
            dismiss();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_save_img;
    }

}
