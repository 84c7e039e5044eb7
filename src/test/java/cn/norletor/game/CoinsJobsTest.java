package cn.norletor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.norletor.game.ui.activity.ChargeActivity;
import cn.norletor.game.ui.activity.MainActivity;
import cn.norletor.game.ui.activity.MyGiftActivity;
import cn.norletor.game.ui.activity.PayListActivity;
import cn.norletor.game.ui.activity.UserIntegralActivity;
import cn.norletor.game.utils.ShareDataUtils;
import cn.norletor.game.wxapi.WXPayEntryActivity;

import com.alipay.sdk.app.AlipayAnswers;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import standin.GameServer;

/** Recharge and its payments, coin records, points records. */
@RunWith(RobolectricTestRunner.class)
public class CoinsJobsTest {
    private static final String ORDER = "/rest/payment/unifiedorder";
    private static final String RECORDS = "/rest/coinRecord/list";
    private static final String BALANCE = "/rest/payment_rule/listHasNotice";

    @Before
    public void signedIn() {
        // Frames run as app time passes (AppDriver.idle), not at every idle: the home's catch-list lanes loop for ever
        ShadowChoreographer.setPaused(true);
        AppDriver.server();
        ShareDataUtils.clear(AppDriver.app());
        ShareDataUtils.put(AppDriver.app(), "usrToken", "token-1");
        ShareDataUtils.putLong(AppDriver.app(), "user_id", 1001L);
    }

    @After
    public void unpaid() {
        AlipayAnswers.paid(false);
    }

    /** The home's coin pill opens the recharge screen with the balance, the packages and both notice boards. */
    @Test
    public void coinPillOpensRechargeWithBalancePackagesAndNotices() {
        Activity charge = openCharge(AppDriver.start());
        List<String> texts = AppDriver.texts(charge.getWindow().getDecorView());
        assertTrue(texts.contains("余额：120"));
        assertEquals(6, rows(charge, R.id.recyclerView));
        assertEquals(3, rows(charge, R.id.top_charge));
        assertTrue(texts.contains("100+20×7"));
        assertTrue(texts.contains("充值遇到问题？请联系在线客服"));
        assertTrue(texts.contains("周末充值返利活动进行中，充值即送游戏币"));
        assertEquals("支付宝支付", text(charge, R.id.tv_paytype));
        AppDriver.tap(charge, R.id.ll_pay_select);
        assertEquals("微信支付", text(charge, R.id.tv_paytype));
    }

