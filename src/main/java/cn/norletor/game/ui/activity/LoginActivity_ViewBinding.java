package cn.norletor.game.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norletor.game.R;

/**
 * Binds the login views into LoginActivity fields, wires click handlers, and releases both in
 * unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View wechatLoginClickView;
  private View emailLoginClickView;
  private View cbSelectContainerView;
  private View switchEmailLoginView;
  private View switchWeChatLoginView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.left_button = Utils.findRequiredView(source, R.id.left_button, "field 'left_button'");
    target.llWeChatLogin = Utils.findRequiredViewAsType(source, R.id.llWeChatLogin, "field 'llWeChatLogin'", LinearLayout.class);
    target.llEmailLogin = Utils.findRequiredViewAsType(source, R.id.llEmailLogin, "field 'llEmailLogin'", LinearLayout.class);
    target.editTextUsername = Utils.findRequiredViewAsType(source, R.id.editTextUsername, "field 'editTextUsername'", EditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'editTextPassword'", EditText.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    target.mTvFirst = Utils.findRequiredViewAsType(source, R.id.first_tv, "field 'mTvFirst'", TextView.class);
    // tv_wechat_login is both a field and the target for the WeChat login click. The debouncing
    // listener drops a second click that arrives before the first has been handled.
    view = Utils.findRequiredView(source, R.id.tv_wechat_login, "field 'tv_wechat_login' and method 'loginByWechat'");
    target.tv_wechat_login = Utils.castView(view, R.id.tv_wechat_login, "field 'tv_wechat_login'", TextView.class);
    wechatLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginByWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEmailLogin, "field 'tvEmailLogin' and method 'loginByEmail'");
    target.tvEmailLogin = Utils.castView(view, R.id.tvEmailLogin, "field 'tvEmailLogin'", TextView.class);
    emailLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginByEmail();
      }
    });
    target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", CheckBox.class);
    target.tv_file = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tv_file'", TextView.class);
    // The checkbox container is bound only for its click and gets no field.
    view = Utils.findRequiredView(source, R.id.cb_select_container, "method 'cbSelect'");
    cbSelectContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cbSelect();
      }
    });
    // tv_email_login and tvWeChatLogin only switch panels. tvEmailLogin and tv_wechat_login, bound
    // above, start a login. The ids differ only in style.
    view = Utils.findRequiredView(source, R.id.tv_email_login, "method 'switchEmailLogin'");
    switchEmailLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchEmailLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWeChatLogin, "method 'switchWeChatLogin'");
    switchWeChatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchWeChatLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling fields here is why LoginActivity null-checks editTextUsername, editTextPassword and
    // tv_file.
    target.left_button = null;
    target.llWeChatLogin = null;
    target.llEmailLogin = null;
    target.editTextUsername = null;
    target.editTextPassword = null;
    target.mTvCoin = null;
    target.mTvFirst = null;
    target.tv_wechat_login = null;
    target.tvEmailLogin = null;
    target.cb_select = null;
    target.tv_file = null;

    // Listeners are detached so the views no longer point back to the activity.
    wechatLoginClickView.setOnClickListener(null);
    wechatLoginClickView = null;
    emailLoginClickView.setOnClickListener(null);
    emailLoginClickView = null;
    cbSelectContainerView.setOnClickListener(null);
    cbSelectContainerView = null;
    switchEmailLoginView.setOnClickListener(null);
    switchEmailLoginView = null;
    switchWeChatLoginView.setOnClickListener(null);
    switchWeChatLoginView = null;
  }
}
