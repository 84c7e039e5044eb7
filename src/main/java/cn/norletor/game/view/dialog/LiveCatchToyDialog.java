/*
 * Shows a non-cancelable dialog with a QR image and a countdown that counts down once per second,
 * and saves the QR image on a long press. A Timer thread runs Chutdowntask, which posts message
 * 261 to handler. handler runs on the thread that built the dialog. It updates the right button
 * and decrements countdownSeconds. Once the count drops below zero, it reports 0 to listener and
 * closes the dialog. The left button reports the seconds left and closes early, and the right one
 * calls listener.onClickRight. releaseTimers must run on each exit so that no tick reaches a
 * dismissed dialog.
 */
package cn.norletor.game.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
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
import cn.norletor.game.utils.AppUtils;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.PermissionManager;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.ToastUtils;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.taransform.RoundedCornersTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LiveCatchToyDialog extends BaseDialog implements View.OnClickListener{

    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    /**
     * Built in the constructor with the no-argument Handler, so it is tied to the looper of the
     * constructing thread and handles ticks there, not on the Timer thread.
     */
    private Handler handler;
    private String qrCodeUrl;
    private Timer countdownTimer;
    private TimerTask countdownTask;
    /**
     * When true, the next left tap only clears this flag and restyles the left button instead of
     * closing the dialog.
     */
    private boolean confirmGiveUp;
    AlertDialogUtil.DialogHasTwoListener listener;
    /**
     * Remaining seconds: shown in the right label, passed to listener and reportCancel on cancel,
     * and decremented by each handled tick.
     */
    int countdownSeconds;

    @Override
    protected void setupWindow() {
        // Outside taps and back press are both disabled, so only the buttons or the countdown
        // running out close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        // The image is loaded only for a non-empty URL, with all corners rounded by 5.
        if (!StringUtil.isEmpty(qrCodeUrl)){
            Glide.with(UIUtils.getAppContext())
                    .load(qrCodeUrl)
                    .apply(RequestOptions
                            .bitmapTransform(new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                            .dontAnimate())
                    .into(ivQrCode);
        }
        ivQrCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // From API 23 storage access is requested at run time through PermissionManager,
                // and older versions save directly. Both branches skip saving when external
                // storage reports unmounted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionManager pm = PermissionManager.getInstance();
                    pm.requestPermission((Activity) context, new PermissionManager.Callback() {
                        @Override
                        public void onGranted() {
                            if (!Environment.getExternalStorageState().equals(
                                    Environment.MEDIA_UNMOUNTED)) {
                                saveQrCode();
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
                        saveQrCode();
                    }
                }
                // Returning false leaves the long click unconsumed, so other handling of the event
                // still runs.
                return false;
            }
        });
        // The first tick has no delay, so the right label shows the starting value as soon as
        // setup finishes.
        startCountdown();
    }

    // Draws the QR code view into a bitmap and stores it on external storage
    private void saveQrCode(){
        if (ivQrCode == null){
            return;
        }
        // The bitmap takes the view's current laid-out size, which is set by the time a long press
        // arrives. RGB_565 drops alpha, which JPEG cannot store anyway.
        Bitmap bmp = Bitmap.createBitmap(ivQrCode.getWidth(), ivQrCode.getHeight(), Bitmap.Config.RGB_565);
        Canvas bmpCanvas = new Canvas(bmp);
        ivQrCode.draw(bmpCanvas);
        String sdcardPath = Environment.getExternalStorageDirectory().getPath() + "/demoapp/MicroMsg/联盟抓娃娃/";
        File dirFile = new File(sdcardPath);
        // mkdirs also creates missing parent folders. A failed create shows up later as an
        // exception inside saveBitmap, which then returns an empty path.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        String path = saveBitmap(sdcardPath, bmp);
        // An empty path means saveBitmap failed, so the toast appears only after a file was
        // written.
        if (!StringUtil.isEmpty(path)){
            ToastUtils.showToast(UIUtils.getAppContext(), "图片已保存至" + "demoapp/MicroMsg/联盟抓娃娃/文件夹");
        }

    }

    /**
     * Cancels timer and task and removes queued 261 messages, so a tick already posted cannot
     * update or close the dialog afterwards. The null checks make repeat calls do nothing.
     */
    protected void releaseTimers() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (handler != null) {
            handler.removeMessages(261);
        }
    }

    /**
     * Any running timer is cancelled first, so calling this again restarts the count with one
     * timer instead of two ticking at once. The period is 1000 ms.
     */
    protected void startCountdown(){
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null){
            countdownTask.cancel();
            countdownTask = null;
        }
        countdownTimer = new Timer();
        countdownTask = new Chutdowntask();
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    /**
     * filePath must end with a separator, because the name is appended directly, giving for
     * example dir/<millis>.jpg. The bitmap is written as JPEG at quality 100. Returns the full
     * path, or an empty string if any step throws.
     */
    public String saveBitmap(String filePath, Bitmap bitmap) {
        String tempPath = filePath + System.currentTimeMillis() + ".jpg";
        try {
            File file = new File(tempPath);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(tempPath);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            Uri uri = Uri.fromFile(file);

            // The media scanner broadcast lets gallery apps index the new file.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return tempPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // Posts a countdown tick (message 261) to the handler every second
    private class Chutdowntask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread, so it only posts a message, and all view changes happen in
            // handler.
            if (handler != null){
                Message msg = handler.obtainMessage(261);
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Sends an analytics event through AppUtils.onEvent carrying the seconds left; a countdown
     * that runs out reports 0.
     */
    protected void reportCancel(int remainTime){
        Map<String, Object> param = new HashMap<>();
        param.put("剩余秒数", remainTime);
        AppUtils.onEvent("取消霸机", param);
    }

    @Override
    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onClick(View view) {
        // Taps that come too soon after the previous one are ignored.
        if (NoDoubleClickUtils.isFastDoubleClick()){
            return;
        }
        switch (view.getId()){
            case R.id.tv_left:
                if (confirmGiveUp){
                    confirmGiveUp = false;
                    mTvLeft.setText("确认放弃");
                    mTvLeft.setTextColor(Color.WHITE);
                    mTvLeft.setBackground(context.getResources().getDrawable(R.drawable.shape_rec_btn));
                }else {
                    // Passes the seconds still left. For example, if the label last showed 8, the
                    // tick has already decremented the count, so 7 is passed.
                    if (listener != null){
                        listener.onSelected(countdownSeconds);
                    }
                    reportCancel(countdownSeconds);
                    this.dismiss();
                    // Only the timer is stopped here; the task and any queued messages are cleared
                    // by releaseTimers when onDetachedFromWindow runs.
                    if (countdownTimer != null){
                        countdownTimer.cancel();
                    }
                }

                break;
            case R.id.tv_right:
                if (listener != null){
                    listener.onClickRight();
                }

                break;
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown whichever way the dialog was closed.
        releaseTimers();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_catch_toy;
    }

    /**
     * seconds is the starting count. twoListener may be null, since every use checks it first.
     */
    public LiveCatchToyDialog(Context context, String qrCodeUrl, int seconds, AlertDialogUtil.DialogHasTwoListener twoListener) {
        super(context, R.style.dialog1);
        this.qrCodeUrl = qrCodeUrl;
        this.countdownSeconds = seconds;
        this.listener = twoListener;
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 261) {
                    if (mTvRight != null) {
                        // The label shows the value before the decrement.
                        mTvRight.setText(String.format("再来一局(%ss)", String.valueOf(countdownSeconds)));
                    }

                    --countdownSeconds;
                    // Example: starting at 3, ticks at 0, 1, 2 and 3 seconds show 3, 2, 1, 0. The
                    // tick that shows 0 drops the count to -1 and ends the dialog.
                    if (countdownSeconds < 0) {
                        if (listener != null) {
                            listener.onSelected(0);
                        }

                        reportCancel(0);
                        dismiss();
                        releaseTimers();
                    }
                }
            }
        };
    }
}
