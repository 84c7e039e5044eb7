/*
 * A splash screen that starts a background config request and saves the returned app name and logo
 * into shared preferences. At the same time it waits 100 ms and opens the main screen, starting
 * the app SDKs, when a stored token and a non-zero user id both exist; otherwise it opens the
 * login screen. Navigation does not wait for the config response. While started it also listens
 * for event 4, which clears stored user data and sends the user to login.
 */
package cn.norletor.game.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseActivity;
import cn.norletor.game.base.Dollapplication;
import cn.norletor.game.bean.NewPublicBean;
import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.model.IMainModel;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.model.impel.MainModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.utils.ShareDataUtils;
import cn.norletor.game.utils.ShareFirstUtil;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelcomeActivity extends BaseActivity {

	protected IMainModel mainModel;

	private void navigateAfterSplash() {
		// The default string "null" marks a missing token, so a token of "abc" with user_id 0
		// still leads to login.
		final String token = (String) ShareDataUtils.get(this, "usrToken", "null");
		final long userId = ShareDataUtils.getLong(UIUtils.getAppContext(), "user_id", 0L);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

			@Override
			public void run() {
				if (!"null".equals(token) && 0L != userId) {
					WelcomeActivity.this.startActivity(new Intent(WelcomeActivity.this.context, MainActivity.class));
					Dollapplication.getInstance().initSdks();
				} else {
					WelcomeActivity.this.startActivity(new Intent(WelcomeActivity.this.context, LoginActivity.class));
				}
				WelcomeActivity.this.finish();
			}

		}, 100L);
	}

	private synchronized void saveShareData(String key, String value) {
		// A null value is stored as an empty string, so readers never get null back for these
		// keys.
		ShareFirstUtil.put(UIUtils.getAppContext(), key, StringUtil.nullToDefault(value, ""));
	}

	private synchronized void saveAppInfo(NewPublicBean publicBean) {
		saveShareData("appName", publicBean.getAppName());
		saveShareData("appLogo", publicBean.getAppLogo());
	}

	protected void loadAppInfo() {
		// mainModel is assigned in getLayoutId, so this needs getLayoutId to have run before
		// initView.
		mainModel.loadConfig(new SYStringCallback() {
			@Override
			public void onSubscribe(Disposable d) {
				addDisposable(d);
			}

			@Override
			public void onSuccess(String json) {
				NewPublicBean dataBean = JsonUtils.fromJson(json, NewPublicBean.class);
				if (dataBean != null) {
					saveAppInfo(dataBean);
				}
			}
		});
	}

	@Override
	protected void initView() {
		loadAppInfo();
		navigateAfterSplash();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MessageEvent messageEvent) {
		if (messageEvent.getWhat() == 4) {
			ShareDataUtils.clear(this);
			this.startActivity(new Intent(this, LoginActivity.class));
			this.finish();
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		setIntent(intent);
	}

	@Override
	protected int getLayoutId() {
		mainModel = new MainModel();
		return R.layout.activity_welcome;
	}

	@Override
	protected void onStart() {
		super.onStart();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}
}
