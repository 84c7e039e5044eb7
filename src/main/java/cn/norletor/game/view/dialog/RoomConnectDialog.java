/*
 * Shows a reconnect prompt that back press and outside touch cannot close. While it is open, it
 * asks the listener to reconnect once right away and then every 5 seconds. A Timer thread runs
 * Chutdowntask, which posts message 257 to a ConnectHandler, and that handler calls
 * listener.onConnect on its own thread. The quit button needs two taps: the first arms
 * confirmation, and the second calls onCancelConnect, stops the timer and dismisses. releaseTimers
 * is shared by that quit path and onDetachedFromWindow.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.utils.AlertDialogUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 游戏中断线提示
 */
public class RoomConnectDialog extends BaseDialog implements View.OnClickListener {


    @BindView(R.id.tv_quit)
    TextView tv_quit;

    /**
     * Read by the timer thread and cleared by releaseTimers. Once it is null, no more reconnect
     * messages are posted, and nothing here creates it again.
     */
    private Handler handler;
    private Timer timer;
    private TimerTask timerTask;
    AlertDialogUtil.OnLiveConnnectListener listener;
    /**
     * 是否进入了确认退出的第二阶段：点击一次后变为红色，再点一次才真正退出。
     */
    private boolean confirmPending = false;

    public RoomConnectDialog(Context context, AlertDialogUtil.OnLiveConnnectListener listener) {
        super(context, R.style.dialog1);
        this.listener = listener;
        // The handler keeps a back reference so it can read listener when a message arrives.
        ConnectHandler connectHandler = new ConnectHandler();
        connectHandler.dialog = this;
        this.handler = connectHandler;
    }

    @Override
    protected void setupWindow() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;  // 中间
        if (dialogWindow != null) {
            dialogWindow.setAttributes(lp);
        }

        startCountdown();
    }

    /**
     * 停止所有计时器和 Handler
     */
    private void releaseTimers() {
        // Cancelling the Timer stops future runs, and removing queued 257 messages also drops
        // ticks that were posted but not yet handled.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (handler != null) {
            handler.removeMessages(257);
            handler = null;
        }
    }

    /**
     * 启动每 5s 一次的重连定时任务
     */
    private void startCountdown() {
        // Any earlier timer and task are cancelled first, so repeated setupWindow calls leave only
        // one schedule running.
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
        // 立即触发一次，之后每 5s 触发重连回调
        timer.schedule(timerTask, 0, 5000);
    }

    @Override
    @OnClick(R.id.tv_quit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quit:
                // confirmPending is never reset, so after the first tap every later tap quits.
                if (confirmPending) {
                    // 第二次点击：真正退出
                    if (listener != null) {
                        listener.onCancelConnect();
                    }
                    releaseTimers();
                    dismiss();
                } else {
                    // 第一次点击：变为红色提醒再次点击退出房间
                    confirmPending = true;
                    tv_quit.setText("确认退出");
                    tv_quit.setTextColor(context.getResources().getColor(R.color.bg_red_ff5a7f));
                }
                break;
        }
    }

    /**
     * 脱离窗口时清理计时器与 Handler
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseTimers();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_room_reconnect;
    }

    private class Chutdowntask extends TimerTask {

        @Override
        public void run() {
            // Copying the field to a local avoids a null dereference if releaseTimers clears it
            // between the check and the send.
            Handler h = handler;
            if (h != null) {
                h.sendMessage(h.obtainMessage(257));
            }
        }

    }
}
