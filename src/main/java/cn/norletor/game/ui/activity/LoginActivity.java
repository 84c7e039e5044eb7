package cn.norletor.game.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseActivity;
import cn.norletor.game.base.Dollapplication;
import cn.norletor.game.bean.GetWetchatInfo;
import cn.norletor.game.bean.NewPublicBean;
import cn.norletor.game.bean.UpdateInfoBean;
import cn.norletor.game.bean.UserInfo;
import cn.norletor.game.bean.WetchatTokenInfo;
import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.model.ILoginModel;
import cn.norletor.game.model.IMainModel;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.model.impel.LoginModel;
import cn.norletor.game.model.impel.MainModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.ChannelUtils;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.DollUrl;
import cn.norletor.game.utils.DollUrlHost;
import cn.norletor.game.utils.NetWorkUtils;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.ShareDataUtils;
import cn.norletor.game.utils.ShareFirstUtil;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.SystemTools;
import cn.norletor.game.utils.ToastUtils;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.jpush.TagAliasOperatorHelper;
import cn.norletor.game.view.dialog.ApkWithTitleDialog;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.disposables.Disposable;

import java.util.LinkedHashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login screen with two paths, WeChat authorisation and email with password. Both first fetch the
 * WeChat app id. After that, a token is stored, the forced-update check runs, user info is saved,
 * public params load, and MainActivity starts.
 */
public class LoginActivity extends BaseActivity {
    ILoginModel loginModel = null;
    IMainModel mainModel;
    @BindView(R.id.editTextUsername)
    EditText editTextUsername;
    @BindView(R.id.editTextPassword)
    EditText editTextPassword;
    @BindView(R.id.left_button)
    View left_button;
    @BindView(R.id.tv_coin)
    TextView mTvCoin;
    @BindView(R.id.first_tv)
    TextView mTvFirst;
    @BindView(R.id.tvEmailLogin)
    TextView tvEmailLogin;
    @BindView(R.id.llWeChatLogin)
    LinearLayout llWeChatLogin;
    @BindView(R.id.llEmailLogin)
    LinearLayout llEmailLogin;
    @BindView(R.id.tv_wechat_login)
    TextView tv_wechat_login;
    @BindView(R.id.cb_select)
    CheckBox cb_select;
    @BindView(R.id.tv_file)
    TextView tv_file;

    private ApkWithTitleDialog updateDialog;
    private String channel;

    //检查版本更新
    private void checkAppUpdate(boolean isEnterApp) {
       // Shared by the login chain (isEnterApp true) and onResume (false). With false it can only
       // show the forced-update dialog and never continues into loadUserInfo.
       mainModel.checkUpdate(new SYStringCallback() {
           @Override
           public void onSubscribe(Disposable disposable) {
               addDisposable(disposable);
           }

           @Override
           public void onSuccess(String data) {
               UpdateInfoBean.DataBean info = JsonUtils.fromJson(data, UpdateInfoBean.DataBean.class);
               // A forced update drops the saved token and ends the login chain here, so the user
               // has to log in again after updating.
               if (info != null && info.getForce() == 1) {//force 1更新 0不更新
                   ShareDataUtils.remove(UIUtils.getAppContext(), "usrToken");
                   showUpdateDialog(info);
               } else {
                   if (isEnterApp) {//如果不强制更新，则进入APP,并加载用户信息
                       loadUserInfo();
                   }
               }
           }
       });
    }


    /**
     * Fields can be null after the view binding is unbound, so the method returns quietly in that
     * case. Both inputs are trimmed, so whitespace-only input counts as empty.
     */
    private synchronized void loginWithPassword() {
        if (editTextPassword == null || editTextUsername == null) {
            return;
        }
        // Closes the waiting dialog opened in fetchWechatAppId before the checks, so an empty
        // field does not leave it showing.
        dismissProgressDialog();
        String name = editTextUsername.getText().toString().trim();
        String password = editTextPassword.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(UIUtils.getAppContext(), "请输入邮箱");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(UIUtils.getAppContext(), "请输入密码");
            return;
        }

