/*
 * Shows the coin recharge screen. On startup it lays out two lists, then loads payment packages
 * plus notice and newbie data from the coin model. Packages are sorted into a grid of common coin
 * packs and a top list of sign, pay_bag and daily_first offers. Tapping a package calls pay with
 * its rule id and the current tradeType, and the server reply decides whether Alipay, WeChat or
 * the SwiftPass WeChat plugin takes the payment. The volatile paying flag links these payment
 * paths, the progress display during loading, and onResume, which clears it and refreshes the
 * balance. A completed Alipay payment posts event 130, which this activity receives over EventBus
 * and answers by closing.
 */
package cn.norletor.game.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseActivity;
import cn.norletor.game.base.Dollapplication;
import cn.norletor.game.bean.ChargeBean;
import cn.norletor.game.bean.ChargeBeanContainer;
import cn.norletor.game.bean.GetUnifiedorderInfo;
import cn.norletor.game.bean.Newbie;
import cn.norletor.game.bean.UserInfo;
import cn.norletor.game.bean.alipay.PayResult;
import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.bean.notice.NoticeBoard;
import cn.norletor.game.model.ICoinModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.model.impel.CoinModel;
import cn.norletor.game.model.impel.MainModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.adapter.ChargeTopAdapter;
import cn.norletor.game.ui.adapter.CoinAdapter;
import cn.norletor.game.ui.fragment.NoticeBoardFragment;
import cn.norletor.game.ui.fragment.TopNoticeBoardFragment;
import cn.norletor.game.ui.fragment.index.NewbieViewHolder;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.ShareDataUtils;
import cn.norletor.game.utils.ShareFirstUtil;
import cn.norletor.game.utils.UIUtils;

