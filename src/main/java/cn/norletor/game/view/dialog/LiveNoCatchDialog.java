/*
 * Shows the prompt after a missed catch, counting down the seconds left to play again while the
 * machine is held. A Timer posts message 260 to a main-thread Handler once per second. The handler
 * updates the countdown and pay labels and, when the count runs out, reports onSelected(0) to the
 * listener and dismisses. showWithData stores the DataBean and its delay; refreshView then fills
 * the tips, the optional promise progress and the pay panel, and restarts the countdown. Buttons
 * let the user give up (in two taps when confirmation is needed), start again, or pay by a given
 * rule.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.bean.CommonSocketInfo;
import cn.norletor.game.ui.adapter.LongPriceUtil;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.StringUtil;

import java.util.Timer;
import java.util.TimerTask;

public class LiveNoCatchDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.mNoCatchTips)
    TextView mNoCatchTips;
    @BindView(R.id.mPayViewContainer)
    View mPayViewContainer;
    @BindView(R.id.mStartTime)
    TextView mStartTime;
    @BindView(R.id.mPayTime)
    TextView mPayTime;
    @BindView(R.id.mUserCoins)
    TextView mUserCoins;
    @BindView(R.id.mPayCoins)
    TextView mPayCoins;
    @BindView(R.id.mPayFee)
    TextView mPayFee;
    @BindView(R.id.start_container)
    View mStartContainer;
    @BindView(R.id.mPromiseSeekBar)
    SeekBar mPromiseSeekBar;
    @BindView(R.id.mPromiseContainer)
    View mPromiseContainer;
    @BindView(R.id.mPromiseText)
    TextView mPromiseText;

    private CommonSocketInfo.DataBean catchData;
    private AlertDialogUtil.DialogHasPayListener payListener;
    /**
     * When true, the first cancel tap only switches the button to a confirm look and the next tap
     * reports to the listener.
     */
    private volatile boolean needTwoConfirm;
    /**
     * Seconds left; replaced by the DataBean's delay in showWithData and lowered by one on each
     * tick.
     */
    private int delaySeconds = 5;
    private Timer countdownTimer;
    private TimerTask countdownTask;
    private boolean showPromise;

    /**
     * Divides the promise coin counts into rounds, so it must be non-zero whenever showPromise is
     * true.
     */
    private int coinUnit;

    private Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick shows the current value and then lowers it, firing once it drops below
            // zero. Starting at 2, the ticks show 2, 1 and 0 and the third tick fires; since the
            // first tick runs at once, that is about two seconds after start. With a pay offset of
            // 10, the pay label reads 13 when the count is 3.
            if (msg.what == 260) {
                if (null != mStartTime) {
                    mStartTime.setText(String.format("%ss", delaySeconds));
                    if (catchData.isNeedPayTips()) {
                        mPayTime.setText(String.format("%s 秒内完成充值保持霸机", delaySeconds + catchData.getPayDelayTimeOffset()));
                    }
                }
                if ((--delaySeconds) < 0) {
                    // Expiry reports 0 seconds, while a manual give-up reports the seconds still
                    // left.
                    if (payListener != null) {
                        ((AlertDialogUtil.DialogHasTwoListener) payListener).onSelected(0);
                    }
                    dismiss();
                    // stopCountdown also removes queued ticks so none runs after dismissal.
                    stopCountdown();
                }
            }
        }
    };

    public LiveNoCatchDialog(@NonNull Context context, AlertDialogUtil.DialogHasPayListener listener, boolean showPromise, int coinUnit) {
        super(context, R.style.dialog1);
        payListener = listener;
        this.showPromise = showPromise;
        this.coinUnit = coinUnit;
    }

    private void refreshView() {
        // Needs both the data and the bound views, so whichever of setupWindow and showWithData
        // runs last fills the views and starts the countdown.
        if (catchData == null || mNoCatchTips == null)
            return;
        if (showPromise) {
            // Integer division: a total of 300, a current count of 125 and a coinUnit of 30 give
            // 10 and 4, shown as 4/10局.
            int actualTotal = catchData.getPromiseTotalCoins() / coinUnit;
            int actualIndex = catchData.getPromiseCurrentCoins() / coinUnit;
            mPromiseSeekBar.setMax(actualTotal);
            mPromiseSeekBar.setProgress(actualIndex);
            mPromiseText.setText(String.format("%s/%s局", actualIndex, actualTotal));
        }
        // Resets the cancel button to its first-stage look, undoing the confirm styling from an
        // earlier tap.
        mCancel.setText("稍后再试");
        mCancel.setTextColor(mCancel.getResources().getColor(R.color.theme_text));
        mCancel.setBackgroundResource(R.drawable.live_no_catch_cancel_bg);
        String tips = catchData.getTips();
        if (StringUtil.isBlank(tips)) {
            tips = "抓不中不要紧，保持霸机多试几次，半途而废容易被别人捡漏哦！";
        }
        mNoCatchTips.setText(tips);
        // INVISIBLE keeps the pay panel's space, so the layout does not shift when the panel is
        // not needed.
        if (catchData.isNeedPayTips()) {
            mPayViewContainer.setVisibility(View.VISIBLE);
            mUserCoins.setText("余币：" + catchData.getCoins());
            mPayCoins.setText(catchData.getRule().getCoins() + "币");
            mPayFee.setText(LongPriceUtil.formatPrice(catchData.getRule().getFee()) + "元");
        } else {
            mPayViewContainer.setVisibility(View.INVISIBLE);
        }
        // Restarts the countdown from the current delaySeconds.
        startCountdown();
    }

    /**
     * Runs on the Timer thread and only posts a message, so the view updates happen on the main
     * looper.
     */
    private class Chutdowntask extends TimerTask {
        @Override
        public void run() {
            if (null != timerHandler) {
                timerHandler.sendMessage(timerHandler.obtainMessage(260));
            }
        }
    }

    private void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (timerHandler != null) {
            timerHandler.removeMessages(260);
        }
    }

    private void startCountdown() {
        // Any existing timer and task are cancelled first, so two timers do not both lower
        // delaySeconds.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        countdownTimer = new Timer();
        countdownTask = new LiveNoCatchDialog.Chutdowntask();
        // No initial delay, then one tick every 1000 ms.
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_no_catch;
    }

    @Override
    protected void setupWindow() {
        // Back presses and outside taps are ignored; the dialog closes through a button or the
        // countdown.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = -1;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        if (showPromise) {
            mPromiseContainer.setVisibility(View.VISIBLE);
            mStartContainer.setBackgroundResource(R.drawable.live_no_catch_more_bg_promise);
        } else {
            mStartContainer.setBackgroundResource(R.drawable.live_no_catch_more_bg);
            mPromiseContainer.setVisibility(View.GONE);
        }
        refreshView();
    }

    /**
     * data must be non-null, as its delay and confirmation flag are read right away.
     */
    public void showWithData(CommonSocketInfo.DataBean data) {
        catchData = data;
        delaySeconds = catchData.getDelayTime();
        needTwoConfirm = catchData.isNeedTwoConfirmation();
        refreshView();

        show();
    }

    /**
     * Changes the remaining seconds of a running countdown and zeroes the pay offset so the pay
     * label matches the main count; showWithData must have run first.
     */
    public void resetDelay(int seconds) {
        delaySeconds = seconds;
        catchData.setPayDelayTimeOffset(0);
    }

    @Override
    @OnClick({R.id.cancel, R.id.start_container, R.id.to_pay, R.id.other_fee})
    public void onClick(View view) {
        // Ignores taps that NoDoubleClickUtils treats as a double click.
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.cancel:
                if (needTwoConfirm) {
                    needTwoConfirm = false;
                    mCancel.setText("确认放弃");
                    mCancel.setTextColor(0xffffffff);
                    mCancel.setBackgroundResource(R.drawable.live_no_catch_cancel_bg_confirm);
                } else {
                    if (payListener != null) {
                        ((AlertDialogUtil.DialogHasTwoListener) payListener).onSelected(delaySeconds);
                    }
                    dismiss();
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }
                }
                break;
            case R.id.start_container:
                // Starting again reports onClickRight and leaves the dialog and the countdown as
                // they are.
                if (payListener != null) {
                    ((AlertDialogUtil.DialogHasTwoListener) payListener).onClickRight();
                }
                break;
            case R.id.to_pay:
                if (catchData.isNeedPayTips()) {
                    // to_pay passes the DataBean's rule and other_fee passes null; both do nothing
                    // unless pay tips are on.
                    payListener.onPayRule(catchData.getRule());
                }
                break;
            case R.id.other_fee:
                if (catchData.isNeedPayTips()) {
                    payListener.onPayRule(null);
                }
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer and clears queued ticks when the dialog leaves its window.
        stopCountdown();
    }
}
