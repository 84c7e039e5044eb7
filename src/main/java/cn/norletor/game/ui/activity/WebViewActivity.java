/*
 * Hosts a loading web view whose content is chosen by the intent's "type" extra: 2 loads one URL
 * and shows the page's own title, 3 loads a comma-separated URL list, and 5 posts form data to a
 * URL. While the activity is started it listens on EventBus, and each message code drives one
 * action: reloading the page, leaving for the main or charge screens, showing a dialog, or
 * starting a payment. A payment asks CoinModel for an order, then pays through WeChat or through
 * Alipay on an io thread. A successful Alipay result posts event 130, which this same activity
 * receives and uses to reload the page. The share flow fetches an image URL, shows it in a dialog,
 * and reports the share through the model before reloading.
 */
package cn.norletor.game.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseActivity;
import cn.norletor.game.base.Dollapplication;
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
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.ShareFirstUtil;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.view.LoadingWebView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：全局url跳转
 */

public class WebViewActivity extends BaseActivity {

	@BindView(R.id.center_button)
	TextView titleView;
	@BindView(R.id.webview)
	LoadingWebView webview;
	@BindView(R.id.iv_right)
	ImageView iv_right;
	/**
	 * Loading mode from the intent; any value other than 2, 3 or 5 only initialises the web view
	 * and loads nothing.
	 */
	private int type;
	private String title;
	private String url;
	private Dialog dialog;
	private WeakReference<Activity> activityRef;
	/**
	 * Flipped by event 81; while true, a long press on the web view opens the end-picture dialog.
	 * Volatile because the flag is read in a view callback and written in an event handler.
	 */
	private volatile boolean reloadOnLongClick = false;
	/**
	 * Created only for type 2 with a non-empty URL, so the share methods return early in every
	 * other mode.
	 */
	private IWebviewModel model = null;
	private String endPicture;

	private void loadShareImage() {
		if (model == null) {
			return;
		}
		// Either dialog button on the resulting share dialog leads to reloadFromModel, which
		// reports the share and then reloads the page.
		model.loadTaskShareImage(new SYDialogCallback(WebViewActivity.this.activity) {
			@Override
			public void onSubscribe(Disposable d) {
				addDisposable(d);
			}

			@Override
			public void onSuccess(String shareImgUrl) {
				if (!StringUtil.isEmpty(shareImgUrl)) {
					DEBUG.logTagged("HAHA", "shareImgUrl=" + shareImgUrl);
					WebViewActivity.this.showDialog(2, shareImgUrl);
				}
			}
		});
	}

	private void requestPayment(int appId, String tradeType) {
		CoinModel model = new CoinModel();
		String tradeTypeSave = tradeType;
		// only "A" and "W" are accepted, otherwise fall back to the saved trade type
		if (!"A".equals(tradeType) && !"W".equals(tradeType)) {
			tradeTypeSave = ShareFirstUtil.get(UIUtils.getAppContext(), "tradeTypeSave", "A");
		}
		// A response whose trade type is "wechat" is paid through WeChat; any other non-null
		// response goes to Alipay with its order parameter. An unparsable response does nothing.
		model.buyProduct(appId, tradeTypeSave, new SYDialogCallback(WebViewActivity.this.activity) {
			@Override
			public void onSubscribe(Disposable d) {
				addDisposable(d);
			}

			@Override
			public void onSuccess(String json) {
				GetUnifiedorderInfo.DataBean dataBean = JsonUtils.fromJson(json, GetUnifiedorderInfo.DataBean.class);
				if (dataBean != null) {
					if ("wechat".equals(dataBean.getTradeType())) {
						payWithWechat(dataBean);
					} else {
						payWithAlipay(dataBean.getOrderParam());
					}
				}
			}
		});
	}

	private void payWithWechat(GetUnifiedorderInfo.DataBean dataBean) {
		PayReq request = new PayReq();
		request.appId = dataBean.getAppId();
		request.partnerId = dataBean.getPartnerId();
		request.prepayId = dataBean.getPrepayId();
		request.packageValue = "Sign=WXPay";
		request.nonceStr = dataBean.getNonceStr();
		request.timeStamp = dataBean.getTimeStamp();
		request.sign = dataBean.getSign();
		// The WeChat API is registered with the app id from the order response just before
		// sending, and the send result is only logged.
		DEBUG.logWarning("zhangsan :" + Dollapplication.registerWxApi(WebViewActivity.this, dataBean.getAppId()).sendReq(request));
	}

	private void reloadFromModel() {
		if (model == null) {
			return;
		}
		// The page is reloaded only after the server accepts the share report, so the page can
		// show the updated state.
		model.submitShareSuccess(new SYStringCallback() {
			@Override
			public void onSubscribe(Disposable d) {
				addDisposable(d);
			}

			@Override
			public void onSuccess(String s) {
				if (webview != null) {
					webview.reload();
				}
			}
		});
	}

