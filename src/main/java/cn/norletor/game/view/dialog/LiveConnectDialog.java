/*
 * Shows a non-cancelable waiting dialog that calls listener.onConnect at once and then every five
 * seconds until the user cancels or the window detaches. A Timer thread runs Chutdowntask, which
 * posts message 0x101 to a main-looper handler, so the callback runs on the main thread. The left
 * button calls onCancelConnect, stops the timer and dismisses.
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
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class LiveConnectDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    private Timer timer = null;
    private TimerTask timerTask = null;
    AlertDialogUtil.OnLiveConnnectListener listener;

    public LiveConnectDialog(@NonNull Context context, AlertDialogUtil.OnLiveConnnectListener listener) {
        super(context, R.style.dialog1);
        this.listener = listener;
    }

    /**
     * Bound to the main looper, so onConnect runs on the UI thread whichever thread created the
     * dialog.
     */
    private Handler handler  =  new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x101){
                if (listener != null) {
                    listener.onConnect();
                    DEBUG.logTagged("HAHA", "onConnect+++++++++++++++++++LiveConnectDialog");
                }
            }
        }
    };

    /**
     * Clears the timer, task, queued 0x101 messages and finally the handler itself. Once handler
     * is null, a task run still in progress posts nothing. The cancel path and detach both call
     * this, and the second call does nothing.
     */
    private void releaseTimers(){
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        if (timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
        if (handler != null){
            handler.removeMessages(0x101);
            handler = null;
        }
    }

    private void startTimer(){
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        if (timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
        timer = new Timer();
        timerTask = new LiveConnectDialog.Chutdowntask();
        // Zero delay makes the first onConnect immediate, with later ones every 5000 ms.
        timer.schedule(timerTask,0,5000);
    }


    // Posts a connect message (0x101) to the handler every 5 seconds
    private class Chutdowntask extends TimerTask {

        @Override
        public void run() {
            // Reading handler once into h keeps the null check and the post on the same object,
            // even if releaseTimers nulls the field on the main thread in between.
            Handler h = handler;
            if (h != null) {
                Message msg = h.obtainMessage(0x101);
                h.sendMessage(msg);
            }
        }
    }

    @Override
    protected void setupWindow() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Width is the screen width less 60 dp, centred.
        attributes.width = Utils.getScreenWidth(UIUtils.getAppContext()) - UIUtils.dpToPx(60);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        if (window != null) {
            window.setAttributes(attributes);
        }

        startTimer();
    }

    @Override
    @OnClick({R.id.tv_left})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_left:
                if (listener != null){
                    listener.onCancelConnect();
                }
                // Stopping the timer before dismissing prevents a further onConnect after the user
                // has cancelled.
                releaseTimers();
                dismiss();
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseTimers();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_connect;
    }
}
