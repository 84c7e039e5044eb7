/*
 * Shows the result of a claw catch together with a countdown that ends the choice automatically.
 * The result is either the catch count or the guarantee text, plus the toy image and name and an
 * optional share button. A java.util.Timer runs Chutdowntask every second on its own thread. That
 * task only posts message 0x103 to a main-looper Handler, which updates mStartTime and decrements
 * countdown, so view and field changes stay on the main thread. Expiry, or a confirmed cancel,
 * sends the remaining count to onClickMiddle and closes the dialog. The start and share buttons
 * forward to onClickRight and onClickLeft2 without closing. cancelTimers stops the timer and any
 * queued ticks, and it also runs on detach.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.bean.CommonSocketInfo;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.taransform.RoundedCornersTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Timer;
import java.util.TimerTask;

public class LiveShareCatchToyDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Receives every outcome. It may be null, and each call checks it first.
     */
    AlertDialogUtil.DialogThreeListener listener;
    private CommonSocketInfo.DataBean data;
    /**
     * When true, the first cancel tap only arms a confirmation; that tap also clears the flag.
     */
    private boolean needTwoConfirmation;
    @BindView(R.id.share_button)
    View mShareButton;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.mCatchNum)
    TextView mCatchNum;
    @BindView(R.id.mToyImage)
    ImageView mToyImage;
    @BindView(R.id.mToyName)
    TextView mToyName;
    @BindView(R.id.mStartTime)
    TextView mStartTime;

    /**
     * Starting seconds; the constructor replaces this default with data.getDelayTime().
     */
    private int countdown = 5;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Bound to the main looper, so messages sent from the Timer thread are handled on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x103) {
                if (null != mStartTime)
                    mStartTime.setText(String.format("%ss", countdown));
                // Example: delayTime 3 shows 3s, 2s, 1s and 0s on ticks at 0, 1, 2 and 3 seconds.
                // The fourth decrement reaches −1, which ends the dialog in that same tick.
                countdown--;
                if (countdown < 0) {
                    if (listener != null)
                        listener.onClickMiddle(0);
                    dismiss();
                    cancelTimers();
                }
            }
        }

    };

    public LiveShareCatchToyDialog(@NonNull Context context, CommonSocketInfo.DataBean data, AlertDialogUtil.DialogThreeListener listener) {
        super(context, R.style.dialog1);
        this.context = context;
        this.listener = listener;
        this.data = data;
        // data is read twice here, so it must be non-null when the dialog is constructed.
        this.needTwoConfirmation = data.isNeedTwoConfirmation();
        this.countdown = data.getDelayTime();
    }

    @Override
    protected void setupWindow() {
        // Neither back nor outside taps close the dialog; it ends through the countdown or the
        // cancel button.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(attributes);

        if (data == null) return;
        // isCatch chooses between the catch-count message and the fixed text for a toy won through
        // the guarantee.
        if (data.isCatch()) {
            mCatchNum.setText(data.getCatchNum() + "次下爪就抓到了");
        } else {
            mCatchNum.setText("恭喜通过保夹获得一个娃娃");
        }
        if (!StringUtil.isEmpty(data.getToyPictureUrl())) {
            // Loading through the application context binds the request to the application rather
            // than this dialog. dontAnimate shows the image without a crossfade.
            Glide.with(UIUtils.getAppContext())
                    .load(data.getToyPictureUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(12, 0, RoundedCornersTransformation.CornerType.ALL)).dontAnimate())
                    .into(mToyImage);
        }
        // A missing toy name shows as empty text.
        mToyName.setText(StringUtil.getOrDefault(data.getToyName(), ""));
        if (data.isShare()) {
            mShareButton.setVisibility(View.VISIBLE);
        } else {
            mShareButton.setVisibility(View.GONE);
        }
        // Started last. The first tick runs at once (delay 0), then one follows every 1000 ms.
        startTimer();
    }

    /**
     * Can be called more than once: each piece is cancelled and nulled only if present. Removing
     * 0x103 discards ticks that were queued but not yet handled.
     */
    protected void cancelTimers() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
        if (null != handler) {
            handler.removeMessages(0x103);
        }
    }

    /**
     * Any earlier timer and task are cancelled first, so a restart does not leave two timers
     * posting ticks.
     */
    protected void startTimer() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
        timer = new Timer();
        timerTask = new Chutdowntask();
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    @OnClick({R.id.cancel, R.id.start_container, R.id.share_button})
    public void onClick(View view) {
        // Fast repeat taps are dropped before any button is handled.
        if (NoDoubleClickUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.cancel:
                // Two-step cancel: the first tap turns the button into a white 确认放弃 (confirm
                // give-up) prompt. Only the next tap reports the cancel and closes the dialog.
                if (needTwoConfirmation) {
                    needTwoConfirmation = false;
                    mCancel.setText("确认放弃");
                    mCancel.setTextColor(Color.WHITE);
                    mCancel.setBackgroundResource(R.drawable.live_no_catch_cancel_bg_confirm);
                } else {
                    if (listener != null)
                        listener.onClickMiddle(countdown);
                    dismiss();
                    // Only the Timer is cancelled here; removing queued messages is left to
                    // cancelTimers in onDetachedFromWindow.
                    if (null != timer)
                        timer.cancel();
                }
                break;
            case R.id.start_container:
                // The start and share buttons leave the dialog open and the countdown running.
                if (listener != null)
                    listener.onClickRight();
                break;
            case R.id.share_button:// 分享
                if (listener != null)
                    listener.onClickLeft2();
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks whenever the window is detached, which covers expiry, confirmed cancel and
        // any other dismissal.
        cancelTimers();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_catch;
    }

    /**
     * Runs on the Timer thread and only posts a message, leaving all view work to the main-looper
     * handler.
     */
    private class Chutdowntask extends TimerTask {
        @Override
        public void run() {
            if (null != handler)
                handler.sendMessage(handler.obtainMessage(0x103));

        }
    }

}
