/*
 * Hosts a web page in an AgentWeb view and links it to native screens, share dialogs and in-app
 * payment. initView reads a title and URL from the launching Intent, loads the page and exposes an
 * AndroidInterface to JavaScript as "lyy". Requests then arrive as MessageEvents on EventBus,
 * which onMessageEvent dispatches by their what code while the activity is between onStart and
 * onStop. Payments go through CoinModel and end in WeChat Pay or Alipay, share reports go through
 * a lazily created WebviewModel, and several of these paths finish by reloading the page.
 */
package cn.norletor.game.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseActivity;
import cn.norletor.game.base.Dollapplication;
import cn.norletor.game.bean.AndroidInterface;
import cn.norletor.game.bean.GetUnifiedorderInfo;
import cn.norletor.game.bean.alipay.PayResult;
import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.model.IWebviewModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.model.impel.CoinModel;
import cn.norletor.game.model.impel.WebviewModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.ShareFirstUtil;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;

import com.alipay.sdk.app.PayTask;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.WebChromeClient;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgentWebActivity extends BaseActivity {
    
    @BindView(R.id.web_view_container)
    LinearLayout mWebViewContainer;
    @BindView(R.id.center_button)
    TextView mTitleText;

    /**
     * Created in initView; onPause, onResume, onDestroy and onBackPressed dereference it without a
     * null check, so they rely on initView having run.
     */
    private AgentWeb agentWeb;

    private String title;
    private String url;
    /**
     * Built lazily by whichever of fetchShareImage or reloadAfterRequest runs first, then reused.
     */
    private IWebviewModel webviewModel = null;
    /**
     * Handed to the Alipay worker so the background payment call does not keep the activity
     * strongly reachable; created on the first startAlipayPay call.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Last dialog built by showDialog; while it is showing, no new dialog is shown, and onDestroy
     * dismisses it.
     */
    private Dialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.agent_web_activity;
    }

    /**
     * Asks the server for a share image URL and shows it in the type-2 image dialog; an empty
     * response shows nothing.
     */
    private void fetchShareImage() {
        if(null == webviewModel){
            webviewModel = new WebviewModel();
        }
        webviewModel.loadTaskShareImage(new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                if(!StringUtil.isEmpty(data)){
                    DEBUG.logTagged("HAHA",  "shareImgUrl=" + data);
                    showDialog(2, data);
                }
            }
        });
    }

    /**
     * Orders a coin purchase and starts whichever payment app the server response selects.
     */
    private void requestPayOrder(int coins, String data) {
        CoinModel coinModel;
        coinModel = new CoinModel();
        // Only "A" or "W" is passed through; any other value, including null, falls back to the
        // saved "tradeTypeSave" preference, default "A". For example, data "X" with nothing saved
        // sends "A".
        final String tradeTypeDefalt = !("A".equals(data) || "W".equals(data)) ?
                ShareFirstUtil.getString(UIUtils.getAppContext(), "tradeTypeSave", "A") : data;
        coinModel.buyProduct(coins, tradeTypeDefalt, new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                // If parsing yields null nothing happens; tradeType "wechat" selects WeChat Pay,
                // and every other value, including null, sends orderParam to Alipay.
                GetUnifiedorderInfo.DataBean order = JsonUtils.fromJson(data, GetUnifiedorderInfo.DataBean.class);
                if(null != order){
                    String tradeType = order.getTradeType();
                    if("wechat".equals(tradeType)) {
                        startWechatPay(order);
                    } else {
                        startAlipayPay(order.getOrderParam());
                    }
                }
            }
        });
    }

    /**
     * Fills a WeChat Pay request from the server-signed order fields and sends it through the API
     * registered for that order's app id.
     */
    private void startWechatPay(GetUnifiedorderInfo.DataBean order) {
        PayReq wechatReq = new PayReq();
        wechatReq.appId = order.getAppId();
        wechatReq.partnerId = order.getPartnerId();
        wechatReq.prepayId = order.getPrepayId();
        // Fixed value sent with every request rather than taken from the order.
        wechatReq.packageValue = "Sign=WXPay";
        wechatReq.nonceStr = order.getNonceStr();
        wechatReq.timeStamp = order.getTimeStamp();
        wechatReq.sign = order.getSign();
        IWXAPI api = Dollapplication.registerWxApi(this, order.getAppId());
        api.sendReq(wechatReq);
    }

    /**
     * Reports a completed share to the server and reloads the page only when that call succeeds.
     */
    private void reloadAfterRequest() {
        if(null == webviewModel){
            webviewModel = new WebviewModel();
        }
        webviewModel.submitShareSuccess(new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                reloadWeb();
            }
        });
    }

    /**
     * Runs Alipay's blocking payV2 call off the main thread and posts event 130 when the payment
     * succeeds.
     */
    private void startAlipayPay(final String orderParam) {
        if(null == activityRef){
            activityRef = new WeakReference<>(activity);
        }
        // A single-item stream used only to move the call onto an io thread; onError and
        // onComplete do nothing, and non-success statuses post nothing.
        Observable.fromArray(orderParam)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                    @Override
                    public void onNext(String payInfo) {
                        // If the activity has already been collected, the payment is skipped.
                        if(null != activityRef.get()) {
                            PayTask alipay = new PayTask(activityRef.get());
                            Map<String, String> result = alipay.payV2(payInfo, true);
                            PayResult payResult = new PayResult(result);
                            String resultInfo = payResult.getResultStatus();
                            // Status "9000" is the only one treated as success; event 130 reaches
                            // onMessageEvent on the main thread, which reloads the page if this
                            // activity is still registered.
                            if(TextUtils.equals(resultInfo, "9000")){
                                //成功
                                EventBus.getDefault().post(MessageEvent.createMessage(130));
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
     * Type 2 is an image dialog whose two buttons both report the share and reload; types 3 and 4
     * are message dialogs that differ only in the boolean flag and whose buttons do nothing. obj
     * must be a String for these types.
     */
    protected void showDialog(int type, Object obj) {
        if (activity == null) {
            return;
        }
        // A request arriving while a dialog is showing is dropped, not queued.
        if (null != dialog && dialog.isShowing()) {
            return;
        }
        switch (type) {
            case 2:
                dialog = AlertDialogUtil.showImageDialog(context, (String) obj, new AlertDialogUtil.DialogTwoListener() {
                    @Override
                    public void onClickLeft() {
                        reloadAfterRequest();
                    }

                    @Override
                    public void onClickRight() {
                        reloadAfterRequest();
                    }
                });
                break;
            case 3:
                //显示错误信息
                dialog = AlertDialogUtil.showMessageDialog(context, (String) obj, true, new AlertDialogUtil.DialogTwoListener() {
                    @Override
                    public void onClickLeft() {
                    }

                    @Override
                    public void onClickRight() {
                    }
                });
                break;
            case 4:
                //显示错误信息
                dialog = AlertDialogUtil.showMessageDialog(context, (String) obj, false, new AlertDialogUtil.DialogTwoListener() {
                    @Override
                    public void onClickLeft() {
                    }

                    @Override
                    public void onClickRight() {
                    }
                });
                break;
            default:
                break;
        }
        // Not shown once the activity is finishing.
        if (null != dialog && !activity.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    protected void initView() {

        // A missing title becomes "" so setText gets a non-null value; url is passed to go()
        // unchanged.
        title = getIntent().getStringExtra("title");
        if(null == title) {
            title = "";
        }
        url = getIntent().getStringExtra("url");
        mTitleText.setText(title);
        //andrid 和 js 交互
        agentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(mWebViewContainer, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(new WebChromeClient(){
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // The page's own title replaces the Intent title only when it is
                        // non-empty, so a page without a title keeps the Intent one.
                        if(!StringUtil.isEmpty(title)){
                            mTitleText.setText(title);
                        }
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
        agentWeb.getJsInterfaceHolder().addJavaObject("lyy", new AndroidInterface(this));
        // Turns on AgentWeb's global debug flag each time this screen is created.
        AgentWebConfig.DEBUG = true;
    }
    @Override
    public void onPause() {
        // Pauses the web view before the activity's own pause; onResume and onDestroy forward to
        // the web lifecycle the same way.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }
    /**
     * A left_button click goes through the same back handling as the system back key.
     */
    @OnClick({R.id.left_button})
    public void onClick(View view){
        if(view.getId() == R.id.left_button){
            onBackPressed();
        }
    }
    @Override
    public void onBackPressed() {
        // back() reports whether AgentWeb consumed the press by going back in page history; the
        // activity closes only when it did not.
        if (!agentWeb.back()) {
            super.onBackPressed();
        }
    }
    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Dismissed before the web view is destroyed so the dialog does not outlive its window.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();

    }
    /**
     * Used by event handling and the share flow; does nothing before initView creates agentWeb.
     */
    void reloadWeb() {
        if (null != agentWeb) {
            agentWeb.getUrlLoader().reload();
        }
    }
    /**
     * Runs on the main thread even when the event is posted from the Alipay io thread, and only
     * receives events posted between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getWhat()) {
            case 2:
            case 130: {
                reloadWeb();
            }
            break;
            // Case 98 carries a hash route in param1; a switch on a null String throws
            // NullPointerException, so param1 must be set. Unknown routes are ignored.
            case 98: {
                //加载C端模块页面；
                String routorPath = event.getParam1();
                switch(routorPath){
                    // Home-like routes open MainActivity and close this screen.
                    case "#/":
                    case "#/me":
                    case "#/home":
                    {
                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
                    // Same as the home routes, but posts event 40 before opening MainActivity.
                    case "#/giftList":
                    {
                        //通知页面切换娃娃列表
                        EventBus.getDefault().post(MessageEvent.createMessage(40));
                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
                    case "#/recharge":
                    {
                        //打开充值界面
                        Intent intent = new Intent(context, ChargeActivity.class);
                        // Opens ChargeActivity for a result with request code 21 and keeps this
                        // screen open.
                        startActivityForResult(intent, 21);
                    }
                    break;
                    case "#/shareImg":
                    {
                        fetchShareImage();
                    }
                    break;
                    default:
                        break;
                }
            }
            break;
            // Case 132 narrows getLongParam to int for the coin count, and param1 picks the trade
            // type as handled in requestPayOrder.
            case 132:
            {
                long coins = event.getLongParam();
                String data = event.getParam1();
                requestPayOrder((int)coins, data);
            }
            break;
            // Case 6 reports a share directly, without showing the image dialog.
            case 6:
            {
                reloadAfterRequest();
            }
            break;
            // Case 99 shows param1 in the type-3 message dialog.
            case 99:
            {
                //显示报错信息
                showDialog(3, event.getParam1());
            }
            break;
            default:
                break;
        }

    }
    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check keeps a repeated onStart from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // After this, events posted while the screen is stopped, such as event 130, are not
        // delivered here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
