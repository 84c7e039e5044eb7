package cn.norletor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.norletor.game.ui.activity.GameRegisterActivity;
import cn.norletor.game.ui.activity.NewLiveModeActivity;
import cn.norletor.game.utils.ShareDataUtils;
import cn.norletor.game.utils.WebSocketUtils;
import cn.norletor.game.utils.socket.NewLyyView;
import cn.norletor.game.utils.socket.VideoHelper;
import cn.norletor.game.view.dialog.LiveCallDialog;
import cn.norletor.game.view.dialog.LiveChargeDialog;
import cn.norletor.game.view.dialog.LiveConnectDialog;
import cn.norletor.game.view.dialog.LiveInputDialog;
import cn.norletor.game.view.dialog.LiveNewShareDialog;
import cn.norletor.game.view.dialog.LiveNoCatchDialog;
import cn.norletor.game.view.dialog.LiveQuestionDialog;
import cn.norletor.game.view.dialog.LiveShareCatchToyDialog;

import org.java_websocket.WebSocket;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.GameServer;
import standin.RoomServer;

/** The live room on the stand-in's HTTP and its room and video sockets. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomJobsTest {
    private static final String ROOM_INFO = "/rest/lvRoom/infor", SOCKET_URL = "/websocket_url";
    private static final String RULES = "/rest/payment_rule/list";
    private GameServer server;
    private RoomServer room;
    private int logged;
    private static final List<ActivityController<NewLiveModeActivity>> rooms = new ArrayList<>();

    @Before
    public void signedIn() {
        ShadowChoreographer.setPaused(true);
        server = AppDriver.server();
        room = server.room();
        room.win = true;
        room.pay = "SU";
        room.echo = true;
        room.gameTime = 30;
        logged = room.received().size();
        ShareDataUtils.clear(AppDriver.app());
        ShareDataUtils.put(AppDriver.app(), "usrToken", "token-1");
        ShareDataUtils.putLong(AppDriver.app(), "user_id", 1001L);
        Shadows.shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // the sockets' singletons outlive a test in the sandbox
        WebSocketUtils.getInstance(AppDriver.app()).release();
        VideoHelper.getInstance(AppDriver.app()).release();
    }

    /** Rooms left open stop retrying and drop their sockets, as leaving them does. */
    @After
    public void leaveRooms() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) dialog.dismiss();
            // a dialog closed before its first frame was never attached: stop its timers as detaching does
            dialog.onDetachedFromWindow();
        }
        for (ActivityController<NewLiveModeActivity> room : rooms) room.pause().stop().destroy();
        rooms.clear();
        // a socket address asked for before leaving may still come back and open a socket
        AppDriver.idle(1000);
        WebSocketUtils.getInstance(AppDriver.app()).release();
        VideoHelper.getInstance(AppDriver.app()).release();
    }

    /** A room tap opens the room: its info, the game socket (IN, heartbeats echoed) and the camera's frames. */
    @Test
    public void roomTapEntersTheRoomWithGameAndVideoSockets() {
        AppDriver.start();
        NewLiveModeActivity live = open(3001);
        GameServer.Request info = server.last(ROOM_INFO);
        assertEquals("3001", info.params.get("lvRoomId"));
        assertEquals("501", info.params.get("lvToyId"));
        assertTrue(AppDriver.until(() -> text(live, R.id.tv_signal).endsWith("ms")));
        assertTrue(sent("HE").get(0).contains("\"lvRoomId\":3001"));
        System.out.println(AppDriver.screen(live));
        List<String> texts = AppDriver.texts(live.getWindow().getDecorView());
        assertTrue(texts.contains("房间：A1001"));
        assertTrue(texts.contains("10币/局"));
        assertEquals("1人", text(live, R.id.tv_queueNum));
        assertTrue(AppDriver.until(() -> text(live, R.id.tv_money).equals("余币：120")));
        assertTrue(AppDriver.onScreen(live.getWindow().getDecorView(), R.id.tv_start_img, R.id.tv_start_catchdoll, R.id.tv_money, R.id.tvRoomId,
                R.id.appBarLayoutRecyclerView, R.id.mTabLayout));
        // the front camera's frames reach the decoder: the key frame ends the wait and the cover goes
        NewLyyView video = live.findViewById(R.id.surfaceView);
        assertTrue(AppDriver.until(() -> !video.isAwaitingKeyFrame()));
        assertTrue(AppDriver.until(() -> live.findViewById(R.id.video_cover).getVisibility() == View.GONE));
        assertTrue(room.videos().contains("/video/3001/FR"));
        // a text message on the video socket shows as a toast
        for (WebSocket conn : room.getConnections()) if (conn.getResourceDescriptor().startsWith("/video")) conn.send("信号弱，请稍候");
        assertTrue(AppDriver.until(() -> "信号弱，请稍候".equals(ShadowToast.getTextOfLatestToast())));
        // after the entry animation, the room's description
        AppDriver.idle(2000);
        assertTrue(dialogTexts().contains("每局10币，抓中包邮到家"));
    }

    /** Checks: full room, no camera, a server error, the phone-state gate; a lost socket and unechoed heartbeats reconnect. */
    @Test
    public void roomChecksShowTheirMessagesAndLostSocketsReconnect() {
        AppDriver.start();
        open(3002);
        assertTrue(dialogTexts().contains("房间人数已满"));
        open(3003);
        assertTrue(dialogTexts().contains("稍后再进，房间维护中..."));
        open(3004);
        assertTrue(dialogTexts().contains("房间不存在或已下架"));
        Shadows.shadowOf(AppDriver.app()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        int asked = count(ROOM_INFO);
        open(3001);
        assertTrue(dialogTexts().contains("您拒绝了获取手机电话的权限，无法继续使用，请在设置中授权！"));
        assertEquals(asked, count(ROOM_INFO));

        Shadows.shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // room 3006 beats every second, so that unechoed heartbeats time out in two
        NewLiveModeActivity live = open(3006);
        assertTrue(AppDriver.until(() -> sent("HE").size() > 0));
        int connects = shown(LiveConnectDialog.class), urls = count(SOCKET_URL);
        room.drop();
        assertTrue(AppDriver.until(() -> shown(LiveConnectDialog.class) == connects + 1));
        // the dialog asks for the socket's address again and the room's IN closes it
        assertTrue(AppDriver.until(() -> count(SOCKET_URL) > urls));
        Dialog connect = ShadowDialog.getShownDialogs().stream().filter(LiveConnectDialog.class::isInstance).reduce((a, b) -> b).get();
        // it retries every 5 s of wall-clock time until the IN comes: wait through up to three retries
        for (long end = System.currentTimeMillis() + 16000; connect.isShowing() && System.currentTimeMillis() < end; ) AppDriver.idle(50);
        assertFalse(connect.isShowing());
        room.echo = false;
        assertTrue(AppDriver.until(() -> shown(LiveConnectDialog.class) == connects + 2));
        assertFalse(live.isFinishing());
    }

    /** Start a game, steer, grab: a catch shows the share dialog and plays again, a miss the no-catch dialog, given up. */
    @Test
    public void gameIsStartedSteeredGrabbedAndEndsWithItsResult() {
        AppDriver.start();
        NewLiveModeActivity live = open(3001);
        assertTrue(AppDriver.until(() -> sent("HE").size() > 0));
        assertTrue(videoShown(live) >= live.getResources().getDisplayMetrics().heightPixels / 3);
        click(live.findViewById(R.id.tv_start_img));
        assertTrue(AppDriver.until(() -> text(live, R.id.game_name).equals("抓娃娃小能手")));
        assertEquals(1, sent("PR").size());
        assertEquals("余币：110", text(live, R.id.tv_money));
        assertTrue(text(live, R.id.tv_time).matches("\\d+S"));
        // during the game: a third of the screen's video above the controls; each arrow, its touch area over it, grab and paw
        assertTrue(videoShown(live) >= live.getResources().getDisplayMetrics().heightPixels / 3);
        assertNull(AppDriver.unseen(live.findViewById(R.id.iv_catchdown)));
        for (int[] pair : new int[][] {{R.id.iv_topBtn, R.id.iv_topBtn2}, {R.id.iv_leftBtn, R.id.iv_leftBtn2}, {R.id.iv_rightBtn, R.id.iv_rightBtn2}, {R.id.iv_bottonBtn, R.id.iv_bottonBtn2}}) {
            assertNull(AppDriver.unseen(live.findViewById(pair[0])));
            assertNull(AppDriver.unseen(live.findViewById(pair[1])));
            assertEquals(place(live.findViewById(pair[0])), place(live.findViewById(pair[1])));
        }
        for (int id : new int[] {R.id.tv_money, R.id.tvRoomId, R.id.call_tips, R.id.tv_queueNum, R.id.tv_time, R.id.tv_showProgress}) assertEquals(1, ((TextView) live.findViewById(id)).getLineCount());
        click(live.findViewById(R.id.one_putdown));
        assertTrue(AppDriver.until(() -> sent("AP").size() == 1));
        View up = live.findViewById(R.id.iv_topBtn2);
        assertTrue(AppDriver.until(up::isClickable));
        touch(up, MotionEvent.ACTION_DOWN);
        touch(up, MotionEvent.ACTION_UP);
        touch(live.findViewById(R.id.iv_catchdown), MotionEvent.ACTION_DOWN);
        assertTrue(AppDriver.until(() -> ShadowDialog.getLatestDialog() instanceof LiveShareCatchToyDialog));
        assertEquals("[F, U, U, D]", directions().toString());

        room.win = false;
        Dialog won = ShadowDialog.getLatestDialog();
        click(won.findViewById(R.id.start_container));
        boolean again = AppDriver.until(() -> sent("PR").size() == 2 && text(live, R.id.tv_money).equals("余币：100"));
        assertTrue(sent("PR").size() + text(live, R.id.tv_money) + ShadowToast.getTextOfLatestToast() + dialogTexts(), again);
        // the win dialog closes, so its countdown can't give the new game up
        assertFalse(won.isShowing());
        touch(live.findViewById(R.id.iv_catchdown), MotionEvent.ACTION_DOWN);
        assertTrue(AppDriver.until(() -> ShadowDialog.getLatestDialog() instanceof LiveNoCatchDialog));
        Dialog missed = ShadowDialog.getLatestDialog();
        click(missed.findViewById(R.id.cancel));
        assertTrue(AppDriver.until(() -> sent("GU").size() == 1));
        assertFalse(missed.isShowing());
    }

    /** The game's rules: the socket must be open; coins versus price; PRR failures; the countdown's end; the result by message. */
    @Test
    public void startNeedsSocketAndCoinsAndTheResultPicksItsDialog() {
        AppDriver.start();
        NewLiveModeActivity live = enter(3001);
        AppDriver.tap(live.findViewById(R.id.tv_start_img));
        assertEquals("正在连接，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.until(() -> sent("HE").size() > 0));
        assertTrue(sent("PR").isEmpty());

        room.pay = "FA";
        click(live.findViewById(R.id.tv_start_img));
        assertTrue(AppDriver.until(() -> "机器故障，请换个房间".equals(ShadowToast.getTextOfLatestToast())));
        room.pay = "";
        click(live.findViewById(R.id.tv_start_img));
        AppDriver.idle(10500);
        assertEquals("投币失败", ShadowToast.getTextOfLatestToast());
        // the server finds too few coins though the shown balance covers the price: the recharge packages
        room.pay = "NM";
        click(live.findViewById(R.id.tv_start_img));
        assertTrue(AppDriver.until(() -> ShadowDialog.getLatestDialog() instanceof LiveChargeDialog));
        ShadowDialog.getLatestDialog().dismiss();

        // the countdown runs out: C is sent and the result comes back
        room.pay = "SU";
        room.gameTime = 2;
        click(live.findViewById(R.id.tv_start_img));
        assertTrue(AppDriver.until(() -> directions().contains("C")));
        assertTrue(AppDriver.until(() -> ShadowDialog.getLatestDialog() instanceof LiveShareCatchToyDialog));
        // the result dialog follows the message: a guaranteed prize counts as a catch, else a miss
        room.push("RE", RoomServer.obj("isCatch", false, "promiseFinish", true, "delayTime", 10));
        assertTrue(AppDriver.until(() -> ShadowDialog.getLatestDialog() instanceof LiveShareCatchToyDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        room.push("RE", RoomServer.obj("isCatch", false, "promiseFinish", false, "delayTime", 10));
        assertTrue(AppDriver.until(() -> ShadowDialog.getLatestDialog() instanceof LiveNoCatchDialog));

        // a room dearer than the 120 coins: the insufficient-coins dialog and a fresh balance, no purchase
        WebSocketUtils.getInstance(AppDriver.app()).release();
        int purchases = sent("PR").size(), balances = count("/rest/user/infor");
        NewLiveModeActivity dear = open(3006);
        assertTrue(AppDriver.until(() -> sent("HE").size() > 0 && text(dear, R.id.tv_start_catchdoll).equals("200币/局")));
        click(dear.findViewById(R.id.tv_start_img));
        assertTrue(dialogTexts().contains("游戏币不足请充值"));
        assertTrue(count("/rest/user/infor") > balances);
        assertEquals(purchases, sent("PR").size());
    }

    /** Chat with hot words (blank ignored), the chat toggle, the camera switch, details tabs, share, next room. */
    @Test
    public void roomControlsChatSwitchCameraShowDetailsShareAndMoveOn() {
        AppDriver.start();
        NewLiveModeActivity live = open(3001);
        assertTrue(AppDriver.until(() -> sent("HE").size() > 0));
        click(live.findViewById(R.id.iv_speak));
        assertTrue(AppDriver.until(() -> ShadowDialog.getLatestDialog() instanceof LiveInputDialog));
        Dialog input = ShadowDialog.getLatestDialog();
        View send = viewWithText(input.getWindow().getDecorView(), "发送");
        click(send);
        assertTrue(sent("BO").isEmpty());
        click(viewWithText(input.getWindow().getDecorView(), "加油加油！"));
        click(send);
        assertTrue(AppDriver.until(() -> sent("BO").size() == 1));
        assertTrue(sent("BO").get(0).contains("\"message\":\"加油加油！\""));
        RecyclerView messages = live.findViewById(R.id.appBarLayoutRecyclerView);
        assertTrue(AppDriver.until(() -> messages.getAdapter().getItemCount() == 1));
        // the chat list shows its row, and the row only its own height
        assertTrue(AppDriver.until(() -> messages.getChildCount() == 1
                && messages.getChildAt(0).getHeight() > 0 && messages.getChildAt(0).getHeight() < messages.getHeight()));

        click(live.findViewById(R.id.iv_switch_chat));
        assertEquals(true, ShareDataUtils.get(AppDriver.app(), "closeSwitchChat", false));
        click(live.findViewById(R.id.swich_camera));
        assertTrue(AppDriver.until(() -> room.videos().contains("/video/3001/BA")));

        // the product details: toy and catch records
        assertEquals("501", server.last("/rest/toy/detail").params.get("lvToyId"));
        assertTrue(AppDriver.until(() -> server.last("/rest/room/catched/record") != null));
        assertEquals("3001", server.last("/rest/room/catched/record").params.get("lvRoomId"));
        assertTrue(AppDriver.texts(live.findViewById(R.id.mTabLayout)).contains("礼品详情"));

        // share: the dialog hands the room's link to the WeChat SDK (WXAPI.sendReq) and closes
        click(live.findViewById(R.id.iv_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof LiveNewShareDialog);
        click(share.findViewById(R.id.share_friend));
        assertFalse(share.isShowing());

        click(live.findViewById(R.id.room_switch));
        assertTrue(AppDriver.until(() -> "3005".equals(server.last(ROOM_INFO).params.get("lvRoomId"))));
    }

    /** Call the staff: the room's options, the call sent with the chosen one and its reply; a cooldown refuses taps. */
    @Test
    public void callTheStaffSendsTheOptionAndCooldownRefusesTaps() {
        AppDriver.start();
        NewLiveModeActivity live = open(3001);
        click(live.findViewById(R.id.call_room));
        assertTrue(AppDriver.until(() -> ShadowDialog.getLatestDialog() instanceof LiveCallDialog));
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("3001", server.last("/rest/call/getCallInfo").params.get("lvRoomId"));
        click(call.findViewById(R.id.tv_call));
        assertTrue(AppDriver.until(() -> server.last("/rest/call/callRoom") != null));
        assertEquals("娃娃卡住了", server.last("/rest/call/callRoom").params.get("callOption"));
        assertTrue(AppDriver.until(() -> "召唤成功啦~小哥正在飞奔而来".equals(ShadowToast.getTextOfLatestToast())));

        WebSocketUtils.getInstance(AppDriver.app()).release();
        NewLiveModeActivity cooling = open(3006);
        int calls = count("/rest/call/callRoom");
        click(cooling.findViewById(R.id.call_room));
        assertTrue(AppDriver.until(() -> ShadowDialog.getLatestDialog() != call && ShadowDialog.getLatestDialog() instanceof LiveCallDialog));
        Dialog cooldown = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().contains("技能冷却中..."));
        click(cooldown.findViewById(R.id.tv_call));
        assertEquals(calls, count("/rest/call/callRoom"));
    }

    /** Report a fault: the options, "nothing picked", the report sent for the room, the link to the game records. */
    @Test
    public void reportAFaultSendsThePickedOptionAndLinksToGameRecords() {
        AppDriver.start();
        NewLiveModeActivity live = open(3001);
        click(live.findViewById(R.id.question_container));
        assertTrue(AppDriver.until(() -> ShadowDialog.getLatestDialog() instanceof LiveQuestionDialog));
        Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().contains("按下抓取后爪子没有动作"));
        click(report.findViewById(R.id.tv_right));
        assertEquals("请选择故障项目", ShadowToast.getTextOfLatestToast());
        RecyclerView options = report.findViewById(R.id.mRecyclerView);
        assertTrue(options.getChildCount() > 1);
        click(options.getChildAt(0));
        click(report.findViewById(R.id.tv_right));
        assertTrue(AppDriver.until(() -> server.last("/rooms/save_malfunctions") != null));
        String body = server.last("/rooms/save_malfunctions").body;
        // sent on Robolectric's default network (mobile, with no type name), named by its type
        assertTrue(body, body.contains("\"lvRoomId\":3001") && body.contains("爪子不下抓") && body.contains("\"machineNetwork\":\"MOBILE\""));

        click(live.findViewById(R.id.question_container));
        assertTrue(AppDriver.until(() -> ShadowDialog.getLatestDialog() != report));
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.mTvContent);
        Spanned text = (Spanned) content.getText();
        Shadows.shadowOf(AppDriver.app()).clearNextStartedActivities();
        AppDriver.pastDoubleTapGuard();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        assertEquals(GameRegisterActivity.class.getName(),
                Shadows.shadowOf(AppDriver.app()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Recharge in the room: the stand-in's packages, the choice handed to payment (unpaid); no packages shows its message. */
    @Test
    public void rechargeInTheRoomListsPackagesAndOrdersTheChoice() {
        AppDriver.start();
        NewLiveModeActivity live = open(3001);
        click(live.findViewById(R.id.icon_charge_yellow));
        assertTrue(AppDriver.until(() -> ShadowDialog.getLatestDialog() instanceof LiveChargeDialog));
        Dialog charge = ShadowDialog.getLatestDialog();
        RecyclerView packages = charge.findViewById(R.id.recyclerView);
        assertEquals(6, packages.getAdapter().getItemCount());
        click(packages.getChildAt(0));
        assertTrue(AppDriver.until(() -> server.last("/rest/payment/unifiedorder") != null));
        assertTrue(server.last("/rest/payment/unifiedorder").body.contains("\"lvUserPaymentRuleId\":\"101\""));
        assertTrue(charge.isShowing());

        server.answer(RULES, 200, "{\"result\":0,\"description\":\"\",\"data\":\"\"}");
        try {
            click(live.findViewById(R.id.icon_charge_yellow));
            assertTrue(AppDriver.until(() -> "获取充值信息失败".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            server.reset();
        }
    }

    private static Intent tapIntent(long roomId) {
        return new Intent(AppDriver.app(), NewLiveModeActivity.class).putExtra("singleMoney", "10")
                .putExtra("lvToyId", 501).putExtra("lvRoomId", roomId).putExtra("roomNo", "A" + roomId);
    }

    /** Opens a room as a tap on it does (the intent ToyRoomsDialog sends), after the app's start. */
    private static NewLiveModeActivity open(long roomId) {
        NewLiveModeActivity live = enter(roomId);
        AppDriver.idle(2500); // past the entry animation's two seconds, after which the room's description shows
        return live;
    }

    /** Builds and shows the room as AppDriver.open does, keeping its controller so that the test can leave it. */
    private static NewLiveModeActivity enter(long roomId) {
        AppDriver.clicksOn();
        ActivityController<NewLiveModeActivity> room = Robolectric.buildActivity(NewLiveModeActivity.class, tapIntent(roomId));
        rooms.add(room);
        System.out.println(AppDriver.screen(room.setup().get()));
        return room.get();
    }

    private List<String> sent(String type) {
        List<String> found = new ArrayList<>();
        for (String message : room.received().subList(logged, room.received().size())) if (message.startsWith("{\"type\":\"" + type + "\"")) found.add(message);
        return found;
    }

    private List<String> directions() {
        List<String> found = new ArrayList<>();
        for (String message : sent("OP")) found.add(message.replaceAll(".*\"direction\":\"(\\w)\".*", "$1"));
        return found;
    }

    private int count(String path) {
        int n = 0;
        for (GameServer.Request request : server.requests()) if (request.path.equals(path)) n++;
        return n;
    }

    private static int shown(Class<? extends Dialog> type) {
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (type.isInstance(dialog)) n++;
        return n;
    }

    private static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : String.join("|", AppDriver.texts(dialog.getWindow().getDecorView()));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A user's tap, past the app's double-tap guard. */
    private static void click(View view) {
        AppDriver.pastDoubleTapGuard();
        AppDriver.tap(view);
        AppDriver.idle(300);
    }

    /** A finger on the middle of the view, given to its window: the view on top there takes it. */
    private static void touch(View view, int action) {
        assertNull(AppDriver.unseen(view));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        view.getRootView().dispatchTouchEvent(
                MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        AppDriver.idle(300);
    }

    /** How much of the video the screen shows above the game's controls. */
    private static int videoShown(NewLiveModeActivity live) {
        Rect video = place(live.findViewById(R.id.surfaceView)), controls = place(live.findViewById(R.id.ll_control));
        return (controls.isEmpty() ? video.bottom : Math.min(video.bottom, controls.top)) - video.top;
    }

    private static Rect place(View view) {
        Rect place = new Rect();
        view.getGlobalVisibleRect(place);
        return place;
    }

    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
