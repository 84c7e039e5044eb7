/*
 * A ButterKnife view binding that finds the title text, the web view and the right-hand icon by id
 * and stores them in WebViewActivity's fields. It also makes the left button call back() through a
 * debouncing click listener. unbind() reverses all of this and can be called only once.
 */
package cn.norletor.game.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norletor.game.R;
import cn.norletor.game.view.LoadingWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
	private WebViewActivity target;

	private View backButtonView;

	@UiThread
	public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing from the layout or the view has a
		// different type; the quoted text names the field in that error.
		target.titleView = Utils.findRequiredViewAsType(source, R.id.center_button, "field 'titleView'", TextView.class);
		target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LoadingWebView.class);
		target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.left_button, "method 'back'");
		backButtonView = view;
		// The debouncing listener drops repeated clicks that arrive too close together, so a
		// double tap goes back only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.back();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		WebViewActivity target = this.target;
		// Clearing target first makes a second unbind fail fast instead of nulling fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleView = null;
		target.webview = null;
		target.iv_right = null;

		backButtonView.setOnClickListener(null);
		backButtonView = null;
	}
}
