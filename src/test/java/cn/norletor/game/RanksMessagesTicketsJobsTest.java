/*
 * Drives the leaderboards, the message centre and the ticket pages through the real app under
 * Robolectric, with AppDriver doing the taps and the waits and GameServer answering and recording
 * each HTTP request. Each test first stores a signed-in state. It then reaches a screen by taps
 * and checks what the screen shows and what the requests carried. Message links are checked
 * through tapLink or openLink, which find the message row by position. Tests that override a
 * server reply restore the default replies with reset, so later steps see the normal data. The
 * main field holds the home screen that openMessages started, for the test that stops and restarts
 * it.
 */
package cn.norletor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.util.Arrays.asList;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.norletor.game.ui.activity.ChargeActivity;
import cn.norletor.game.ui.activity.MessageActivity;
import cn.norletor.game.ui.activity.MyDollActivity;
import cn.norletor.game.ui.activity.PayListActivity;
import cn.norletor.game.ui.activity.RankActivity;
import cn.norletor.game.ui.activity.TicketActivity;
import cn.norletor.game.ui.activity.WebViewNewActivity;
import cn.norletor.game.ui.fragment.CatchOneRankFragment;
import cn.norletor.game.ui.fragment.GiftChangeFragment;
import cn.norletor.game.ui.fragment.RankCatchFragment;
import cn.norletor.game.ui.fragment.RankCatchIntegralFragment;
import cn.norletor.game.utils.ShareDataUtils;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;

/** The leaderboards and their sharing, the message centre, my tickets. */
@RunWith(RobolectricTestRunner.class)
public class RanksMessagesTicketsJobsTest {
    /**
     * The message list's path, used both to override that list's reply and to check which request
     * came last.
     */
    private static final String MESSAGES = "/rest/message/messageList";

    @Before
    public void signedIn() {
        AppDriver.clicksOn();
        AppDriver.server();
        // Clearing first means only the token and user id below are stored, so every test starts
        // from the same signed-in state whatever earlier tests saved.
        ShareDataUtils.clear(AppDriver.app());
        ShareDataUtils.put(AppDriver.app(), "usrToken", "token-1");
        ShareDataUtils.putLong(AppDriver.app(), "user_id", 1001L);
    }

