/*
 * Shows recharge packages with a countdown during which the player can pay to keep playing.
 * setupWindow creates a CoinModel if none was assigned, starts a one-second Timer, builds an
 * adapter over the still-empty rules and requests the package list. Chutdowntask posts 0x110 to a
 * CountdownHandler, which redraws tv_rec_time and decrements countdown until it closes the dialog.
 * The loaded JSON is filtered into rules. Tapping a package sends its rule id through
 * onPaySuccess, while the close button sends the raw list through onPayFailed.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.bean.ChargeBean;
import cn.norletor.game.model.ICoinModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.impel.CoinModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.adapter.LiveSuperChargeAdapter;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LiveSuperChargeDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.top_charge)
    RecyclerView top_charge;
    @BindView(R.id.tv_rec_time)
    TextView tv_rec_time;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    AlertDialogUtil.OnSuperChargePayListener listener;
    /**
     * Seconds left; package-private so that CountdownHandler can show and decrement it. Example:
     * 10 is shown counting down to 0 on ticks at 0 through 10 seconds, and the eleventh decrement
     * to −1 closes the dialog without calling the listener.
     */
    int countdown;
    protected ICoinModel model;
    private Timer timer;
    private TimerTask timerTask;
    private Handler handler;
    /**
     * Refilled in place by loadRechargeList. The adapter is built with this same list, and later
     * refreshes only call notifyDataSetChanged.
     */
    private List<ChargeBean.LvUserPaymentRulesBean> rules;
    private LiveSuperChargeAdapter adapter;
    /**
     * Raw response of the last successful load. It is null until then, and onPayFailed receives
     * that null if the dialog is closed earlier.
     */
    private String rechargeData;

    public LiveSuperChargeDialog(Context context, int countdown, AlertDialogUtil.OnSuperChargePayListener listener) {
        super(context, R.style.dialog1);
        this.countdown = countdown;
        this.listener = listener;
        this.rules = new ArrayList<>();
        // CountdownHandler uses the no-argument Handler constructor, so it handles messages on the
        // thread that builds this dialog. owner is assigned here, before setupWindow starts the
        // timer that produces ticks.
        CountdownHandler countdownHandler = new CountdownHandler();
        countdownHandler.owner = this;
        this.handler = countdownHandler;
    }

    /**
     * Package-private and final so that CountdownHandler can call it on expiry. Removing 0x110
     * discards ticks that were already queued.
     */
    final void cancelTimers() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
        if (null != handler) {
            handler.removeMessages(0x110);
        }
    }

    /**
     * Cancels any earlier timer first. The first tick fires immediately, then one every 1000 ms.
     */
    private void startTimer() {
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

    /**
     * Runs on the Timer thread and only posts 0x110; the handler does the view updates.
     */
    private class Chutdowntask extends TimerTask {
        @Override
        public void run() {
            if (null != handler)
                handler.sendMessage(handler.obtainMessage(0x110));
        }
    }

    /**
     * The first call, from setupWindow, builds the adapter over rules and attaches it. Later
     * calls, after a load, only notify the adapter.
     */
    private synchronized void setupAdapter() {
        if (adapter == null) {
            adapter = new LiveSuperChargeAdapter(context, rules);
            adapter.setOnItemClickListener(new LiveSuperChargeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Fast repeat taps are dropped. With no listener, a tap does nothing and the
                    // dialog stays open.
                    if (!NoDoubleClickUtils.isFastDoubleClick() && listener != null) {
                        // position indexes rules directly, so the adapter's rows are expected in
                        // the same order as rules.
                        listener.onPaySuccess(rules.get(position).getLvUserPaymentRuleId());
                        dismiss();
                    }
                }
            });
            top_charge.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setupWindow() {
        // A model assigned before setup is kept; CoinModel is created only when none was set.
        if (null == model) {
            model = new CoinModel();
        }
        // Back and outside taps are both disabled. The dialog ends by choosing a package, closing,
        // an empty response or the countdown.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(attributes);
        // The layout manager is set before setupAdapter attaches the adapter.
        top_charge.setLayoutManager(new LinearLayoutManager(context));
        startTimer();
        setupAdapter();
        // Order matters here: the timer and empty adapter come first, then the asynchronous load
        // fills rules and refreshes the list.
        loadRechargeList();
    }

    protected void loadRechargeList() {
        model.loadCoinPackages(new SYDialogCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFinish() {
                // The progress bar is shown in onStart and hidden here; both places check it for
                // null.
                if (null != progressBar) progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String data) {
                // An empty response shows 获取充值信息失败 (failed to get recharge info) and closes the
                // dialog without calling the listener.
                if (StringUtil.isEmpty(data)) {
                    UIUtils.showToastMessage("获取充值信息失败");
                    dismiss();
                } else {
                    // Cleared before parsing, so a repeated load replaces the packages instead of
                    // adding to them.
                    rules.clear();
                    rechargeData = data;
                    DEBUG.logTagged("HAHA", "getInRechargeListInfo  data=" + data);
                    List<ChargeBean> list = JsonUtils.parseList(data, ChargeBean.class);
                    if (list != null && !list.isEmpty()) {
                        for (ChargeBean bean : list) {
                            if (null == bean) continue;
                            // Only daily_first and pay_bag contribute, sharing one body through
                            // fallthrough; other types are ignored. A null or empty rule list
                            // skips to the next bean.
                            switch (bean.getType()) {
                                case "daily_first":
                                case "pay_bag": {
                                    if (bean.getLvUserPaymentRules() == null || bean.getLvUserPaymentRules().isEmpty())
                                        continue;
                                    rules.addAll(bean.getLvUserPaymentRules());
                                }
                            }
                        }
                        // The list is refreshed only when parsing yields at least one bean;
                        // otherwise rules stays cleared with no redraw.
                        setupAdapter();
                    }
                }
            }

            @Override
            public void onStart() {
                if (null != progressBar) progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                if (listener != null) {
                    // The listener receives the raw response string, or null if nothing has loaded
                    // yet.
                    listener.onPayFailed(rechargeData);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown whenever the window is detached, whichever path closed it.
        cancelTimers();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_super_charge;
    }
}