	private void payWithAlipay(String orderParam) {
		// Created once and then reused; the weak reference lets the background pay call run
		// without keeping a finished activity alive.
		if (activityRef == null) {
			activityRef = new WeakReference<Activity>(activity);
		}
		// Both subscribe and observe use the io scheduler so the Alipay pay call never runs on the
		// main thread.
		Observable.fromArray(orderParam)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe(new Observer<String>() {
					@Override
					public void onSubscribe(Disposable d) {
						addDisposable(d);
					}

					@Override
					public void onNext(String orderInfo) {
						// If the activity has already been collected, the payment is skipped
						// silently.
						if (activityRef.get() != null) {
							Map<String, String> result = new PayTask(activityRef.get()).payV2(orderInfo, true);
							PayResult payResult = new PayResult(result);
							String resultStatus = payResult.getResultStatus();
							DEBUG.logWarning("resultStatus=" + resultStatus);
							// Only the status string "9000" counts as success here; event 130 then
							// arrives on the main thread and reloads the page.
							if (TextUtils.equals(resultStatus, "9000")) {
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

	void reloadWebView() {
		if (webview != null) {
			webview.reload();
		}
	}

	protected void showDialog(int dialogType, Object content) {
		if (activity != null) {
			// A request that arrives while a dialog is still showing is dropped, not queued.
			if (dialog != null && dialog.isShowing()) {
				return;
			}
			switch (dialogType) {
				// Type 1 shows endPicture from the intent and ignores content; types 2 to 4 expect
				// content to be a String.
				case 1:
					dialog = AlertDialogUtil.showImageDialog(context, endPicture);
					break;
				case 2:
					dialog = AlertDialogUtil.showShareImageDialog(context, (String) content, new AlertDialogUtil.DialogTwoListener() {
						@Override
						public void onClickLeft() {
							reloadFromModel();
						}

						@Override
						public void onClickRight() {
							reloadFromModel();
						}
					});
					break;
				case 3:
					// Types 3 and 4 differ only in the boolean flag passed to the message dialog.
					dialog = AlertDialogUtil.showMessageDialog(context, (String) content, true, new AlertDialogUtil.DialogTwoListener() {
						@Override
						public void onClickLeft() {

						}

						@Override
						public void onClickRight() {

						}
					});
					break;
				case 4:
					dialog = AlertDialogUtil.showMessageDialog(context, (String) content, false, new AlertDialogUtil.DialogTwoListener() {
						@Override
						public void onClickLeft() {

						}

						@Override
						public void onClickRight() {

						}
					});
					break;
			}
			// Skipped when the activity is finishing, so no dialog is attached to a window that is
			// going away.
			if (dialog != null && !activity.isFinishing()) {
				dialog.show();
			}
		}
	}

	@OnClick
	void back() {
		onBackPressed();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_web_view;
	}

	@Override
	protected void initView() {
		type = getIntent().getIntExtra("type", 0);
		title = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("url");
		String endPicture = getIntent().getStringExtra("endPicture");
		this.endPicture = endPicture;
		// The right-hand icon is shown only when an end picture was supplied; the fast-click guard
		// keeps one tap from opening the dialog twice.
		if (StringUtil.isEmpty(endPicture)) {
			iv_right.setVisibility(View.GONE);
		} else {
			iv_right.setVisibility(View.VISIBLE);
			iv_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (NoDoubleClickUtils.isFastClick()) {
						return;
					}
					showDialog(1, (Object) null);
				}
			});
		}

		webview.init();
		if (type == 2) {
			if (!StringUtil.isEmpty(url)) {
				webview.loadPage(url);
				webview.setOnErrorPageListener(new LoadingWebView.OnErrorPageListener() {
				});
				webview.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						if (reloadOnLongClick) {
							showDialog(1, (Object) null);
						}
						return false;
					}
				});
				model = new WebviewModel();
			}
			// The title is replaced with each non-empty title the page reports, whether or not a
			// URL was loaded.
			webview.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onReceivedTitle(WebView view, String title) {
					super.onReceivedTitle(view, title);
					if (titleView != null && !StringUtil.isEmpty(title)) {
						titleView.setText(title);
					}
				}
			});
		} else if (type == 3) {
			titleView.setText(title);
			if (!StringUtil.isEmpty(url)) {
				// For example, "a,b" becomes two URLs passed to loadUrls.
				webview.loadUrls(url.split(","));
			}
		} else if (type == 5) {
			titleView.setText(title);
			String data = getIntent().getStringExtra("postData");
			// The post body is the postData extra encoded with the platform default charset.
			webview.postUrl(url, data.getBytes());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 21 is used by both ways of opening ChargeActivity here, so returning from
		// charging reloads the page whatever the result code.
		if (requestCode == 21) {
			DEBUG.logTagged("HAHA", "webview     to   charge");
			if (webview != null) {
				webview.reload();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back first walks the web view's history and only closes the activity when there is no
		// page to return to.
		if (webview.canGoBack()) {
			webview.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webview != null) {
			webview.release();
			webview.removeAllViews();
		}
		// The isRegistered check keeps unregistering harmless when onStop has already done it.
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEvent message) {
		switch (message.getWhat()) {
			case 2:
				reloadWebView();
				break;
			case 6:
				reloadFromModel();
				break;
			case 81:
				reloadOnLongClick = !reloadOnLongClick;
				break;
			case 129:
				startActivityForResult(new Intent(context, ChargeActivity.class), 21);
				break;
			case 130:
				reloadWebView();
				break;
			case 132:
				requestPayment(message.getLongParam().intValue(), message.getParam1());
				break;
			// The parameter is a page route; "#/giftList" also posts event 40 before switching to
			// the main screen, and a route not listed here is ignored.
			case 98:
				String typeUrl = message.getParam1();
				switch (typeUrl) {
					case "#/giftList":
						EventBus.getDefault().post(MessageEvent.createMessage(40));
						startActivity(new Intent(context, MainActivity.class));
						finish();
						break;
					case "#/":
					case "#/me":
					case "#/home":
						startActivity(new Intent(context, MainActivity.class));
						finish();
						break;
					case "#/recharge":
						startActivityForResult(new Intent(context, ChargeActivity.class), 21);
						break;
					case "#/shareImg":
						loadShareImage();
						break;
				}
				break;
			case 99:
				showDialog(3, message.getParam1());
				break;
			case 128:
				showDialog(4, message.getParam1());
				break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registration lasts only from start to stop, so events posted while the activity is
		// stopped are not delivered to it.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
	}
}
