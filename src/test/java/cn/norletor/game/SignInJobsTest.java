/*
 * Drives the app under Robolectric against a local GameServer to check WeChat and email sign-in,
 * the agreement links, the update dialog, logging out, and what happens when a stored token is
 * rejected. setUp clears stored preferences so each test starts signed out unless it stores a
 * token and user id itself. Each test then taps views by id through AppDriver and follows the
 * activity each screen starts. It asserts on the resulting activity class, stored preferences, the
 * server's recorded requests, and static fields of the JPush and Unicorn SDKs. Replies that a test
 * overrides with answer() are dropped again in the @After method.
 */
package cn.norletor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.norletor.game.ui.activity.LoginActivity;
import cn.norletor.game.ui.activity.MainActivity;
import cn.norletor.game.ui.activity.WebViewNewActivity;
import cn.norletor.game.utils.ShareDataUtils;
import cn.norletor.game.wxapi.WXEntryActivity;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Collections;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.GameServer;

/** Sign in with WeChat or email, the agreements, the update, log out. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    /**
     * Token the sign-in replies are expected to carry; tests compare the stored usrToken with it,
     * and some tests store it directly to start already signed in.
     */
    private static final String TOKEN = "c2d7e1a94b6f4f0e8a3b5c7d9e1f2a3b";
    /**
     * Auth code put into the WeChat response; weChatSignInOpensMain checks that it reaches the
     * body of the WeChat sign-in request.
     */
    private static final String WX_CODE = "081Kq3000wXb7P1yZq300Vd5Ng1Kq30f";
    /**
     * Path whose reply the update tests override to control the update dialog's version, force
     * flag and download address.
     */
    private static final String UPDATE = "/rest/update/check";
    private static final String USER_INFO = "/rest/user/infor";
    private GameServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        // Without this, a token stored by an earlier test would make the next start skip
        // LoginActivity.
        ShareDataUtils.clear(AppDriver.app());
        AppDriver.clicksOn();
    }

    @After
    public void restoreReplies() {
        // Drops replies set with answer(), so an update or 401 override cannot reach the next
        // test.
        server.reset();
    }

    @Test
    public void weChatSignInOpensMain() {
        // The package must exist before the WeChat tap; signInChecksShowTheirMessages shows that
        // without it the tap only toasts.
        installWeChat();
        Activity login = AppDriver.start();
        // Switching to email mode and back checks that tvWeChatLogin restores the WeChat button
        // and hides the email fields, as asserted next.
        AppDriver.tap(login, R.id.tv_email_login);
        AppDriver.tap(login, R.id.tvWeChatLogin);
        assertTrue(login.findViewById(R.id.tv_wechat_login).isShown() && !login.findViewById(R.id.editTextUsername).isShown());
        // Ticks the agreement box; without it the WeChat tap only shows the agreement toast.
        AppDriver.tap(login, R.id.cb_select_container);
        AppDriver.tap(login, R.id.tv_wechat_login);
        AppDriver.follow(login);
        // The app stores the WeChat app id in preferences when it starts WeChat sign-in.
        assertEquals("wx5d3a8c1f2b4e6a70", ShareDataUtils.get(login, "weixinAppId", ""));
        // WeChat's own screen is in front: the sign-in screen is paused and stopped, restarted after WeChat's answer.
        AppDriver.controller(login).pause().stop();
        weChatAnswers(BaseResp.ErrCode.ERR_OK, WX_CODE);
        // Robolectric only records started activities, so the activity WXEntryActivity starts is
        // opened by hand.
        AppDriver.open(Shadows.shadowOf(AppDriver.app()).getNextStartedActivity());
        // Restarting and resuming the login screen lets it continue to MainActivity, which follow
        // then returns.
        AppDriver.controller(login).restart().resume();
        Activity main = AppDriver.follow(login);
        assertEquals(MainActivity.class, main.getClass());
        // The code from the WeChat response is what the app posts to the WeChat sign-in path.
        assertTrue(server.last("/rest/login/login/wechat").body.contains(WX_CODE));
        assertEquals(TOKEN, ShareDataUtils.get(main, "usrToken", ""));
        assertEquals(1001L, ShareDataUtils.getLong(main, "user_id", 0L));
        // The user id 1001 from the sign-in reply is stored as a long and set as the JPush alias
        // in string form.
        assertEquals("1001", ReflectionHelpers.getStaticField(JPushInterface.class, "alias"));
    }

    @Test
    public void emailAndPasswordSignInOpensMain() {
        Activity login = AppDriver.start();
        assertEquals(LoginActivity.class, login.getClass());
        AppDriver.tap(login, R.id.tv_email_login);
        // After the switch only the email button is visible; the WeChat button is hidden.
        assertTrue(login.findViewById(R.id.tvEmailLogin).isShown() && !login.findViewById(R.id.tv_wechat_login).isShown());
        AppDriver.tap(login, R.id.cb_select_container);
        emailLogin(login, "player@example.com", "claw2026");
        Activity main = AppDriver.follow(login);
        assertEquals(MainActivity.class, main.getClass());
        // Email sign-in is posted to the same path as WeChat sign-in; only the HTTP method is
        // checked here.
        assertEquals("POST", server.last("/rest/login/login/wechat").method);
        assertEquals(TOKEN, ShareDataUtils.get(main, "usrToken", ""));
        assertEquals(1001L, ShareDataUtils.getLong(main, "user_id", 0L));
        // The nickname comes from the server's sign-in or user reply and is stored under
        // "username".
        assertEquals("抓娃娃小能手", ShareDataUtils.get(main, "username", ""));
    }

    @Test
    public void agreementLinksOpenTheAgreementPages() {
        Activity login = AppDriver.start();
        // The first clickable span overlapping characters 3 to 7 of this text is clicked directly,
        // the way a tap on that link would call it.
        TextView file = login.findViewById(R.id.tv_file);
        ((Spanned) file.getText()).getSpans(3, 7, ClickableSpan.class)[0].onClick(file);
        Activity page = AppDriver.follow(login);
        // The agreement link opens WebViewNewActivity, and the page is checked by the URL its
        // WebView last loaded.
        assertEquals(WebViewNewActivity.class, page.getClass());
        assertEquals("https://h.service.example/user_agreement_user.html",
                Shadows.shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        // A stored token and user id make the second start go straight to MainActivity, as
        // StartTest also checks.
        ShareDataUtils.put(AppDriver.app(), "usrToken", TOKEN);
        ShareDataUtils.putLong(AppDriver.app(), "user_id", 1001L);
        Activity main = AppDriver.start();
        AppDriver.tap(main, R.id.btn_my);
        // Waits after switching to the "my" tab so its views, including the privacy link, exist
        // before lookup.
        AppDriver.idle(600);
        TextView privacy = main.findViewById(R.id.mUserAgreementA);
        ((Spanned) privacy.getText()).getSpans(0, 4, ClickableSpan.class)[0].onClick(privacy);
        page = AppDriver.follow(main);
        assertEquals(WebViewNewActivity.class, page.getClass());
        // This page is checked by its intent extras, title and url, instead of by the loaded URL
        // as above.
        assertEquals("隐私条款", page.getIntent().getStringExtra("title"));
        assertEquals("https://h.service.example/user_agreement_a.html", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void newerVersionIsDownloadedThenInstalled() {
        // The APK address is on the test server, so the request URI compared later is exactly this
        // string.
        String apk = server.baseUrl() + "/download/catchdoll_3.2.0.apk";
        // update "1" with force 0 is a normal update, and its dialog shows as soon as MainActivity
        // starts.
        server.answer(UPDATE, 200, "{\"result\":0,\"data\":{\"update\":\"1\",\"force\":0,\"version\":\"3.2.0\","
                + "\"title\":\"发现新版本 3.2.0\",\"tips\":\"新增主题娃娃机\",\"downloadaddress\":\"" + apk + "\"}}");
        Shadows.shadowOf(AppDriver.app().getPackageManager()).addPackage("com.android.providers.downloads");
        ShareDataUtils.put(AppDriver.app(), "usrToken", TOKEN);
        ShareDataUtils.putLong(AppDriver.app(), "user_id", 1001L);
        Activity main = AppDriver.start();
        // The latest dialog after start is the update dialog.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(AppDriver.texts(update.getWindow().getDecorView()).contains("发现新版本 3.2.0"));

        // The first tap enqueues a DownloadManager request.
        click(update, R.id.download_btn);
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = Shadows.shadowOf(downloads);
        // The app saves the download id in preferences; it is used to find the enqueued request,
        // and the default -1 would find none.
        long id = ShareDataUtils.getLong(main, "update_apk_download_id", -1L);
        DownloadManager.Request request = shadow.getRequest(id);
        assertEquals(apk, Shadows.shadowOf(request).getUri().toString());
        assertEquals("联盟抓娃娃", Shadows.shadowOf(request).getTitle().toString());

        // The download finished: the next tap installs the APK through the FileProvider.
        String path = Shadows.shadowOf(request).getDestination().getPath();
        // Archive info with versionCode 9999 at that path makes the file look like a finished,
        // newer APK of this app, so the second tap installs it.
        PackageInfo newer = new PackageInfo();
        newer.packageName = main.getPackageName();
        newer.versionCode = 9999;
        Shadows.shadowOf(main.getPackageManager()).setPackageArchiveInfo(path, newer);
        click(update, R.id.download_btn);
        Intent install = Shadows.shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed to the installer as a content URI from the app's FileProvider
        // authority.
        assertEquals("cn.norletor.lexiang.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void exitPostsLogoutAndReturnsToLogin() {
        ShareDataUtils.put(AppDriver.app(), "usrToken", TOKEN);
        ShareDataUtils.putLong(AppDriver.app(), "user_id", 1001L);
        Activity main = AppDriver.start();
        // Alias, tags and Unicorn user info are set first so the test can see logging out clear
        // all three.
        JPushInterface.setAlias(main, 1, "1001");
        JPushInterface.setTags(main, 2, new HashSet<>(Collections.singleton("2")));
        Unicorn.setUserInfo(new YSFUserInfo());
        AppDriver.tap(main, R.id.btn_my);
        AppDriver.idle(600);
        AppDriver.tap(main, R.id.rl_exist_app);
        Activity login = AppDriver.follow(main);
        assertEquals(LoginActivity.class, login.getClass());
        // The server must have received a POST to the logout path.
        assertEquals("POST", server.last("/rest/login/logout").method);
        // "null" is the fallback, so this passes when the token key is absent or holds "null".
        assertEquals("null", ShareDataUtils.get(login, "usrToken", "null"));
        assertNull(ReflectionHelpers.getStaticField(JPushInterface.class, "alias"));
        assertNull(ReflectionHelpers.getStaticField(JPushInterface.class, "tags"));
        assertNull(ReflectionHelpers.getStaticField(Unicorn.class, "userInfo"));
    }

    @Test
    public void signInChecksShowTheirMessages() {
        Activity login = AppDriver.start();
        // Counting recorded requests first lets the check below prove that an unticked box sends
        // nothing.
        int before = server.requests().size();
        AppDriver.tap(login, R.id.tv_email_login);
        emailLogin(login, "player@example.com", "claw2026");
        assertEquals("box not ticked: no request", before, server.requests().size());
        AppDriver.tap(login, R.id.tvWeChatLogin);
        AppDriver.tap(login, R.id.tv_wechat_login);
        // Unticked, the WeChat tap only shows the agreement toast.
        assertEquals("请勾选用户协议与隐私条款", ShadowToast.getTextOfLatestToast());

        // With the box ticked, the remaining checks reach the app's field validation and the
        // server.
        AppDriver.tap(login, R.id.cb_select_container);
        AppDriver.tap(login, R.id.tv_email_login);
        // A whitespace-only email is rejected like an empty one, and the progress dialog opened
        // for the attempt is closed again.
        emailLogin(login, "  ", "claw2026");
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        assertFalse("the 正在登录 progress is closed", ShadowDialog.getLatestDialog().isShowing());
        emailLogin(login, "player@example.com", " ");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The server rejects this password, so the error toast shows and no token is stored.
        emailLogin(login, "player@example.com", "wrong-password");
        assertEquals("邮箱或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("null", ShareDataUtils.get(login, "usrToken", "null"));

        AppDriver.tap(login, R.id.tvWeChatLogin);
        AppDriver.tap(login, R.id.tv_wechat_login);
        AppDriver.idle(1000);
        // WeChat is not installed yet in this test, so the app toasts instead of opening it.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        installWeChat();
        AppDriver.tap(login, R.id.tv_wechat_login);
        AppDriver.idle(1000);
        // A cancelled WeChat answer leaves the login screen in front and shows the failure toast.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals(LoginActivity.class, AppDriver.follow(login).getClass());
        assertEquals("登录失败,请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndAnEmptyAddressIsReported() {
        // force 1 with an empty download address: the dialog must block the app, and the download
        // button has nothing to fetch.
        server.answer(UPDATE, 200, "{\"result\":0,\"data\":{\"update\":\"1\",\"force\":1,\"version\":\"4.0.0\","
                + "\"title\":\"重要更新\",\"tips\":\"请更新后继续游戏\",\"downloadaddress\":\"\"}}");
        // Only a token is stored, without a user id, and the start still ends on login with the
        // token cleared.
        ShareDataUtils.put(AppDriver.app(), "usrToken", TOKEN);
        Activity login = AppDriver.start();
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("null", ShareDataUtils.get(login, "usrToken", "null"));
        Dialog update = ShadowDialog.getLatestDialog();
        // A forced update hides the cancel button.
        assertEquals(View.GONE, update.findViewById(R.id.cancel).getVisibility());
        // Back does not close a forced update dialog.
        update.onBackPressed();
        assertTrue(update.isShowing());
        // An empty address makes the download button toast instead of enqueuing a download.
        click(update, R.id.download_btn);
        assertEquals("下载地址不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void http401LogsOutLocally() {
        // A token and user id alone would start in MainActivity; the 401 on the user-info request
        // clears the token, shows a toast and returns to login.
        server.answer(USER_INFO, 401, "");
        ShareDataUtils.put(AppDriver.app(), "usrToken", TOKEN);
        ShareDataUtils.putLong(AppDriver.app(), "user_id", 1001L);
        Activity screen = AppDriver.start();
        assertEquals(LoginActivity.class, screen.getClass());
        assertEquals("登录信息已经失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("null", ShareDataUtils.get(screen, "usrToken", "null"));
    }

    private static void click(Dialog dialog, int id) {
        // Taps the view with this id inside the dialog's own view tree.
        AppDriver.tap(dialog.findViewById(id));
    }

    private static void emailLogin(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.editTextUsername)).setText(email);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(password);
        AppDriver.tap(login, R.id.tvEmailLogin);
        // Waits so the sign-in request and its toast or next screen complete before callers
        // assert.
        AppDriver.idle(1000);
    }

    /** Installs a WeChat package, so that the SDK finds the app. */
    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("30820122")};
        Shadows.shadowOf(AppDriver.app().getPackageManager()).installPackage(weChat);
    }

    /** Plays WeChat: sends the SDK's auth response to the app's WXEntryActivity through the SDK's channel. */
    private static void weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode and code decide the outcome: ERR_OK with a code leads to sign-in, and
        // ERR_USER_CANCEL with no code leads to the failure toast.
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "dollcatch_wx_login";
        // The test fails here if the helper reports that the response was not delivered.
        assertTrue(AppDriver.weChatAnswers(resp, WXEntryActivity.class));
    }
}