        loginModel.loginWithPassword(name,password, new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String data) {
                WetchatTokenInfo.DataBean info = JsonUtils.fromJson(data, WetchatTokenInfo.DataBean.class);
                if (info != null) {
                    String userToken = info.getToken();
                    ShareDataUtils.put(UIUtils.getAppContext(), "usrToken", userToken);
                    // Continues the chain: update check, then user info, then public params, then
                    // MainActivity.
                    checkAppUpdate(true);
                }
            }
        });

    }

    /**
     * 获取微信APPID
     */
    private void fetchWechatAppId(boolean isWechatLogin) {
        // The app id is stored under "weixinAppId" on both paths. isWechatLogin only selects the
        // next step. If the response does not parse, neither step runs.
        showWaitingDialog("正在登录...");
        loginModel.loadWechatConfig(new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String data) {
                DEBUG.logTagged("HAHA","获取微信的appId  data="+data);
                GetWetchatInfo.DataBean wetchatInfo = JsonUtils.fromJson(data, GetWetchatInfo.DataBean.class);
                if (wetchatInfo != null) {
                    String appId = wetchatInfo.getWxAppId();
                   ShareDataUtils.put(LoginActivity.this, "weixinAppId", appId);
                    if (isWechatLogin) {
                        sendWechatAuth(appId);
                    }else{
                        loginWithPassword();
                    }
                }
            }
        });
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo(UserInfo.DataBean info) {
        // Writes the profile to shared data, registers the push tag and alias, then moves on to
        // loadPublicParams.
        DEBUG.logTagged("HAHA","用户寄存数量="+info.getToyDeposit());

        ShareDataUtils.putLong(UIUtils.getAppContext(), "user_id", info.getLvUserId());
        ShareDataUtils.put(UIUtils.getAppContext(), "username", info.getName());
        // A null report URL removes the key instead of storing null, so readers see it as absent.
        if (info.getReportUrl() == null) {
            ShareDataUtils.remove(UIUtils.getAppContext(),"userinfo_report_url");
        } else {
            ShareDataUtils.put(UIUtils.getAppContext(), "userinfo_report_url", info.getReportUrl());
        }

        ShareDataUtils.put(UIUtils.getAppContext(), "present", info.isPresent());
        ShareDataUtils.putInt(UIUtils.getAppContext(), "coins", info.getCoins());
        ShareDataUtils.put(UIUtils.getAppContext(), "headImg", info.getHeadImg());
        ShareDataUtils.putInt(UIUtils.getAppContext(), "toyDeposit", info.getToyDeposit());
        ShareDataUtils.putInt(UIUtils.getAppContext(), "integral", info.getIntegral());
        ShareDataUtils.putLong(UIUtils.getAppContext(), "lvPlatformId", info.getLvPlatformId());
        // The platform id becomes a push tag and the user id becomes the alias.
        setJPushTagOrAlias(String.valueOf(info.getLvPlatformId()), false);
        setJPushTagOrAlias(String.valueOf(info.getLvUserId()), true);
        loadPublicParams();
    }

    @Override
    protected void initView() {
        channel = ChannelUtils.getChannel(this);
        loginModel = new LoginModel();
        mainModel = new MainModel();
        left_button.setVisibility(View.GONE);
        setupAgreementText();
    }

    @OnClick
    public void loginByWechat() {
        // The agreement box must be ticked and the network reachable before any request is made.
        if (!cb_select.isChecked()) {
            ToastUtils.showToast(context, "请勾选用户协议与隐私条款");
            return;
        }
        if (NetWorkUtils.isNetworkAvailable(UIUtils.getAppContext())) {
            fetchWechatAppId(true);
        } else {
            ToastUtils.showToast(LoginActivity.this, "请检查网络");
        }
    }

    /**
     * Span offsets index into "同意 用户协议与隐私条款" (12 chars). 3..7 covers 用户协议 and 8..12 covers 隐私条款.
     * The 与 at 7 is not clickable. Changing the text means changing these offsets.
     */
    private void setupAgreementText() {
        SpannableString ss = new SpannableString("同意 用户协议与隐私条款");
        //设置下划线文字
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setARGB(0xff, 0x49, 0x90, 0xe2);
                ds.setFakeBoldText(true);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View view) {
                // Ignores a fast second tap so the web page is not opened twice.
                if (!NoDoubleClickUtils.isFastDoubleClick()) {
                    context.startActivity(new Intent(context, WebViewNewActivity.class).
                            putExtra("type", 2).putExtra("title", "隐私条款").
                            putExtra("url", DollUrl.privacyAgreement));
                }
            }
        }, 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setARGB(0xff, 0x49, 0x90, 0xe2);
                ds.setFakeBoldText(true);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isFastDoubleClick()) {
                    context.startActivity(new Intent(context, WebViewNewActivity.class).
                            putExtra("type", 2).putExtra("title", "用户协议").
                            putExtra("url", DollUrl.agreementUser));
                }
            }
        }, 3, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // tv_file is null once the binding is unbound.
        if (tv_file != null) {
            tv_file.setText(ss);
            // A transparent highlight hides the tap highlight on the link text. LinkMovementMethod
            // is what lets the ClickableSpans receive taps.
            tv_file.setHighlightColor(Color.TRANSPARENT);
            tv_file.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @OnClick
    public void cbSelect() {
        // The surrounding container toggles the checkbox, so tapping anywhere in it flips the
        // state.
        cb_select.setChecked(!cb_select.isChecked());
    }

    /**
     * 获取公共参数
     */
    protected void loadPublicParams() {
        // Last network step of login. Success closes the waiting dialog and hands the parsed
        // params to saveAppInfoAndEnter.
        loginModel.loadPublicConfig(new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String data) {
               dismissProgressDialog();
                DEBUG.logTagged("HAHA","公共参数接口="+data);
               NewPublicBean newPublicBean = JsonUtils.fromJson(data, NewPublicBean.class);
               if(newPublicBean != null){
                  saveAppInfoAndEnter(newPublicBean);
               }
            }
        });
    }

    /**
     * When the base URL equals that host, the value is prefixed with "0_". For example, user id
     * 123 becomes "0_123". The sequence is bumped before sending, so each request carries a new
     * number. A tag is sent as a one-element set.
     */
    public void setJPushTagOrAlias(String tagOrAlias, boolean isAlias) {
        //指定服务器下别名前面加上"0_"
        if (DollUrlHost.baseUrl.equals("https://server.example")) {
            tagOrAlias = "0" + "_" + tagOrAlias;
        }
        TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();
        bean.action = 2;
        TagAliasOperatorHelper.sequence++;
        if (isAlias) {
            bean.alias = tagOrAlias;
            DEBUG.logTagged("HAHA", "设置别名为" + tagOrAlias);
        } else {
            Set<String> tags = new LinkedHashSet<>();
            tags.add(tagOrAlias);
            bean.tags = tags;
        }
        bean.isAliasAction = isAlias;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, bean);
    }

    /**
     * 微信登录
     */
    public void loginWithWechatCode(String code) {

        // The WeChat auth code is sent with the channel and the stored "deepShareAppId", which is
        // "" if unset.
        loginModel.loginWithWechat(code,channel,ShareFirstUtil.read(UIUtils.getAppContext(),"deepShareAppId",""),
                new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String data) {
                WetchatTokenInfo.DataBean info = JsonUtils.fromJson(data, WetchatTokenInfo.DataBean.class);
                if (info != null) {
                    String userToken = info.getToken();
                    ShareDataUtils.put(UIUtils.getAppContext(), "usrToken", userToken);
                    DEBUG.logTagged("HAHA","login   userToken="+userToken);
                    checkAppUpdate(true);
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        // what == 1 carries the WeChat auth code. An empty code only shows a toast.
        if (message.getWhat() == 1) {
            if (!StringUtil.isEmpty(message.getMsg())) {
                loginWithWechatCode(message.getMsg());
            } else {
                ToastUtils.showToast(UIUtils.getAppContext(), "登录失败,请稍后重试");
            }
        }
    }

    //发送微信授权
    private void sendWechatAuth(String appId) {
        // If WeChat is not installed, the waiting dialog is closed here because no response will
        // come.
        IWXAPI iwxapi = Dollapplication.registerWxApi(this, appId);
        if (!iwxapi.isWXAppInstalled()) {
            dismissProgressDialog();
            ToastUtils.showToast(this, "您还未安装微信客户端");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        // WeChat returns the state value with the auth response, so it can be matched to this
        // request.
        req.scope = "snsapi_userinfo";
        req.state = "dollcatch_wx_login";
        iwxapi = Dollapplication.registerWxApi(this, appId);
        iwxapi.sendReq(req);
    }


    /**
     * 弹框更新APK
     */
    private void showUpdateDialog(final UpdateInfoBean.DataBean info) {
        // The dialog cannot be dismissed by back or by an outside tap, so a forced update blocks
        // the screen.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        updateDialog = AlertDialogUtil.showApkDialog(context, info.getTitle(), info.getTips(), info.getForce(), new ApkWithTitleDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                // Only the first version segment counts. "100.2.1" gives 100 and launches the
                // installed package. "1.5.0" gives 1 and goes to the download address. A
                // non-numeric first segment makes parseInt throw.
                int version = Integer.parseInt(info.getVersion().split("\\.")[0]);
                if (version > 99) {
                    PackageManager packageManager = getPackageManager();
                    Intent intent = packageManager.getLaunchIntentForPackage("cn.norletor.game");
                    if (intent != null) {
                        startActivity(intent);
                        return;
                    }
                }

                // Opens the address with ACTION_VIEW, which leaves the download to whatever app
                // handles the URL.
                String downLoadAddress = info.getDownloadaddress();
                if (!StringUtil.isEmpty(downLoadAddress)) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(downLoadAddress);
                    intent.setData(content_url);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(UIUtils.getAppContext(), "下载地址不存在");
                }
            }

            @Override
            public void onDownload() {
                int version = Integer.parseInt(info.getVersion().split("\\.")[0]);
                if (version > 99) {
                    PackageManager packageManager = getPackageManager();
                    Intent intent = packageManager.getLaunchIntentForPackage("cn.norletor.game");
                    if (intent != null) {
                        // Relabels the left button before switching to the installed package.
                        updateDialog.setLeftText("直接下载");
                        startActivity(intent);
                        return;
                    }
                }
                // Unlike onConfirm, this path uses the in-app download and install flow.
                String downLoadAddress = info.getDownloadaddress();
                if (!StringUtil.isEmpty(downLoadAddress)) {
                    downloadApk(downLoadAddress);
                } else {
                    ToastUtils.showToast(UIUtils.getAppContext(), "下载地址不存在");
                }
            }

            @Override
            public void onCancel() {
            }
        });
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(false);
        updateDialog.show();
    }


    //下载apk
    protected void downloadApk(String apkUrl) {
        // Uses the download id saved by an earlier update, or -1 when none was saved. A usable APK
        // already on disk is installed instead of being downloaded again.
        String apkPath = SystemTools.getDownloadedFilePath(ShareDataUtils.getLong(context, "update_apk_download_id", -1L), context);

        if (apkPath == null) {
            //未找到已下载的更新包
            SystemTools.downloadApk(context, apkUrl);
        } else {
            PackageInfo packageInfo = SystemTools.getApkPackageInfo(context, apkPath);

            if (!SystemTools.isUpdateAvailable(packageInfo, context)) {
                //更新包不可用
                SystemTools.downloadApk(context, apkUrl);
            } else {
                //安装该更新包
                SystemTools.installApk(context, apkPath);
            }
        }
    }

    /**
     * 切换邮箱登录
     */
    @OnClick
    public void switchEmailLogin() {
        llWeChatLogin.setVisibility(View.GONE);
        llEmailLogin.setVisibility(View.VISIBLE);
    }

    /**
     * 切换微信登录
     */
    @OnClick
    public void switchWeChatLogin() {
        llWeChatLogin.setVisibility(View.VISIBLE);
        llEmailLogin.setVisibility(View.GONE);
    }


    /**
     * 邮箱登录
     */
    @OnClick
    public void loginByEmail() {
        // Unlike loginByWechat, an unticked box returns here without a toast.
        if (!cb_select.isChecked()) {
            return;
        }
        if (NetWorkUtils.isNetworkAvailable(UIUtils.getAppContext())) {
            // The email path also fetches the WeChat app id first. false makes it continue into
            // loginWithPassword.
            fetchWechatAppId(false);
        } else {
            ToastUtils.showToast(LoginActivity.this, "请检查网络");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a forced update is shown even without logging in.
        checkAppUpdate(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Stays registered while stopped (WeChat's screen in front) until BaseActivity's onDestroy,
        // so the check keeps a restart from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        loginModel.loadUserInfo(new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String data) {
                DEBUG.logTagged("HAHA","更新个人信息   data="+data);
                UserInfo.DataBean info = JsonUtils.fromJson(data, UserInfo.DataBean.class);
                if (info != null) {
                    saveUserInfo(info);
                }
            }
        });

    }


    private synchronized void saveShareFirst(String key, String value) {
        // A null value is stored as "".
        ShareFirstUtil.save(UIUtils.getAppContext(), key, StringUtil.defaultIfNull(value, ""));
    }

    /**
     * Saves the values before MainActivity starts, initialises SDKs, and then finishes so back
     * does not return to login.
     */
    private synchronized void saveAppInfoAndEnter(NewPublicBean publicBean) {
        saveShareFirst("appName",publicBean.getAppName());
        saveShareFirst("appLogo",publicBean.getAppLogo());
        startActivity(new Intent(context, MainActivity.class));
        Dollapplication.getInstance().initSdks();
        finish();
    }

}