    @Test
    public void aMessageLinkOpensTheBoardsWhoseRankIsSharedAndSaved() {
        ShareDataUtils.put(AppDriver.app(), "username", "小熊"); // kept at login
        // Position 2 is the leaderboard link, the same position messageLinksOpenTheirScreens
        // expects to start RankActivity.
        Activity rank = openLink(openMessages(), 2);
        assertEquals(RankActivity.class, rank.getClass());
        // Only this check waits; the checks after it on the same boards rely on that load having
        // finished.
        assertTrue(AppDriver.until(() -> AppDriver.texts(board(rank, RankCatchFragment.class)).contains("抓神阿杰")));
        assertTrue(AppDriver.texts(board(rank, RankCatchFragment.class)).contains("娃娃收藏家"));
        assertTrue(AppDriver.texts(board(rank, RankCatchIntegralFragment.class)).contains("积分数：1520"));

        AppDriver.tap(board(rank, RankCatchFragment.class).findViewById(R.id.share_container));
        // Waits both for a dialog to exist and for its title text, so an older dialog still listed
        // as latest does not satisfy the check.
        assertTrue(AppDriver.until(() -> ShadowDialog.getLatestDialog() != null
                && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("斩获大神榜")));
        Dialog share = ShadowDialog.getLatestDialog();
        // The player's name on the card is the username stored above; the two ranks and the slogan
        // come from the server's share data.
        assertTrue(AppDriver.texts(share.getWindow().getDecorView()).containsAll(asList(
                "小熊", "第4名", "第2名", "我在全国榜单上抓出了好成绩，快来挑战我！")));
        assertNotNull(AppDriver.server().last("/rank/shareContent"));

        AppDriver.tap(share.findViewById(R.id.share_to_wechat));
        // The card goes to the WeChat SDK, which (no WeChat here) refuses it.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(item -> item.msg.startsWith("sendReq")));
        // Gives the dialog time to close after the tap before its state is checked.
        AppDriver.idle(700);
        assertFalse(share.isShowing());
        // The taps below still use the share reference, so they rely on the board showing the same
        // dialog object again rather than a new one.
        AppDriver.tap(board(rank, RankCatchFragment.class).findViewById(R.id.share_container));
        AppDriver.idle(1000);
        AppDriver.tap(share.findViewById(R.id.share_to_save));
        AppDriver.idle(600);
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isShowing());
    }

    @Test
    public void rankDatesFollowTheWeekAndShortBoardsShowTheEmptyView() {
        Activity rank = AppDriver.open(new Intent(AppDriver.app(), RankActivity.class));
        AppDriver.idle(1500);
        DateTimeFormatter day = DateTimeFormatter.ofPattern("yyyy.MM.dd"), shortDay = DateTimeFormatter.ofPattern("MM.dd");
        // with(DayOfWeek.MONDAY) moves within the Monday-to-Sunday week, so a Sunday maps to the
        // Monday six days before it, not the next one.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY), lastMonday = monday.minusWeeks(1);
        // The period's first day is printed with its year, its last day (Monday plus six) as month
        // and day only, e.g. "yyyy.MM.dd - MM.dd".
        String thisWeek = "本期时间：" + monday.format(day) + " - " + monday.plusDays(6).format(shortDay);
        assertEquals(thisWeek, text(rank, R.id.content));
        assertEquals("查看上期", text(rank, R.id.button));
        assertEquals(View.GONE, board(rank, RankCatchFragment.class).findViewById(R.id.empty_view).getVisibility());

        // The same button toggles between this period and the last, and its label swaps to match.
        AppDriver.tap(rank, R.id.button);
        AppDriver.idle(1000);
        assertEquals("上期时间：" + lastMonday.format(day) + " - " + lastMonday.plusDays(6).format(shortDay), text(rank, R.id.content));
        assertEquals("查看本期", text(rank, R.id.button));
        assertEquals("true", AppDriver.server().last("/rest/lvUserCatchedToy/week/rank").params.get("lastPeriod"));
        // Three entries (the user and two others), none, or the user alone: each board shows its empty view.
        assertEquals(View.VISIBLE, board(rank, RankCatchFragment.class).findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.VISIBLE, board(rank, RankCatchIntegralFragment.class).findViewById(R.id.empty_view).getVisibility());
        ((ViewPager) rank.findViewById(R.id.viewPager)).setCurrentItem(2);
        AppDriver.idle(1000);
        assertEquals(View.VISIBLE, board(rank, CatchOneRankFragment.class).findViewById(R.id.rl_empty_view).getVisibility());

        AppDriver.tap(rank, R.id.button);
        AppDriver.idle(1000);
        assertEquals(thisWeek, text(rank, R.id.content));
        // Rank 0 is "not ranked": the board shows, without sharing.
        assertTrue(AppDriver.texts(board(rank, CatchOneRankFragment.class)).containsAll(asList("未上榜", "进洞次数：9")));
        // INVISIBLE, not GONE: the share control keeps its place in the layout while it cannot be
        // used.
        assertEquals(View.INVISIBLE, board(rank, CatchOneRankFragment.class).findViewById(R.id.share_container).getVisibility());
    }

    @Test
    public void theMessageCentreListsClaimsAndClearsAfterItsConfirm() {
        Activity messages = openMessages();
        assertTrue(AppDriver.texts(row(messages, 0)).containsAll(asList("注册送积分", "有效期至：2026.12.31", "领取")));
        assertTrue(AppDriver.texts(row(messages, 1)).contains("已领取"));

        // Row 0 is the unclaimed reward; its claim goes out as a POST whose JSON body names the
        // message and its type.
        AppDriver.tap(row(messages, 0).findViewById(R.id.tv_receive));
        AppDriver.idle(1000);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        GameServer.Request claim = AppDriver.server().last("/rest/message/receiveAttachment");
        assertEquals("POST", claim.method);
        assertTrue(claim.body.contains("\"lvUserMessageId\":8547360") && claim.body.contains("\"messageType\":\"REWARD\""));

        // The request count before the tap proves that only showing the confirm dialog sends
        // nothing.
        int before = AppDriver.server().requests().size();
        AppDriver.tap(messages, R.id.right_button);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).contains("确定清空所有消息吗？"));
        assertEquals(before, AppDriver.server().requests().size());
        // the server's next list is empty: the empty view covers the cleared rows
        List<String> cleared = AppDriver.texts(messages.findViewById(R.id.rv_msg));
        // The try/finally puts the default replies back even if the tap throws, so later requests
        // and tests get the full list again.
        AppDriver.server().answer(MESSAGES, 200, "{\"result\":0,\"data\":{\"list\":[]}}");
        try {
            AppDriver.tap(confirm.findViewById(R.id.tv_right));
            AppDriver.idle(1000);
        } finally {
            AppDriver.server().reset();
        }
        assertNotNull(AppDriver.server().last("/rest/message/cleanMes"));
        // The last request is a fresh list fetch, so the clear is followed by a reload and not
        // just a local wipe.
        assertEquals(MESSAGES, AppDriver.server().requests().get(AppDriver.server().requests().size() - 1).path);
        List<String> seen = AppDriver.seenTexts(messages.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("暂无消息") && Collections.disjoint(seen, cleared));
    }

    @Test
    public void messageLinksOpenTheirScreens() {
        Activity messages = openMessages();
        Class<?>[] screens = {RankActivity.class, ChargeActivity.class, PayListActivity.class, MyDollActivity.class};
        // Positions 2 to 5 map, in order, to the four screens in the array.
        for (int i = 0; i < screens.length; i++) assertEquals(screens[i].getName(), tapLink(messages, 2 + i).getComponent().getClassName());

        // On a device the home screen is stopped under the message centre and restarted on back.
        AppDriver.controller(main).pause().stop();
        // Position 6 starts no activity. Its effect shows on the home screen instead: after the
        // restart, that screen's GiftChangeFragment is not hidden.
        assertEquals(null, tapLink(messages, 6));
        AppDriver.controller(main).restart().resume();
        assertFalse(fragment(main, GiftChangeFragment.class).isHidden());

        // a refused micro-game or PK request leaves the micro-game and invite links working
        AppDriver.server().answer("/rest/lvLuckyDraw/toMicroGame", 500, "{\"result\":1,\"description\":\"服务器繁忙\"}");
        AppDriver.server().answer("/rest/pk/toPk", 500, "{\"result\":1,\"description\":\"服务器繁忙\"}");
        assertNull(tapLink(messages, 8));
        assertNull(tapLink(messages, 9));
        AppDriver.server().reset();
        // After reset, the same link starts a web page whose url comes from the micro-game reply.
        assertTrue(tapLink(messages, 8).getStringExtra("url").endsWith("/h5/microgame.html"));
        // the PK link's id follows "pkActivityId=" in its address
        Intent pk = tapLink(messages, 9);
        // The server received the id taken from the link's address; the page url carries it again.
        assertEquals("12", AppDriver.server().last("/rest/pk/toPk").params.get("pkActivityId"));
        assertTrue(pk.getStringExtra("url").endsWith("/h5/pk.html?pkActivityId=12"));
        // a PK reply that names no page opens nothing, and leaves the invite link working
        AppDriver.server().answer("/rest/pk/toPk", 200, "{\"result\":0,\"data\":{}}");
        assertNull(tapLink(messages, 9));
        AppDriver.server().reset();
        Intent invite = tapLink(messages, 7);
        // The invite url is built on the server's base url rather than taken as an absolute
        // address.
        assertEquals(AppDriver.server().baseUrl() + "/h5/invite.html", invite.getStringExtra("url"));
        assertNotNull(invite.getStringExtra("endPicture"));
        // the last message has a link for the app only (no forwardUrl)
        Intent web = tapLink(messages, 10);
        assertEquals(WebViewNewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/h5/weekend.html"));
    }

    @Test
    public void myTicketsListEachStateAndUsingOneRedeemsItByCode() {
        Activity main = AppDriver.start();
        AppDriver.tap(main.findViewById(R.id.btn_my));
        AppDriver.idle(500);
        AppDriver.tap(main, R.id.rl_my_ticket);
        Activity tickets = AppDriver.follow(main);
        assertEquals(TicketActivity.class, tickets.getClass());
        ViewPager pager = tickets.findViewById(R.id.view_pager);
        // Each ticket page is found by the status argument its fragment was created with, not by
        // its place in the pager.
        assertTrue(AppDriver.texts(page(tickets, "PR")).containsAll(asList("选款卡", "充值加赠券", "使用")));
        assertTrue(AppDriver.texts(page(tickets, "USED")).contains("2026.11.28 已使用"));
        // The third page is only created and loaded once the pager moves to it.
        pager.setCurrentItem(2);
        AppDriver.idle(1000);
        assertEquals(View.VISIBLE, page(tickets, "EP").findViewById(R.id.ticket_empty).getVisibility());

        RecyclerView list = page(tickets, "PR").findViewById(R.id.ticket_list);
        // Row 1 of the usable list is the ticket whose code the redeem request must carry.
        AppDriver.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_use));
        AppDriver.idle(1000);
        GameServer.Request use = AppDriver.server().last("/rest/lvProps/receiveProps");
        assertTrue(use.body.contains("\"couponCode\":\"PAY20261202\""));
        assertEquals(ChargeActivity.class.getName(), Shadows.shadowOf(AppDriver.app()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Set by openMessages and read by messageLinksOpenTheirScreens to pause and restart the home
     * screen and find its fragment; JUnit makes a new test instance for each test, so it is null
     * until openMessages runs.
     */
    private FragmentActivity main;

    private Activity openMessages() {
        main = (FragmentActivity) AppDriver.start();
        AppDriver.tap(main, R.id.tv_my_msg);
        Activity messages = AppDriver.follow(main);
        assertEquals(MessageActivity.class, messages.getClass());
        return messages;
    }

    /** Taps the link of the message at this place and opens the screen it starts. */
    private static Activity openLink(Activity messages, int position) {
        // Unlike tapLink, this opens the started screen through AppDriver.follow, so its views can
        // be used.
        AppDriver.tap(row(messages, position).findViewById(R.id.tv_join));
        return AppDriver.follow(messages);
    }

    /** Taps the link of the message at this place and gives the screen it starts, unopened (null if none). */
    private static Intent tapLink(Activity messages, int position) {
        while (Shadows.shadowOf(AppDriver.app()).getNextStartedActivity() != null) ;
        // The empty loop above drains the queue of started activities, so the intent returned
        // below comes only from this tap, and null means the tap started nothing.
        AppDriver.tap(row(messages, position).findViewById(R.id.tv_join));
        // Links that first ask the server, such as the PK and micro-game ones, start their screen
        // only after the reply, so the wait must come before the queue is read.
        AppDriver.idle(1000);
        return Shadows.shadowOf(AppDriver.app()).getNextStartedActivity();
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_msg);
        // Scrolling first lets the row at a far position be laid out.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and
        // reading itemView would then throw.
        list.scrollToPosition(position);
        AppDriver.idle(200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View board(Activity rank, Class<? extends Fragment> type) {
        // Returns the fragment's root view; a board whose fragment is absent or not yet created
        // fails here with a NullPointerException.
        return fragment((FragmentActivity) rank, type).getView();
    }

    private static View page(Activity tickets, String status) {
        for (Fragment f : ((FragmentActivity) tickets).getSupportFragmentManager().getFragments()) {
            // Fragments without arguments are skipped; null comes back when no page has this
            // status.
            if (f.getArguments() != null && status.equals(f.getArguments().getString("status"))) return f.getView();
        }
        return null;
    }

    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        // Gives the first fragment of the type in the support manager's list, or null when none is
        // attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
