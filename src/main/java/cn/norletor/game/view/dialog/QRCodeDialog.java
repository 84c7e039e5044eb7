/*
 * Shows a QR code image that Glide loads from a URL; the user can long-press it to save it as a
 * JPEG on external storage. The long-press listener set in setupWindow checks the storage state.
 * saveQrCode then draws the image view into a bitmap, and saveBitmap writes it to a timestamped
 * file and asks the media scanner to index it. A close icon dismisses the dialog, and quick repeat
 * taps are ignored.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.ToastUtils;
import cn.norletor.game.utils.UIUtils;

import com.bumptech.glide.Glide;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class QRCodeDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    String imageUrl;

    public QRCodeDialog(@NonNull Context context, String imageUrl) {
        super(context, R.style.dialog1);
        // Keeps the context so saveBitmap can send the media scanner broadcast through it.
        this.context = context;
        this.imageUrl = imageUrl;
    }

    /**
     * 长按保存二维码图片
     */
    private void saveQrCode() {
        if (ivQrCode == null) {
            return;
        }
        // Captures the view as currently drawn, at its laid-out pixel size, using RGB_565, which
        // has no alpha channel.
        Bitmap qrBitmap = Bitmap.createBitmap(ivQrCode.getWidth(), ivQrCode.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(qrBitmap);
        ivQrCode.draw(canvas);
        String path = Environment.getExternalStorageDirectory().getPath() + "/democlaw/MicroMsg/联盟抓娃娃/";
        File file = new File(path);
        // mkdirs also creates missing parent folders. Its result is not checked here; a failed
        // write is caught later in saveBitmap.
        if (!file.exists()) {
            file.mkdirs();
        }
        String qrCodePath = saveBitmap(path, qrBitmap);
        // saveBitmap returns an empty string on failure, so the toast appears only when a file was
        // written.
        if (!StringUtil.isEmpty(qrCodePath)) {
            ToastUtils.showToast(UIUtils.getAppContext(), "图片已保存至democlaw/MicroMsg/联盟抓娃娃/文件夹");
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
        lp.gravity = Gravity.CENTER;  // 居中
        dialogWindow.setAttributes(lp);

        // Glide loads imageUrl asynchronously, and a later long press saves whatever the view
        // shows at that moment.
        Glide.with(UIUtils.getAppContext())
                .load(imageUrl)
                .into(ivQrCode);
        ivQrCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Saving goes ahead for every external storage state except MEDIA_UNMOUNTED.
                boolean sdExist = Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED);
                if (!sdExist) {
                    saveQrCode();
                }
                // Returning false leaves the long press unconsumed, so other handlers can still
                // react to it.
                return false;
            }
        });
    }

    public String saveBitmap(String path, Bitmap bitmap) {
        String fileName;
        // The millisecond timestamp gives each save its own file name inside the given folder.
        fileName = path + System.currentTimeMillis() + ".jpg";
        try {
            File file = new File(fileName);
            if (!file.exists())
                file.createNewFile();

            FileOutputStream fos = new FileOutputStream(fileName);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            try {
                // Quality 100 is the highest JPEG setting. The finally block closes the stream
                // even if compress or flush throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

                bos.flush();
            } finally {
                bos.close();
            }
            Uri uri = Uri.fromFile(file);
            // The scan broadcast lets gallery apps see the new file. Any exception in this method
            // returns an empty string instead of the path.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return fileName;
    }

    @Override
    @OnClick(R.id.qr_close)
    public void onClick(View v) {
        // When isFastClick returns true the tap is dropped, so a burst of taps acts only once.
        if (NoDoubleClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.qr_close://关闭
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_qr_code;
    }
}
