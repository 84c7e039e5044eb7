/*
 * Lets the user confirm shipping of stored toys and pay any postage. initIntentData reads the toy
 * list and fee from the launching intent, loadAddress shows the first saved address, and the
 * bottom button opens a confirm dialog whose right button calls submitApply. A free reply lowers
 * the cached deposit count, posts event 5, sets result 514 and finishes. A paid reply goes through
 * fetchUserInfoAndPay, which records the server's deposit count and then calls pay for Alipay,
 * WeChat or PayPlugin. goingToPay, paid and totalNum are shared by these callbacks, onResume and
 * the EventBus handler, so success is detected whichever way the payment result arrives.
 */
package cn.norletor.game.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseActivity;
import cn.norletor.game.base.Dollapplication;
import cn.norletor.game.bean.DollBean;
import cn.norletor.game.bean.ExprssPayBean;
import cn.norletor.game.bean.GetLocationInfo;
import cn.norletor.game.bean.UserInfo;
import cn.norletor.game.bean.alipay.PayResult;
import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.model.IMyDollModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.model.impel.MyDollModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.adapter.ConfirmSendToyAdapter;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.AppUtils;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.ShareDataUtils;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.view.toast.CustomToast;

import com.alipay.sdk.app.PayTask;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmSendActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_no_address)
    View mNoAddress;
    @BindView(R.id.top_address)
    View mShowAddress;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_default)
    TextView mTvDefault;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.center_button)
    TextView mTvTitle;
    private IMyDollModel dollModel;

    /**
     * Null means no address is chosen: refreshAddressView then shows the empty-address prompt, and
     * the submit button refuses to continue.
     */
    private GetLocationInfo.DataBean addressBean = null;
    ConfirmSendToyAdapter toyAdapter;
    private List<DollBean.ToysDataBean> toys = new ArrayList<>();
    /**
     * Set once an external payment is launched and cleared by fetchUserInfoAndPay after the check.
     * It is volatile because aliPay sets it on an io thread.
     */
    private volatile boolean goingToPay = false;
    /**
     * Postage from the intent. Exactly 0 means free shipping and selects the tip dialog instead of
     * the postage dialog.
     */
    private float fee = 0;
    /**
     * Deposit count before shipping, first read from the "toyDeposit" preference. A server count
     * below it after payment is taken as success.
     */
    private volatile int totalNum = 0;
    private DollBean dollBean = null;
    /**
     * Set by an Alipay "9000" result or by a MessageEvent with what 2. It is reset after
     * fetchUserInfoAndPay reports success.
     */
    private volatile boolean paid = false;
    /**
     * The most recently created dialog. showDialog skips while it is still showing, which keeps a
     * second submit from stacking up.
     */
    private Dialog dialog;
    /**
     * Created lazily on the first aliPay call, so the io-thread task holds the activity only
     * weakly.
     */
    private WeakReference<Activity> activityRef;


    /**
     * Joins the ids of the toys to ship with commas and no trailing comma, e.g. [3, 7, 9] gives
     * "3,7,9". Returns "" when there is no bean or the list is null or empty.
     */
    @NonNull
    private String joinEnoughIds() {
        if (dollBean == null || dollBean.getEnoughIds() == null || dollBean.getEnoughIds().isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < dollBean.getEnoughIds().size(); i++) {
            builder.append(dollBean.getEnoughIds().get(i));
            if (i != dollBean.getEnoughIds().size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Only the first entry of the returned list is used. If the list is empty or cannot be parsed,
     * addressBean is left unchanged and the view is still refreshed.
     */
    private void loadAddress() {
        dollModel.loadAddressList(new SYStringCallback() {

            @Override
            public void onSuccess(String response) {
                List<GetLocationInfo.DataBean> beans = JsonUtils.parseList(response, GetLocationInfo.DataBean.class);
                if (beans != null && !beans.isEmpty()) {
                    addressBean = beans.get(0);
                }
                refreshAddressView();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

        });

    }

    /**
     * Needs a non-null addressBean, which onClick checks before any dialog can lead here. The
     * analytics event is reported first, so it carries totalNum from before the free-shipping
     * decrement.
     */
    private void submitApply() {
        reportApplyEvent();
        dollModel.applyDollDelivery(false,
                addressBean.getLvAddressId(),
                joinEnoughIds(),
                new SYDialogCallback(activity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(String response) {
                        DEBUG.logTagged("HEHE", "initApply  data=" + response);
                        ExprssPayBean.DataBean infoBean = (ExprssPayBean.DataBean)
                                JsonUtils.parseObject(response, ExprssPayBean.DataBean.class);
                        if (infoBean != null) {
                            // No payment needed: for example, totalNum 10 with 3 ids stores 7
                            // under "toyDeposit" before the screen closes with result 514.
                            if (infoBean.isFree()) {
                                totalNum = totalNum - dollBean.getEnoughIds().size();
                                ShareDataUtils.putInt(UIUtils.getAppContext(),
                                        "toyDeposit",
                                        totalNum);
                                EventBus.getDefault().post(MessageEvent.createMessage(5));
                                CustomToast.show("申请发货成功");
                                setResult(514);
                                finish();
                            } else {
                                // Postage is due, so the server deposit count is fetched first. It
                                // becomes the baseline for judging the payment once the user
                                // returns.
                                fetchUserInfoAndPay(infoBean);
                            }
                        }
                    }
                });
    }

    /**
     * initIntentData runs before the totalNum read, but loadAddress is asynchronous, so its
     * callback may arrive at any later point.
     */
    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.confirm_order));
        mRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        initIntentData();
        loadAddress();
        totalNum = ShareDataUtils.getInt(UIUtils.getAppContext(), "toyDeposit", 0);

    }

    /**
     * The adapter is attached even when there is no intent, so the list is simply empty. toys is
     * the adapter's backing list, so clearing and refilling it must be followed by
     * notifyDataSetChanged.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        toyAdapter = new ConfirmSendToyAdapter(context, toys);
        mRecyclerview.setAdapter(toyAdapter);
        if (intent != null) {
            dollBean = (DollBean) intent.getSerializableExtra("dollBean");
            if (dollBean != null && dollBean.getEnoughToys() != null && !dollBean.getEnoughToys().isEmpty()) {
                toys.clear();
                toys.addAll(dollBean.getEnoughToys());
                toyAdapter.notifyDataSetChanged();
            }
            fee = intent.getFloatExtra("fee", 0);
            if (dollBean != null && dollBean.getEnoughIds() != null && !dollBean.getEnoughIds().isEmpty()) {
                // Exact float comparison against 0. For example, 3 ids with fee 8.0 gives "总计3件
                // 邮费8.0元    5天内发货". The tip stays hidden when there are no ids.
                if (fee == 0) {
                    mTvTip.setText(String.format("总计%d件    免邮    5天内发货", dollBean.getEnoughIds().size()));
                } else {
                    mTvTip.setText(String.format("总计%d件    邮费%s元    5天内发货", dollBean.getEnoughIds().size(), String.valueOf(fee)));
                }
                mTvTip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing when there are no ids to ship. Otherwise it stores the postage dialog in the
     * dialog field for showDialog to show. The left button only closes the dialog.
     */
    private void showPostageConfirm(String fee) {
        if (dollBean == null || dollBean.getEnoughIds() == null || dollBean.getEnoughIds().isEmpty()) {
            return;
        }
        dialog = AlertDialogUtil.showPostageDialog(context, dollBean.getEnoughIds().size(), fee, new AlertDialogUtil.DialogTwoListener() {
            @Override
            public void onClickLeft() {

            }

            @Override
            public void onClickRight() {
                submitApply();
            }
        });
    }

    /**
     * Request 16 comes from the add-address screen and only result 17 is handled. Request 257
     * comes from the address list: result 258 brings the chosen address, and 259 clears the
     * current one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 16 && resultCode == 17) {
            GetLocationInfo.DataBean mAddressBean = (GetLocationInfo.DataBean) data.getSerializableExtra("addressBean");
            if (mAddressBean != null) {
                addressBean = mAddressBean;
                refreshAddressView();
            }

        } else if (requestCode == 257) {
            if (resultCode == 258) {
                GetLocationInfo.DataBean mAddressBean = (GetLocationInfo.DataBean) data.getSerializableExtra("addressBean");
                if (mAddressBean != null) {
                    addressBean = mAddressBean;
                    refreshAddressView();
                }
            } else if (resultCode == 259) {
                addressBean = null;
                refreshAddressView();
            }

        }
    }

    /**
     * Location and address are concatenated after each is passed through StringUtil.formatText.
     * The default label shows only when isdefault equals "Y".
     */
    private void refreshAddressView() {
        if (addressBean == null) {
            mNoAddress.setVisibility(View.VISIBLE);
            mShowAddress.setVisibility(View.GONE);
        } else {
            mNoAddress.setVisibility(View.GONE);
            mShowAddress.setVisibility(View.VISIBLE);
            mTvName.setText(addressBean.getReceiver());
            mTvPhone.setText(addressBean.getPhone());
            mTvAddress.setText(StringUtil.formatText(addressBean.getLocation()) + StringUtil.formatText(addressBean.getAddress()));
            mTvDefault.setVisibility("Y".equals(addressBean.getIsdefault()) ? View.VISIBLE : View.GONE);
        }
    }

    private void showTipDialog() {
        dialog = AlertDialogUtil.showSendTipDialog(context, new AlertDialogUtil.DialogTwoListener() {
            @Override
            public void onClickLeft() {

            }

            @Override
            public void onClickRight() {
                submitApply();
            }
        });
    }

    /**
     * Sends the shipment count, postage and current deposit count under the event name "申请发货".
     */
    private void reportApplyEvent() {
        Map<String, Object> param = new HashMap<>();
        param.put("发货数量", dollBean.getEnoughIds().size());
        param.put("邮费", fee);
        param.put("寄存的娃娃", totalNum);
        AppUtils.reportEvent("申请发货", param);
    }


    /**
     * Picks the payment channel from the trade type. "A" hands off to aliPay, which sets
     * goingToPay itself. The two WeChat-based types set goingToPay before leaving the app, so
     * onResume can check the result. Any other type does nothing and goingToPay stays false.
     */
    protected void pay(ExprssPayBean.DataBean dataBean) {
        String payType = dataBean.getTradeType();
        switch (payType) {
            case "A":
                aliPay(dataBean.getOrderParam());
                break;
            case "wechat":
                goingToPay = true;

                PayReq request = new PayReq();
                request.appId = dataBean.getAppId();
                request.partnerId = dataBean.getPartnerId();
                request.prepayId = dataBean.getPrepayId();
                request.packageValue = "Sign=WXPay";
                request.nonceStr = dataBean.getNonceStr();
                request.timeStamp = dataBean.getTimeStamp();
                request.sign = dataBean.getSign();
                IWXAPI api = Dollapplication.registerWxApi(this, dataBean.getAppId());
                boolean isSuc = api.sendReq(request);
                DEBUG.logWarning("tester :" + isSuc);
                break;
            case "switpass_wx":
                goingToPay = true;
                RequestMsg msg = new RequestMsg();
                msg.setTokenId(dataBean.getToken_id());//微信统一下单
                msg.setTradeType(MainApplication.WX_APP_TYPE);
                // The app id comes from the "weixinAppId" preference, with a built-in default when
                // it is missing.
                String appId = (String) ShareDataUtils.get(UIUtils.getAppContext(), "weixinAppId", "12345678");
                msg.setAppId(appId);
                PayPlugin.unifiedAppPay(activity, msg);
                break;
            default:
                break;
        }
    }

    /**
     * Runs PayTask.payV2, a blocking call, on an io thread. Only result status "9000" counts as
     * success here: it sets paid and finishes on the UI thread with event 5 and result 514. Other
     * statuses are left to the onResume recheck through goingToPay.
     */
    public void aliPay(String orderParam) {
        if (activityRef == null) {
            activityRef = new WeakReference<>(activity);
        }
        Observable.fromArray(new String[]{orderParam})
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // If the activity has been collected, nothing runs and goingToPay is not
                        // set.
                        if (activityRef.get() != null) {
                            goingToPay = true;
                            PayTask alipay = new PayTask(activityRef.get());
                            Map<String, String> result = alipay.payV2(s, true);
                            PayResult payResult = new PayResult(result);
                            /**
                             对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                             */
                            String resultInfo = payResult.getResultStatus();
                            DEBUG.logWarning("resultStatus=" + resultInfo);
                            // 判断resultStatus 为9000则代表支付成功
                            if (TextUtils.equals(resultInfo, "9000")) {
                                paid = true;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CustomToast.show("申请发货成功");
                                        EventBus.getDefault().post(MessageEvent.createMessage(5));
                                        setResult(514);
                                        finish();
                                    }
                                });
                            }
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

    /**
     * dollModel is created here, so it exists only after the base class has asked for the layout
     * and before any model call in initView.
     */
    @Override
    protected int getLayoutId() {
        dollModel = new MyDollModel();
        return R.layout.activity_confirm_send;
    }

    @OnClick({R.id.left_button, R.id.rl_btn, R.id.top_address, R.id.tv_no_address})
    @Override
    public void onClick(View view) {
        // Drops clicks that NoDoubleClickUtils judges too quick after the last one.
        if (NoDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.top_address:
                startActivityForResult(new Intent(context, AddressListActivity.class)
                                .putExtra("isClickAddressView", true),
                        257);
                break;
            case R.id.tv_no_address:
                Intent intent = new Intent(context, AddAddressActivity.class);
                intent.putExtra("isDollFragmentAdd", true);
                startActivityForResult(intent, 16);
                break;
            case R.id.rl_btn:
                if (addressBean == null) {
                    CustomToast.show("请填写收货地址");
                    return;
                }
                // With an address and at least one toy, the fee picks the dialog: 0 shows type 2
                // (tip), anything else shows type 1 (postage) with the fee as text.
                if (toys.size() != 0) {
                    if (fee == 0) {
                        showDialog(2, (Object) null);
                    } else {
                        showDialog(1, String.valueOf(fee));
                    }
                } else {
                    CustomToast.showWithContext(UIUtils.getAppContext(), "请选择发货的商品");
                }
                break;
        }
    }

    /**
     * 直接用传进来的值 外面获取
     */
    protected void showDialog(int type, Object fee) {
        // Returns early while a dialog is open. For a type other than 1 or 2, whatever dialog is
        // already stored is shown again.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        switch (type) {
            case 1:
                showPostageConfirm((String) fee);
                break;
            case 2:
                showTipDialog();
                break;
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Works in two modes keyed on goingToPay. Before paying, it saves the server deposit count
     * into totalNum and calls pay when dataBean is non-null. After returning from payment, it
     * clears goingToPay and reports success if paid is set or the count dropped: totalNum 10 and
     * server 7 succeed, while server 10 with paid false leaves the screen open with goingToPay
     * false.
     */
    protected void fetchUserInfoAndPay(final ExprssPayBean.DataBean dataBean) {
        dollModel.loadDollCount(new SYStringCallback() {

            @Override
            public void onSuccess(String response) {
                UserInfo.DataBean userInfo = (UserInfo.DataBean) JsonUtils.parseObject(response, UserInfo.DataBean.class);
                if (userInfo != null) {
                    DEBUG.logWarning("更新用户信息 " + " isGoPaying= " + goingToPay);
                    if (goingToPay) {
                        goingToPay = false;
                        int tempTotal = userInfo.getToyDeposit();
                        DEBUG.logWarning("tempTotal=" + tempTotal + ",totalNum=" + totalNum);
                        if (tempTotal < totalNum || paid) {
                            CustomToast.show("申请发货成功");
                            EventBus.getDefault().post(MessageEvent.createMessage(5));
                            setResult(514);
                            totalNum = tempTotal;
                            paid = false;
                            finish();
                        }
                    } else {
                        totalNum = userInfo.getToyDeposit();
                        if (dataBean != null) {
                            pay(dataBean);
                        }
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

        });

    }

    /**
     * Final unregister for the case where onStop kept the subscription because a payment was
     * pending.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread. Only what 2 is handled, and it marks the payment as done.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        if (message.getWhat() == 2) {
            paid = true;
        }

    }

    /**
     * Returning from a payment app with goingToPay set triggers the post-payment check with no
     * order data.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (goingToPay) {
            fetchUserInfoAndPay(null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Keeps the EventBus subscription while a payment is pending, so a what-2 event posted while
     * the activity is stopped still sets paid.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!goingToPay && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
