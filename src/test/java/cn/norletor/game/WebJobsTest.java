package cn.norletor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.norletor.game.bean.AndroidInterface;
import cn.norletor.game.ui.LocalService;
import cn.norletor.game.ui.activity.AgentWebActivity;
import cn.norletor.game.ui.activity.ChargeActivity;
import cn.norletor.game.ui.activity.MainActivity;
import cn.norletor.game.ui.activity.WebViewActivity;
import cn.norletor.game.ui.activity.WebViewNewActivity;
import cn.norletor.game.ui.fragment.IndexFragment;
import cn.norletor.game.ui.fragment.TaskFragment;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.ShareDataUtils;
import cn.norletor.game.view.dialog.ToyGroupTaskDialog;
import cn.norletor.game.view.dialog.ToyShareTaskDialog;
import cn.norletor.game.view.dialog.WebCheckShareDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import standin.GameServer;

/** Web pages and the JS bridge; the app-download task wall. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {
    private static final String ORDER = "/rest/payment/unifiedorder";

    @Before
    public void setUp() throws Exception {
        AppDriver.server();
        ShareDataUtils.clear(AppDriver.app());
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(NoDoubleClickUtils.class, "lastClickTime", 0L);
    }

    /** The home page's entries ask the server and open the page its reply names; the page types load. */
    @Test
    @Config(shadows = PostingWebView.class)
    public void homeEntriesOpenThePagesTheServerNames() {
        ShareDataUtils.put(AppDriver.app(), "usrToken", "token-1");
        ShareDataUtils.putLong(AppDriver.app(), "user_id", 1001L);
        MainActivity main = (MainActivity) AppDriver.start();
        IndexFragment index = fragment(main, IndexFragment.class);
        while (started() != null) ;
        // a "/route/..." entry: the route's page in the AgentWeb screen, with the "lyy" bridge
        Activity agent = open(index, "/route/weekend", AgentWebActivity.class);
        WebView agentView = (WebView) ((ViewGroup) agent.findViewById(R.id.web_view_container)).getChildAt(0);
        assertTrue(web(agentView).getLastLoadedUrl().endsWith("/h5/weekend.html"));
        assertTrue(web(agentView).getJavascriptInterface("lyy") instanceof AndroidInterface);
        // the invite entry, free after the route: its page, and the end picture's share sheet from the title bar
        Activity invite = open(index, "inventory", WebViewNewActivity.class);
        assertTrue(page(invite).getLastLoadedUrl().endsWith("/h5/invite.html"));
        AppDriver.tap(invite, R.id.iv_right);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof WebCheckShareDialog && d.isShowing()));
        assertTrue(page(open(index, "micro_game", WebViewNewActivity.class)).getLastLoadedUrl().endsWith("/h5/microgame.html"));
        // a PK entry whose reply names no page opens nothing, and leaves the invite entry free
        AppDriver.server().answer("/rest/pk/toPk", 200, "{\"result\":0,\"data\":{}}");
        index.onPageAction("pkActivityId=12");
        AppDriver.idle(1000);
        AppDriver.server().reset();
        assertNull(started());
        open(index, "inventory", WebViewNewActivity.class);
        assertTrue(page(open(index, "toPet", WebViewNewActivity.class)).getLastLoadedUrl().endsWith("/h5/pet.html"));
        // an image list (type 3) shows each picture under the given title
        String host = AppDriver.server().baseUrl();
        Activity images = AppDriver.open(new Intent(main, WebViewActivity.class).putExtra("type", 3).putExtra("title", "活动详情")
                .putExtra("url", host + "/static/a.png," + host + "/static/b.png"));
        String html = page(images).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains(host + "/static/a.png") && html.contains(host + "/static/b.png"));
        assertTrue(AppDriver.texts(images.getWindow().getDecorView()).contains("活动详情"));
        // a form page (type 5) posts its data to the address under the given title
        Activity post = AppDriver.open(new Intent(main, WebViewNewActivity.class).putExtra("type", 5).putExtra("title", "吐个槽")
                .putExtra("url", host + "/h5/feedback").putExtra("postData", "nickname=小明&openid=1001"));
        assertTrue(AppDriver.texts(post.getWindow().getDecorView()).contains("吐个槽"));
        PostingWebView posted = Shadow.extract(post.findViewById(R.id.webview));
        assertEquals(host + "/h5/feedback", posted.url);
        assertEquals("nickname=小明&openid=1001", new String(posted.data));
    }

    /** Each call a page makes through the "lyy" bridge. */
    @Test
    public void bridgeCallsShowPayShareAndRoute() {
        GameServer server = AppDriver.server();
        Activity page = AppDriver.open(new Intent(AppDriver.app(), WebViewNewActivity.class).putExtra("type", 2).putExtra("title", "")
                .putExtra("url", server.baseUrl() + "/h5/pet.html").putExtra("endPicture", server.baseUrl() + "/static/invite_end.png"));
        AndroidInterface lyy = (AndroidInterface) page(page).getJavascriptInterface("lyy");
        // groupTask's and gameImageShare's pictures show in their share dialogs (group task, micro game)
        lyy.groupTask(server.baseUrl() + "/static/group_task.png");
        assertTrue(shown() instanceof ToyGroupTaskDialog && shown().isShowing());
        // its picture is saved to the phone's storage
        server.answer("/static/group_task.png", 200, "group-task-picture");
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        Shadows.shadowOf(AppDriver.app()).grantPermissions(storage);
        AppDriver.tap(shown().findViewById(R.id.save_img));
        assertTrue(AppDriver.until(() -> "图片已保存至clawplay/MicroMsg/联盟抓娃娃/文件夹".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "clawplay/MicroMsg/联盟抓娃娃").list().length);
        shown().dismiss();
        lyy.gameImageShare(server.baseUrl() + "/static/micro_game.png");
        assertTrue(shown() instanceof ToyGroupTaskDialog && shown().isShowing());
        shown().dismiss();
        // shareInventory turns on the long press that opens the end picture's share sheet
        lyy.shareInventory();
        android.view.View webview = page.findViewById(R.id.webview);
        Shadows.shadowOf(webview).getOnLongClickListener().onLongClick(webview);
        assertTrue(shown() instanceof WebCheckShareDialog);
        shown().dismiss();
        // "#/shareImg": the server's share image, shared, reported done, then the page reloads
        lyy.petTask("#/shareImg");
        AppDriver.until(() -> shown() instanceof ToyShareTaskDialog);
        int reloads = page(page).getReloadInvocations();
        AppDriver.clicksOn();
        AppDriver.tap(shown().findViewById(R.id.share_friend));
        AppDriver.until(() -> page(page).getReloadInvocations() > reloads);
        assertNotNull(server.last("/rest/activeToy/shareSuccess"));
        // the recharge route and pay() open the recharge screen
        lyy.petTask("#/recharge");
        assertEquals(ChargeActivity.class.getName(), started().getComponent().getClassName());
        lyy.pay();
        assertEquals(ChargeActivity.class.getName(), started().getComponent().getClassName());
        // chargePay orders the package: WeChat Pay through the SDK; otherwise the saved type (Alipay), which answers unpaid
        lyy.chargePay(103, "W");
        AppDriver.until(() -> server.last(ORDER) != null && server.last(ORDER).body.contains("\"103\""));
        assertTrue(server.last(ORDER).body.contains("\"payType\":\"W\""));
        lyy.chargePay(101, "");
        AppDriver.until(() -> server.last(ORDER).body.contains("\"101\""));
        assertTrue(server.last(ORDER).body.contains("\"payType\":\"A\""));
        AppDriver.idle(1000);
        assertEquals(reloads + 1, page(page).getReloadInvocations());
        // without storage access the page gets nothing and a settings prompt shows; with it, an app on the device runs
        Shadows.shadowOf(AppDriver.app()).denyPermissions(storage);
        assertNull(lyy.isCanRunApp("com.example.game", "7"));
        assertTrue(shown().isShowing());
        shown().dismiss();
        Shadows.shadowOf(AppDriver.app()).grantPermissions(storage);
        assertEquals("Y", lyy.startApp(AppDriver.app().getPackageName(), "7"));
        assertEquals(AppDriver.app().getPackageName(), started().getComponent().getPackageName());
        // "#/home" goes back to the main screen
        lyy.petTask("#/home");
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    /** The task wall downloads an app, installs it, watches for it and tells the page; getCoin refreshes the coins. */
    @Test
    public void taskWallDownloadsInstallsAndAnswersThePage() throws Exception {
        GameServer server = AppDriver.server();
        ShareDataUtils.putLong(AppDriver.app(), "user_id", 1001L);
        Shadows.shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // FileProvider keeps the storage roots of the first test that used it: this test's storage is a new folder
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TaskFragment task = new TaskFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, task).commitNow();
        WebView view = task.getView().findViewById(R.id.webView);
        AndroidInterface lyy = (AndroidInterface) web(view).getJavascriptInterface("lyy");
        server.answer("/download/taskgame.apk", 200, "PK-apk-of-the-task-game");
        String pkg = "com.example.taskgame";
        assertEquals("DOWN", lyy.startApp(pkg, server.baseUrl() + "/download/taskgame.apk"));
        File apk = new File(Environment.getExternalStorageDirectory(), "leyaoyao/downloads/" + pkg + ".apk");
        assertTrue(AppDriver.until(() -> "javascript:getInstallStatus('N')".equals(web(view).getLastEvaluatedJavascript())));
        assertTrue(apk.isFile());
        Intent install = started();
        assertEquals("application/vnd.android.package-archive", install.getType());
        Intent watch = Shadows.shadowOf(AppDriver.app()).getNextStartedService();
        assertEquals(pkg, watch.getStringExtra("packageName"));
        assertEquals("INSTALL", lyy.isCanRunApp(pkg, "7"));
        // once the app is installed, the watching service tells the page
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        Shadows.shadowOf(AppDriver.app().getPackageManager()).installPackage(info);
        Robolectric.buildService(LocalService.class, watch).create().startCommand(0, 1);
        AppDriver.idle(200);
        assertEquals("javascript:getInstallStatus('Y')", web(view).getLastEvaluatedJavascript());
        // getCoin: the user's coins are read again
        lyy.getCoin();
        assertTrue(AppDriver.until(() -> ShareDataUtils.getInt(AppDriver.app(), "coins", 0) == 120));
        apk.delete();
    }

    // --- helpers ---

    /** Robolectric's WebView records no POST: this one keeps what was posted. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        String url;
        byte[] data;

        @Implementation
        protected void postUrl(String url, byte[] data) {
            this.url = url;
            this.data = data;
        }
    }

    private static Activity open(IndexFragment index, String action, Class<?> expected) {
        index.onPageAction(action);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            AppDriver.idle(50);
            next = started();
        }
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppDriver.open(next);
    }

    private static ShadowWebView page(Activity activity) {
        return web(activity.findViewById(R.id.webview));
    }

    private static ShadowWebView web(android.view.View view) {
        return Shadows.shadowOf((WebView) view);
    }

    private static Dialog shown() {
        return ShadowDialog.getLatestDialog();
    }

    private static Intent started() {
        return Shadows.shadowOf(AppDriver.app()).getNextStartedActivity();
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName());
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