import com.alipay.sdk.app.PayTask;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Runs on the main looper and logs messages whose what is 0 or -1; any other code is ignored.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Log.e(className, "" + msg.obj);
                    break;
                case -1:
                    Log.e(className, "" + msg.obj);
                    break;
            }
        }
    };

    /**
     * Set once an order is created or the Alipay task returns, read by loadChargeData to decide on
     * showing progress, and cleared in onResume and loadCoins. It is volatile because the Alipay
     * observer writes it from an io thread.
     */
    volatile boolean paying = false;

    private NoticeBoardFragment noticeBoardFragment;
    private TopNoticeBoardFragment topNoticeBoardFragment;
    private CoinAdapter coinAdapter = null;
    private ChargeTopAdapter chargeTopAdapter = null;
    /**
     * Rules behind the coin grid and the top list; the click handlers index into these lists by
     * adapter position, so they are refilled in place rather than reassigned.
     */
    private List<ChargeBean.LvUserPaymentRulesBean> coinRules = new ArrayList<>();
    private List<ChargeBean.LvUserPaymentRulesBean> topRules = new ArrayList<>();
    @BindView(R.id.top_charge)
    RecyclerView top_charge;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.center_button)
    TextView tvTitle;
    @BindView(R.id.tvCoins)
    TextView mTvCoins;
    @BindView(R.id.tv_paytype)
    TextView tv_paytype;
    /**
     * Held weakly so the io thread running the Alipay task does not keep the activity reachable.
     */
    private WeakReference<Activity> activityRef; // 弱引用的Activity

    /**
     * Balance shown in mTvCoins; seeded from the cached "coins" preference in getLayoutId and
     * updated by loadCoins.
     */
    int coins;
    private ICoinModel coinModel;
    private NewbieViewHolder newbieViewHolder;
    /**
     * Either "A" or "W", persisted under tradeTypeSave and sent with every order; the pay-select
     * row toggles it.
     */
    private String tradeType = "";//|{W：微信支付，A：支付宝支付}

    /**
     * Asks the server to create an order for the chosen rule and payment type, then dispatches on
     * the tradeType in the reply rather than on the one requested.
     */
    private void pay(int orderId) {
        coinModel.buyProduct(orderId, tradeType, new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                DEBUG.logTagged("HAHA", "getWFTWexinPayInfo  data=" + data);
                paying = true;
                GetUnifiedorderInfo.DataBean dataBean = JsonUtils.fromJson(data, GetUnifiedorderInfo.DataBean.class);
                if (dataBean != null) {
                    String type = dataBean.getTradeType();
                    // A reply type other than "A", "wechat" or "switpass_wx" falls through, and no
                    // payment is started.
                    switch (type) {
                        case "A"://支付宝
                            payAlipay(dataBean.getOrderParam());
                            break;
                        case "wechat":  //微信
                            payWechat(dataBean);
                            break;
                        case "switpass_wx": //威富通微信支付
                            RequestMsg msg = new RequestMsg();
                            msg.setTokenId(dataBean.getToken_id());
                            msg.setTradeType(MainApplication.WX_APP_TYPE);
                            // The app id comes from the weixinAppId preference, with the given
                            // default used when none is stored.
                            msg.setAppId((String) ShareDataUtils.get(UIUtils.getAppContext(), "weixinAppId", "12345678"));
                            PayPlugin.unifiedAppPay(activity, msg);
                            break;

                    }
                }
            }
        });
    }

    /**
     * Creates each adapter on the first call, which comes from initView while the lists are still
     * empty. Later calls, made after loadChargeData has refilled the lists, only notify the
     * adapters of the change.
     */
    private void setupAdapters() {
        if (coinAdapter == null) {
            coinAdapter = new CoinAdapter(context, coinRules);
            coinAdapter.setOnItemClickListener(new CoinAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // A tap that NoDoubleClickUtils reports as a repeat is ignored, so one tap
                    // creates one order.
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        pay(coinRules.get(position).getLvUserPaymentRuleId());
                    }
                }
            });
            mRecyclerView.setAdapter(coinAdapter);
        } else {
            coinAdapter.notifyDataSetChanged();
        }

        if (chargeTopAdapter == null) {
            chargeTopAdapter = new ChargeTopAdapter(context, topRules);
            chargeTopAdapter.setOnItemClickListener(new ChargeTopAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        pay(topRules.get(position).getLvUserPaymentRuleId());
                    }
                }
            });
            top_charge.setAdapter(chargeTopAdapter);
        } else {
            chargeTopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Any type other than "A" shows the WeChat label and color; the method returns early if the
     * view is already unbound.
     */
    private void updatePayTypeView(String paytype) {
        if (tv_paytype == null) {
            return;
        }
        if ("A".equals(paytype)) {
            tv_paytype.setText(getString(R.string.paytype_alipay));
            tv_paytype.setTextColor(context.getResources().getColor(R.color.alipay_text));
        } else {
            tv_paytype.setText(getString(R.string.paytype_weipay));
            tv_paytype.setTextColor(context.getResources().getColor(R.color.wepay_text));
        }
    }

    /**
     * Adds the fragment only once, and a later non-empty list leaves the existing fragment as it
     * is. A null or empty list removes the fragment and clears the field, so a future list can add
     * it again.
     */
    private void showNoticeBoard(List<NoticeBoard> list) {
        if (list == null || list.isEmpty()) {
            if (noticeBoardFragment != null) {
                // commitAllowingStateLoss lets the change go through even if the activity state
                // has already been saved, since this runs from a network callback.
                getSupportFragmentManager()
                        .beginTransaction()
                        .remove(noticeBoardFragment)
                        .commitAllowingStateLoss();
                noticeBoardFragment = null;
            }
            return;
        }
        if (noticeBoardFragment != null) {
            return;
        }
        noticeBoardFragment = NoticeBoardFragment.newInstance(list);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.notice_board_container, noticeBoardFragment, "通告栏")
                .commitAllowingStateLoss();
    }

    /**
     * Uses the same add-once, remove-on-empty handling as showNoticeBoard, applied to the top
     * container.
     */
    private void showTopNoticeBoard(List<NoticeBoard> list) {
        if (list == null || list.isEmpty()) {
            if (topNoticeBoardFragment != null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .remove(topNoticeBoardFragment)
                        .commitAllowingStateLoss();
                topNoticeBoardFragment = null;
            }
            return;
        }
        if (topNoticeBoardFragment != null) {
            return;
        }
        topNoticeBoardFragment = TopNoticeBoardFragment.newInstance(list);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.top_notice_board_container, topNoticeBoardFragment, "顶部通告栏")
                .commitAllowingStateLoss();
    }

    protected void loadChargeData() {
        coinModel.loadCoinPackagesWithNotice(new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onStart() {
                super.onStart();
                // While a payment is pending, the dialog stays visible during the reload;
                // otherwise it is dismissed at once.
                if (paying) {
                    showProgress();
                } else {
                    dismissProgress();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
            }

            @Override
            public void onSuccess(String data) {
                // Cleared first so that repeated loads do not stack common packages.
                coinRules.clear();
                ChargeBeanContainer container = JsonUtils.fromJson(data, ChargeBeanContainer.class);
                List<ChargeBean> beanList = null;
                if (container != null) {
                    beanList = container.getRules();
                    showNoticeBoard(container.getNotice());
                    showTopNoticeBoard(container.getTopNotice());
                }
                // With no rules, the adapters and the newbie view are left untouched.
                if (beanList == null || beanList.isEmpty()) {
                    return;
                }
                for (ChargeBean chargeBean : beanList) {
                    if (chargeBean == null) {
                        continue;
                    }
                    String type = chargeBean.getType();
                    // Types other than the four listed are skipped. For example, a "sign" bean
                    // with two rules adds both to topRules, and a "common" bean adds its rules to
                    // coinRules.
                    switch (type) {
                        case "common"://金币
                            if (chargeBean.getLvUserPaymentRules() != null && !chargeBean.getLvUserPaymentRules().isEmpty()) {
                                coinRules.addAll(chargeBean.getLvUserPaymentRules());
                            }
                            break;
                        case "sign":
                        case "pay_bag":
                        case "daily_first":
                            if (chargeBean.getLvUserPaymentRules() != null && !chargeBean.getLvUserPaymentRules().isEmpty()) {
                                topRules.addAll(chargeBean.getLvUserPaymentRules());
                            }
                            break;
                    }
                }
                setupAdapters();
                // container is non-null here, because a null container leaves beanList null and
                // the method returns above.
                Newbie newbie = container.getNewbie();
                if (newbieViewHolder == null) {
                    newbieViewHolder = new NewbieViewHolder(context, getWindow().getDecorView());
                }
                newbieViewHolder.setNewbie(newbie);
                // The top offer list is hidden while newbie data is present and shown when it is
                // null.
                top_charge.setVisibility(newbie != null ? View.GONE : View.VISIBLE);
            }
        });
    }

    //微信
    protected void payWechat(GetUnifiedorderInfo.DataBean dataList) {
        // Builds a WeChat PayReq from the server's prepay fields, with packageValue fixed to
        // Sign=WXPay. The request is sent through an API registered with the reply's app id, and
        // whether sending succeeded is logged.
        PayReq req = new PayReq();
        req.appId = dataList.getAppId();
        req.partnerId = dataList.getPartnerId();
        req.prepayId = dataList.getPrepayId();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = dataList.getNonceStr();
        req.timeStamp = dataList.getTimeStamp();
        req.sign = dataList.getSign();
        DEBUG.logWarning("qinda :" + Dollapplication.registerWxApi(this, dataList.getAppId()).sendReq(req));
    }

    //支付宝
    public void payAlipay(String orderInfo) {
        // Created on first use and reused afterwards.
        if (activityRef == null) {
            activityRef = new WeakReference<>(activity);
        }
        final String orderInfoTemp = orderInfo;
        // Emits the single order string on an io thread, because payV2 blocks until the Alipay
        // flow returns.
        Observable.fromArray(new String[]{orderInfoTemp})
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String orderInfoTemp) {
                        if (activityRef.get() != null) {
                            PayTask alipay = new PayTask(activityRef.get());
                            Map<String, String> result = alipay.payV2(orderInfoTemp, true);
                            PayResult payResult = new PayResult(result);
                            String resultStatus = payResult.getResultStatus();
                            DEBUG.logWarning("resultStatus=" + resultStatus);
                            // Only resultStatus "9000" posts event 130, which closes this screen
                            // through onMessageEvent; any other status leaves it open.
                            if (TextUtils.equals(resultStatus, "9000")) {
                                EventBus.getDefault().post(MessageEvent.createMessage(130));
                            }
                            // Set after every return from the Alipay task, whatever the status.
                            paying = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void initView() {
        tvTitle.setText("充值");
        // Restores the last chosen payment type, or "A" when none is saved.
        tradeType = ShareFirstUtil.getString(UIUtils.getAppContext(), "tradeTypeSave", "A");
        updatePayTypeView(tradeType);
        top_charge.setLayoutManager(new LinearLayoutManager(context));
        // Coin packages are laid out three per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        mTvCoins.setText(String.valueOf(coins));
        // Attaches the adapters over the still-empty lists before loading, so later loads only
        // need to notify them.
        setupAdapters();
        loadChargeData();
    }

    @OnClick({R.id.left_button, R.id.rl_right, R.id.ll_pay_select})
    @Override
    public void onClick(View view) {
        // Repeated taps are dropped here as well as by the debouncing listeners in the binding.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.rl_right:
                startActivity(new Intent(context, PayListActivity.class));
                break;
            case R.id.ll_pay_select:
                // "W" becomes "A" and anything else becomes "W", so a stored "A" switches to "W"
                // and the next tap switches back to "A". The choice is saved at once.
                tradeType = "W".equals(tradeType) ? "A" : "W";
                ShareFirstUtil.putString(UIUtils.getAppContext(), "tradeTypeSave", tradeType);
                updatePayTypeView(tradeType);
                break;
        }
    }

    /**
     * Runs on the main thread even when event 130 is posted from the Alipay io thread; events 2
     * and 130 both close the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getWhat()) {
            case 2:
                finish();
                break;
            case 130:
                finish();
                break;
        }
    }

    /**
     * Fetches user info and, when it parses and the view is still bound, shows the balance and
     * caches it under "coins" for the next launch.
     */
    private void loadCoins() {
        new MainModel().loadUserInfo(new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                // Clears any pending-payment mark once fresh user data arrives.
                if (paying) {
                    paying = false;
                }
                UserInfo.DataBean dataBean = JsonUtils.fromJson(data, UserInfo.DataBean.class);
                if (dataBean != null && mTvCoins != null) {
                    coins = dataBean.getCoins();
                    mTvCoins.setText(String.format("余额：%s", "" + coins, "0"));
                    ShareDataUtils.putInt(context, "coins", dataBean.getCoins());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including a return from an external payment screen, clears the pending
        // mark and refreshes the balance.
        paying = false;
        loadCoins();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The guard stops a repeated start from registering twice. Registration lasts only while
        // the activity is started, so events posted after onStop are not delivered here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        // Also sets up coinModel and the cached coin count, which initView and loadChargeData rely
        // on.
        coinModel = new CoinModel();
        coins = ShareDataUtils.getInt(context, "coins", 0);

        return R.layout.activity_coin;
    }
}
