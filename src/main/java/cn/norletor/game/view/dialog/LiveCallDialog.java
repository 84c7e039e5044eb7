/*
 * Offers up to three call options from a CallBean, each sent to requestStaffCall along with
 * liveId. When the bean says a call is not allowed, a cooldown overlay counts down from nextTime.
 * A Timer task posts message 273 each second to a main-looper Handler, which updates the text and
 * hides the overlay after it passes zero. Option taps are ignored while countdown is above zero or
 * on a fast double click. A "Y" call result shows a toast, stops the countdown and calls the
 * listener's onConfirm, and the request's Disposable is handed to addDisposable. Detaching stops
 * the timer.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.bean.CallBean;
import cn.norletor.game.model.ILiveModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.impel.LiveModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.view.toast.CustomToast;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LiveCallDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.mDisabledContainer)
    View mDisabledContainer;
    @BindView(R.id.mSecondText)
    TextView mSecondText;
    private Timer timer;
    private TimerTask timerTask;
    private CallBean callBean;
    private long liveId;
    /**
     * Remaining cooldown seconds. Taps on an option are refused only while this is above 0, so the
     * starting 0 allows calls.
     */
    private int countdown = 0;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.tv_call1)
    TextView tv_call1;
    @BindView(R.id.tv_call2)
    TextView tv_call2;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    AlertDialogUtil.DialogOneListener listener;
    private ILiveModel liveModel;

    public LiveCallDialog(@NonNull Context context, CallBean callBean, long liveId, AlertDialogUtil.DialogOneListener listener) {
        super(context, R.style.dialog1);
        this.context = context;
        this.listener = listener;
        this.callBean = callBean;
        this.liveId = liveId;
    }

    /**
     * Runs on the main looper so that ticks sent from the Timer thread can touch views.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // With countdown 3, the ticks show 3, 2, 1 and 0 while the counter drops to -1.
                // That last tick stops the timer and hides the overlay. Taps are accepted once the
                // counter hits 0, while "1s" is still shown.
                case 273:
                    mSecondText.setText("技能冷却中...\n" + countdown + "s");
                    countdown--;
                    if (countdown < 0) {

                        stopCountdown();
                        updateCountdownView(countdown);
                    }
                    break;
            }
        }
    };

    /**
     * Cancels the timer and task and clears queued 273 messages, so no tick lands after stopping.
     */
    private void stopCountdown() {

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (handler != null) {
            handler.removeMessages(273);
        }
    }

    /**
     * Runs on the Timer thread and only posts a message, never touching views.
     */
    private class Chutdowntask extends TimerTask {

        @Override
        public void run() {
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(273));
            }
        }
    }

    /**
     * Cancels any earlier timer first so only one drives the count. With a delay of 0 and a period
     * of 1000, the first tick is immediate.
     */
    private void startCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        timer = new Timer();
        timerTask = new Chutdowntask();
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * A negative value hides the overlay, and zero or more shows it with that many seconds.
     */
    private void updateCountdownView(int second) {
        if (second < 0) {
            mDisabledContainer.setVisibility(View.GONE);
        } else {
            mDisabledContainer.setVisibility(View.VISIBLE);
            mSecondText.setText("技能冷却中...\n" + second + "s");
        }
    }

    private void requestCall(String option) {

        if (liveModel == null) liveModel = new LiveModel();
        liveModel.requestStaffCall(liveId, option, new SYDialogCallback() {

            @Override
            public void onSubscribe(Disposable d) {
                // The request subscription goes to addDisposable.
                addDisposable(d);
            }

            @Override
            public void onSuccess(String s) {
                DEBUG.logTagged("CALL", "开始召唤 data=" + s);
                CallBean callBean = JsonUtils.fromJson(s, CallBean.class);
                if (callBean != null) {
                    // Only a "Y" result acts. Any other result, or JSON that doesn't parse, does
                    // nothing and leaves the dialog open.
                    boolean canCall = "Y".equals(callBean.getCallResult());
                    if (canCall) {
                        CustomToast.show("召唤成功啦~小哥正在飞奔而来");
                        // Stops the ticking but leaves countdown at its current value.
                        stopCountdown();
                        if (listener != null) listener.onConfirm();
                    }
                }
            }
        });
    }

    @Override
    protected void setupWindow() {
        if (liveModel == null) liveModel = new LiveModel();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // "Y" hides the overlay at once. Otherwise nextTime seeds both the overlay and the counter
        // before the timer starts.
        boolean canCall = "Y".equals(callBean.getCanCall());
        if (canCall) {
            updateCountdownView(-1);
        } else {
            DEBUG.logTagged("HAHA", "nextTime=" + callBean.getNextTime());
            updateCountdownView(callBean.getNextTime());
            countdown = callBean.getNextTime();
            startCountdown();
        }
        // maxTime only fills the tip text.
        tv_tip.setText(String.format("该技能 %ss 冷却，滥用者会被禁用", String.valueOf(callBean.getMaxTime())));
        List<String> options = callBean.getCallOption();
        // At most three buttons are filled, and any option past the third is ignored. A button
        // whose option is missing is hidden, so each visible button has an option at its index.
        int size = options.size();
        if (size > 0) {
            tv_call.setVisibility(View.VISIBLE);
            tv_call.setText(options.get(0));
        } else {
            tv_call.setVisibility(View.GONE);
        }
        if (size > 1) {
            tv_call1.setVisibility(View.VISIBLE);
            tv_call1.setText(options.get(1));
        } else {
            tv_call1.setVisibility(View.GONE);
        }
        if (size > 2) {
            tv_call2.setVisibility(View.VISIBLE);
            tv_call2.setText(options.get(2));
        } else {
            tv_call2.setVisibility(View.GONE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_call;
    }

    @OnClick({R.id.tv_call, R.id.tv_call1, R.id.tv_call2, R.id.iv_close})
    @Override public void onClick(View v) {
        // A tap that NoDoubleClickUtils reports as a fast double click is dropped, which also
        // covers the close icon.
        if (NoDoubleClickUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            default:
                break;
            case R.id.tv_call:
                if (countdown > 0) return;
                requestCall(callBean.getCallOption().get(0));
                break;
            case R.id.tv_call1:
                if (countdown > 0) return;
                requestCall(callBean.getCallOption().get(1));
                break;
            case R.id.tv_call2:
                if (countdown > 0) return;
                requestCall(callBean.getCallOption().get(2));
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach keeps later ticks from updating a dialog that has left the window.
        stopCountdown();
    }
}