    /** The recharge screen for a new user, from the my tab's coins: the newbie offer shows in place of the top list. */
    @Test
    public void myTabCoinsShowTheNewbieOfferInPlaceOfTheTopList() throws Exception {
        JsonObject reply = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get(GameServer.DATA_DIR, "rest/payment_rule/listHasNotice.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        reply.getAsJsonObject("data").add("newbie", JsonParser.parseString(
                "{\"coins\":30,\"tomorrowStartCoins\":10,\"tomorrowEndCoins\":50,\"expire\":86400000}"));
        AppDriver.server().answer(BALANCE, 200, reply.toString());
        try {
            Activity main = AppDriver.start();
            AppDriver.tap(main, R.id.btn_my);
            AppDriver.pastDoubleTapGuard();
            AppDriver.tap(main, R.id.ll_coin);
            Activity charge = AppDriver.follow(main);
            assertEquals(ChargeActivity.class, charge.getClass());
            List<String> texts = AppDriver.texts(charge.getWindow().getDecorView());
            assertTrue(texts.contains("免费领币二连"));
            assertTrue(texts.contains("登录随机得 10-50 币"));
            assertEquals(View.GONE, charge.findViewById(R.id.top_charge).getVisibility());
        } finally {
            AppDriver.server().reset();
        }
    }

    /** Payments by trade type and result: an unpaid answer from each billing stand-in leaves the screen and balance; paid closes it. */
    @Test
    public void paymentsFollowTheTradeTypeAndOnlyAPaidAnswerClosesTheScreen() {
        Activity main = AppDriver.start();
        Activity charge = openCharge(main);
        GameServer server = AppDriver.server();
        int orders = count(server, ORDER);
        // Alipay (the saved pay type "A"): the stand-in answers a cancel; a quick second tap orders nothing
        tapRow(charge, R.id.recyclerView, 0);
        tapRow(charge, R.id.recyclerView, 1);
        AppDriver.idle(1000);
        assertEquals(orders + 1, count(server, ORDER));
        assertTrue(server.last(ORDER).body, server.last(ORDER).body.contains("\"lvUserPaymentRuleId\":\"101\""));
        assertTrue(server.last(ORDER).body.contains("\"payType\":\"A\""));
        assertFalse(charge.isFinishing());
        assertEquals("余额：120", text(charge, R.id.tvCoins));
        // WeChat through SwiftPass (the server names it for the daily-first package): the stand-in answers a cancel
        AppDriver.pastDoubleTapGuard();
        AppDriver.tap(charge, R.id.ll_pay_select);
        AppDriver.pastDoubleTapGuard();
        tapRow(charge, R.id.top_charge, 2);
        AppDriver.idle(1000);
        assertTrue(server.last(ORDER).body.contains("\"lvUserPaymentRuleId\":\"203\""));
        assertTrue(server.last(ORDER).body.contains("\"payType\":\"W\""));
        assertFalse(charge.isFinishing());
        // WeChat Pay: a cancelled reply leaves the screen; a paid reply (MessageEvent 2) closes it
        AppDriver.pastDoubleTapGuard();
        tapRow(charge, R.id.recyclerView, 2);
        AppDriver.idle(1000);
        assertTrue(server.last(ORDER).body.contains("\"lvUserPaymentRuleId\":\"103\""));
        wechatAnswers(PayResp.ErrCode.ERR_USER_CANCEL);
        assertFalse(charge.isFinishing());
        assertEquals("余额：120", text(charge, R.id.tvCoins));
        wechatAnswers(PayResp.ErrCode.ERR_OK);
        assertTrue(charge.isFinishing());
        // Alipay paid (set by the test alone): MessageEvent 130 closes the screen
        AlipayAnswers.paid(true);
        charge = openCharge(main);
        assertEquals("微信支付", text(charge, R.id.tv_paytype));
        AppDriver.tap(charge, R.id.ll_pay_select);
        AppDriver.pastDoubleTapGuard();
        tapRow(charge, R.id.recyclerView, 0);
        AppDriver.idle(1500);
        assertTrue(server.last(ORDER).body.contains("\"payType\":\"A\""));
        assertTrue(charge.isFinishing());
    }

    /** The recharge screen's record button opens the coin records; scrolling loads more, pulling reloads, none shows the empty view. */
    @Test
    public void coinRecordsPageRefreshAndShowEmpty() throws Exception {
        Activity charge = openCharge(AppDriver.start());
        AppDriver.tap(charge, R.id.rl_right);
        Activity records = AppDriver.follow(charge);
        assertEquals(PayListActivity.class, records.getClass());
        assertEquals(30, rows(records, R.id.recyclerView));
        assertTrue(AppDriver.texts(records.getWindow().getDecorView()).contains("+60币"));
        scrollTo(records, R.id.recyclerView, 31);
        assertEquals("2", AppDriver.server().last(RECORDS).params.get("pageIndex"));
        assertEquals(36, rows(records, R.id.recyclerView));
        scrollTo(records, R.id.recyclerView, 0);
        pullDown(records.findViewById(R.id.swipeRefreshLayout));
        assertEquals("1", AppDriver.server().last(RECORDS).params.get("pageIndex"));
        assertEquals(30, rows(records, R.id.recyclerView));
        AppDriver.server().answer(RECORDS, 200, "{\"result\":0,\"description\":\"\",\"data\":{\"items\":[]}}");
        try {
            pullDown(records.findViewById(R.id.swipeRefreshLayout));
            assertEquals(View.VISIBLE, records.findViewById(R.id.empty).getVisibility());
            assertEquals(View.GONE, records.findViewById(R.id.recyclerView).getVisibility());
        } finally {
            AppDriver.server().reset();
        }
    }

    /** The gift tab's points open the points records, which page on scrolling; the order button opens my gifts. */
    @Test
    public void pointsRecordsFromTheGiftTab() {
        Activity main = AppDriver.start();
        AppDriver.tap(main, R.id.btn_gift_exchange);
        AppDriver.idle(1000);
        AppDriver.tap(main, R.id.rl_jifen);
        Activity points = AppDriver.follow(main);
        assertEquals(UserIntegralActivity.class, points.getClass());
        assertEquals(20, rows(points, R.id.recyclerView));
        assertTrue(AppDriver.texts(points.getWindow().getDecorView()).contains("+120分"));
        scrollTo(points, R.id.recyclerView, 21);
        assertEquals("2", AppDriver.server().last("/rest/integral/list").params.get("pageIndex"));
        assertEquals(24, rows(points, R.id.recyclerView));
        AppDriver.tap(points, R.id.order_button);
        assertEquals(MyGiftActivity.class, AppDriver.follow(points).getClass());
    }

    private static Activity openCharge(Activity main) {
        assertEquals(MainActivity.class, main.getClass());
        AppDriver.pastDoubleTapGuard();
        AppDriver.tap(main, R.id.rl_coin);
        Activity charge = AppDriver.follow(main);
        assertEquals(ChargeActivity.class, charge.getClass());
        AppDriver.pastDoubleTapGuard();
        return charge;
    }

    /** Plays WeChat: its pay answer reaches the app's WXPayEntryActivity through the SDK's channel, as WeChat sends it. */
    private static void wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx16184512345678901234567890";
        assertTrue(AppDriver.weChatAnswers(resp, WXPayEntryActivity.class));
        AppDriver.open(Shadows.shadowOf(AppDriver.app()).getNextStartedActivity());
        AppDriver.idle(200);
    }

    /** The rows of a list, without the load-more footers of a SwipeRecyclerView. */
    private static int rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        if (list instanceof SwipeRecyclerView) return ((SwipeRecyclerView) list).getOriginAdapter().getItemCount();
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A user's fling to a row of the list (its last row, after two load-more footers, loads more). */
    private static void scrollTo(Activity activity, int id, int position) {
        ((RecyclerView) activity.findViewById(id)).smoothScrollToPosition(position);
        AppDriver.idle(1500);
    }

    /** A user's pull down from the top of the view. */
    private static void pullDown(View view) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 10 + i * 50, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 510, 0));
        AppDriver.idle(500);
        // Robolectric runs the spinner's animation but, drawing nothing, never tells the spinner it ended
        ViewGroup layout = (ViewGroup) view;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) {
                Method ended = View.class.getDeclaredMethod("onAnimationEnd");
                ended.setAccessible(true);
                ended.invoke(layout.getChildAt(i));
            }
        }
        AppDriver.idle(1500);
    }

    private static void tapRow(Activity activity, int id, int position) {
        RecyclerView list = activity.findViewById(id);
        AppDriver.tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int count(GameServer server, String path) {
        int n = 0;
        for (GameServer.Request request : server.requests()) if (request.path.equals(path)) n++;
        return n;
    }
}
