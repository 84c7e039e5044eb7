/*
 * Shows a QR image loaded with Glide from a URL, and saves it on long-press. A long-press on the
 * container draws the container into a bitmap and writes it as a JPEG into a fixed folder on
 * external storage. It then asks the media scanner to index the file and toasts the folder name.
 * On API 23 and up, PermissionManager is asked first, and in every case the save is skipped when
 * storage reports MEDIA_UNMOUNTED. saveBitmap returns the written path, or an empty string on any
 * exception, and saveQrCode shows its toast only for a non-empty path.
 */
package cn.norletor.game.view.dialog;

import android.app.Activity;
import android.content.Context;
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.norletor.game.R;
import cn.norletor.game.utils.PermissionManager;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.ToastUtils;
import cn.norletor.game.utils.UIUtils;

import com.bumptech.glide.Glide;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 描述:    加群二维码
 */

public class JoinQunQRDialog extends BaseDialog {
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.qr_container)
    LinearLayout qr_container;
    private String imageUrl;

    public JoinQunQRDialog(@NonNull Context context, String imageUrl) {
        super(context, R.style.dialog1);
        this.context = context;
        this.imageUrl = imageUrl;
    }

    /**
     * 保存截图到图库
     */
    private void saveQrCode() {
        // Returns quietly when the view was never bound.
        if (qr_container == null)
            return;
        // The bitmap takes the container's laid-out size and RGB_565, so it has no alpha and uses
        // two bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(qr_container.getWidth(), qr_container.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        qr_container.draw(canvas);
        //保存截屏到sdcard
        String parentFile = Environment.getExternalStorageDirectory().getPath() + "/clawapp/MicroMsg/联盟抓娃娃/";
        File file = new File(parentFile);
        // If the folder can't be made, the write in saveBitmap throws, the path comes back empty
        // and no toast is shown.
        if (!file.exists()) {
            file.mkdirs();
        }
        String path = saveBitmap(parentFile, bitmap);
        if (!StringUtil.isEmpty(path)) {
            ToastUtils.showToast(UIUtils.getAppContext(), "图片已保存至clawapp/MicroMsg/联盟抓娃娃/文件夹");
        }
    }

    @Override
    protected void setupWindow() {
        // Unlike the reward dialogs, this one closes on back or on an outside touch.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // WRAP_CONTENT on both axes, so the window is sized to the QR layout.
        lp.width = -2;
        lp.height = -2;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // With an empty URL, nothing is loaded and the layout's own image stays.
        if (!StringUtil.isEmpty(imageUrl))
            Glide.with(context).load(imageUrl).into(ivQrCode);

        qr_container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The cast needs the dialog to have been built with an Activity context.
                    PermissionManager.getInstance().requestPermission((Activity) context, new PermissionManager.Callback() {
                        @Override
                        public void onGranted() {
                            // Only the MEDIA_UNMOUNTED state blocks the save, so every other state
                            // still tries the write.
                            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED)) {
                                saveQrCode();
                            }
                        }

                        @Override
                        public void onDenied() {
                            UIUtils.showToastMessage("未开启存储权限");
                        }
                    });
                } else {
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED)) {
                        saveQrCode();
                    }
                }
                // Returning false reports the long-click as not consumed.
                return false;
            }
        });
    }

    /**
     * 保存位图到本地
     *
     * @param bitmap
     * @return 本地存储地址
     */
    public String saveBitmap(String path, Bitmap bitmap) {
        // The file is named by the current epoch milliseconds plus ".jpg", inside the given folder
        // path.
        String filePath = path + System.currentTimeMillis() + ".jpg";
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(filePath);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            try {
                // Quality 100 is the highest JPEG setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws. The
                // exception then reaches the outer catch.
                bos.close();
            }
            Uri uri = Uri.fromFile(file);
            // The scan broadcast lets the gallery index the new file.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return filePath;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_qr_join_qun;
    }

}
