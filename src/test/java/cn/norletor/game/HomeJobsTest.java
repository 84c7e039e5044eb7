/*
 * Drives the app's main screen under Robolectric against a local GameServer that records every
 * request and can be told, path by path, what to answer. Each test signs in through main(), which
 * seeds a token and user id and starts the app, then taps views, pulls lists or calls page
 * actions, and checks the started intents, visible fragments, shown dialogs, toasts and the
 * requests the server received. setUp clears shared preferences and resets static state in
 * MainActivity, EventBus and RoomFragment so each test begins like a fresh process, and tearDown
 * drops the answers a test set. Private fields are reached by reflection, while AppDriver starts
 * screens, taps and lets the main looper run.
 */
package cn.norletor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.norletor.game.ui.activity.AddressListActivity;
import cn.norletor.game.ui.activity.ChargeActivity;
import cn.norletor.game.ui.activity.GameRegisterActivity;
import cn.norletor.game.ui.activity.LoginActivity;
import cn.norletor.game.ui.activity.MainActivity;
import cn.norletor.game.ui.activity.MessageActivity;
import cn.norletor.game.ui.activity.MyDollActivity;
import cn.norletor.game.ui.activity.MyGiftActivity;
import cn.norletor.game.ui.activity.NewLiveModeActivity;
import cn.norletor.game.ui.activity.PayListActivity;
import cn.norletor.game.ui.activity.RankActivity;
import cn.norletor.game.ui.activity.TicketActivity;
import cn.norletor.game.ui.activity.ToyListActivity;
import cn.norletor.game.ui.activity.ToySearchActivity;
import cn.norletor.game.ui.activity.ToySearchInputWordActivity;
import cn.norletor.game.ui.activity.WebViewActivity;
import cn.norletor.game.ui.activity.WebViewNewActivity;
import cn.norletor.game.ui.fragment.GiftChangeFragment;
import cn.norletor.game.ui.fragment.IndexFragment;
import cn.norletor.game.ui.fragment.MyFragment;
import cn.norletor.game.ui.fragment.RoomFragment;
import cn.norletor.game.utils.DollUrl;
import cn.norletor.game.utils.ShareDataUtils;
import cn.norletor.game.view.dialog.IndexCommonDialog;
import cn.norletor.game.view.dialog.JoinQunQRDialog;
import cn.norletor.game.view.dialog.NewComerDialog;
import cn.norletor.game.view.dialog.NewComerGraduateDialog;
import cn.norletor.game.view.dialog.QRCodeDialog;
import cn.norletor.game.view.dialog.ToyRoomsDialog;
import cn.norletor.game.view.dialog.TwoWithTitleDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;

/** The main tabs, the home feed and room lists, search, start-up popups, customer service and the my tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * User info path; answerWith edits fields of its reply such as showNewRedPacket and
     * showServiceQr, and count(USER) tells whether a tap fetched the user again.
     */
    private static final String USER = "/rest/user/infor";
    /**
     * count(CONTENT) measures home reloads, and the last ROOMS request shows which group
     * (lvToyGroupId) or word (keyWord) a list was loaded for.
     */
    private static final String CONTENT = "/v2/home/public/content", ROOMS = "/rest/toyroom/list";
    /**
     * Paths of the home popup list and the week card query; their replies decide which start-up
     * dialogs appear.
     */
    private static final String POPUPS = "/v2/homePopup/custom/getPopupList", WEEK_CARD = "/rest/user_sign/query";
    /**
     * The categories reply carries flags such as showRedPoint and showGraduate that answerWith
     * switches per test.
     */
    private static final String CATEGORIES = "/rest/lvActivity/getActivities";

    @Before
    public void setUp() throws Exception {
        AppDriver.server();
        // Clearing preferences also removes the token and user id, so main() must write them again
        // before each start.
        ShareDataUtils.clear(AppDriver.app());
        // A new process: the popups are not fetched yet and no room list is cached.
        setStatic(MainActivity.class, "popupFetched", false);
        // With the default instance null, the next EventBus.getDefault() builds a new bus, so
        // subscribers left registered by screens of an earlier test do not receive this test's
        // events.
        setStatic(EventBus.class, "defaultInstance", null);
        ((Map<?, ?>) getStatic(RoomFragment.class, "roomListCache")).clear();
        ((Map<?, ?>) getStatic(RoomFragment.class, "roomLoadTimes")).clear();
    }

    @After
    public void tearDown() {
        // The stand-in lives on for the other tests of the sandbox: drop the replies set here.
        AppDriver.server().reset();
    }

    /**
     * Walks the home tab: its parts and texts, group tabs loading their own room lists, pull to
     * refresh, the top entries, the bottom tab switches, a reload without groups, and the double
     * back press that exits.
     */
    @Test
    public void theHomeFeedShowsItsPartsAndItsTabsGroupsAndIconsWork() throws Exception {
        MainActivity main = main();
        IndexFragment index = fragment(main, IndexFragment.class);
        View view = index.getView();
        // onScreen checks that each listed view is shown, so a missing banner, search button or
        // entry fails here before any text is compared.
        assertTrue(AppDriver.onScreen(view, R.id.banner, R.id.page_rv, R.id.mTabLayout, R.id.viewpager, R.id.recycler_view,
                R.id.tv_my_msg, R.id.tv_my_kefu, R.id.rl_coin, R.id.search_button));
        List<String> texts = AppDriver.texts(view);
        // The collected texts are the failure message, so a missing label shows what was on screen
        // instead.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("全部", "毛绒公仔", "潮玩手办", "120", "首充双倍",
                "小雨 抓中了 皮卡丘公仔", "冬日暖心", "软萌抱枕上新", "登录随机得 10-50 币")));
        // The unread badge shows the count from the message reply, here 2.
        assertEquals("2", ((TextView) view.findViewById(R.id.red_msg)).getText().toString());
        // Six page entries in the adapter, and more than one laid out as children, so the row
        // really renders and is not only filled with data.
        assertEquals(6, ((RecyclerView) view.findViewById(R.id.page_rv)).getAdapter().getItemCount());
        assertTrue(((RecyclerView) view.findViewById(R.id.page_rv)).getChildCount() > 1);
        // Tab 0 (全部) lists three rooms.
        assertEquals(3, rooms(index, 0).getAdapter().getItemCount());

        ((TabLayout) view.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        // The tab change sends a new room list request; idling 1500 ms lets it reply and bind
        // before the checks.
        AppDriver.idle(1500);
        assertEquals("11", AppDriver.server().last(ROOMS).params.get("lvToyGroupId"));
        assertEquals(2, rooms(index, 1).getAdapter().getItemCount());

        // The request object is kept so the pull can be shown to send a new one, compared by
        // identity rather than by params.
        GameServer.Request shown = AppDriver.server().last(ROOMS);
        int loads = count(CONTENT);
        pull(view.findViewById(R.id.refresh_view));
        assertEquals(loads + 1, count(CONTENT));
        // the pull reloads the shown group's list
        assertTrue(AppDriver.server().last(ROOMS) != shown);
        assertEquals("11", AppDriver.server().last(ROOMS).params.get("lvToyGroupId"));

        // Drains intents queued by start-up so each started() below returns the screen opened by
        // the click just before it.
        drain();
        click(view.findViewById(R.id.rl_coin));
        assertEquals(ChargeActivity.class.getName(), started().getComponent().getClassName());
        click(view.findViewById(R.id.tv_my_msg));
        assertEquals(MessageActivity.class.getName(), started().getComponent().getClassName());
        click(view.findViewById(R.id.theme_to_show));
        Intent theme = started();
        // The theme entry passes its title as an extra, and opening that intent shows a
        // ToyListActivity with two toys.
        assertEquals("冬日暖心", theme.getStringExtra("title"));
        Activity list = AppDriver.open(theme);
        assertEquals(ToyListActivity.class, list.getClass());
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // The bottom buttons swap the shown fragment and hide the others; the index fragment
        // object survives and is shown again by btn_index.
        click(main.findViewById(R.id.btn_my));
        assertTrue(fragment(main, MyFragment.class).isVisible() && index.isHidden());
        click(main.findViewById(R.id.btn_gift_exchange));
        assertTrue(fragment(main, GiftChangeFragment.class).isVisible());
        click(main.findViewById(R.id.btn_index));
        assertTrue(index.isVisible());
        // a reload without groups keeps the tabs as they were
        answerWith(CONTENT, "toyGroups", JsonNull.INSTANCE);
        pull(view.findViewById(R.id.refresh_view));
        // Three tabs remain: 全部 plus the two groups from the first load.
        assertEquals(3, ((TabLayout) view.findViewById(R.id.mTabLayout)).getTabCount());

        // The first back press only toasts a warning and keeps the activity; a second one right
        // after finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再按一次返回键退出"));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Reproduces the order where the categories reply is handled before any home content has
     * arrived, and checks the red point survives a later pull whose categories request fails.
     */
    @Test
    public void theStudentRedPointShowsWhenTheCategoriesReplyCameBeforeTheHomeContent() throws Exception {
        // The first home content fails, so the categories' red points are handled first; the pull's categories fail.
        AppDriver.server().answer(CONTENT, 200, "{\"result\":1,\"description\":\"忙\"}");
        // showRedPoint is a map keyed by "7" with value true, matched against the categories the
        // content later shows.
        answerWith(CATEGORIES, "showRedPoint", JsonParser.parseString("{\"7\":true}"));
        View view = fragment(main(), IndexFragment.class).getView();
        // reset drops the failing content answer, so the pull's content load gets its normal reply
        // and only the categories fail.
        AppDriver.server().reset();
        AppDriver.server().answer(CATEGORIES, 200, "{\"result\":1,\"description\":\"忙\"}");
        pull(view.findViewById(R.id.refresh_view));
        assertTrue(AppDriver.onScreen(view, R.id.red_point));
    }

    /**
     * Covers the search path: hot words on the input screen, a blank word that opens nothing, a
     * real word that lists its rooms, and a hot word tap that starts a search for it.
     */
    @Test
    public void searchShowsHotWordsListsTheRoomsOfAWordAndIgnoresABlankOne() throws Exception {
        MainActivity main = main();
        drain();
        click(fragment(main, IndexFragment.class).getView().findViewById(R.id.search_button));
        Activity input = AppDriver.open(started());
        assertEquals(ToySearchInputWordActivity.class, input.getClass());
        AppDriver.idle(1000);
        ViewGroup hots = input.findViewById(R.id.mSearchHots);
        assertEquals(3, hots.getChildCount());

        EditText word = input.findViewById(R.id.mEditText);
        // Three spaces count as blank, so the search action starts no screen and started() stays
        // null.
        word.setText("   ");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(started());
        word.setText("皮卡丘");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = AppDriver.open(started());
        assertEquals(ToySearchActivity.class, result.getClass());
        AppDriver.idle(1500);
        // The search screen sends the typed word as keyWord to the room list, which answers with
        // one room.
        assertEquals("皮卡丘", AppDriver.server().last(ROOMS).params.get("keyWord"));
        assertEquals(1, ((RecyclerView) result.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // Tapping the second hot word starts the result screen with that word as its keyWord
        // extra.
        click(hots.getChildAt(1));
        assertEquals("小黄鸭", started().getStringExtra("keyWord"));
    }

    /**
     * Item 0 of tab 0 opens the live room right away, item 1 opens a ToyRoomsDialog of the toy's
     * rooms first, and the back-to-room bar uses the interrupt reply set here.
     */
    @Test
    public void aRoomTapOpensTheLiveRoomDirectlyOrThroughTheToysRoomList() throws Exception {
        // The interrupt reply names room 5004 / B01, which the rl_back_room bar must open later.
        AppDriver.server().answer("/rest/lvRoom/interrupt", 200,
                "{\"result\":0,\"data\":{\"seconds\":30,\"img\":\"\",\"name\":\"三丽鸥手办\",\"lvRoomId\":5004,\"roomNo\":\"B01\",\"lvToyId\":3003}}");
        MainActivity main = main();
        IndexFragment index = fragment(main, IndexFragment.class);
        RecyclerView list = rooms(index, 0);
        drain();
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent room = started();
        assertEquals(NewLiveModeActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(5001L, room.getLongExtra("lvRoomId", 0));
        assertEquals("A01", room.getStringExtra("roomNo"));
        assertEquals(3001, room.getIntExtra("lvToyId", 0));
        // singleMoney travels as a string extra, "20", not as a number.
        assertEquals("20", room.getStringExtra("singleMoney"));

        click(list.findViewHolderForAdapterPosition(1).itemView);
        // No screen starts for item 1; the dialog opens instead.
        assertNull(started());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ToyRoomsDialog && dialog.isShowing());
        assertTrue(AppDriver.onScreen(dialog.getWindow().getDecorView(), R.id.mRecyclerView, R.id.toy_rooms_close));
        RecyclerView choices = dialog.findViewById(R.id.mRecyclerView);
        assertEquals(2, choices.getAdapter().getItemCount());
        // Choosing the first room in the dialog opens it with that room's ids, 5002, A02 and toy
        // 3002.
        click(choices.findViewHolderForAdapterPosition(0).itemView);
        room = started();
        assertEquals(5002L, room.getLongExtra("lvRoomId", 0));
        assertEquals("A02", room.getStringExtra("roomNo"));
        assertEquals(3002, room.getIntExtra("lvToyId", 0));

        View back = index.getView().findViewById(R.id.rl_back_room);
        assertEquals(View.VISIBLE, back.getVisibility());
        click(back);
        room = started();
        assertEquals(5004L, room.getLongExtra("lvRoomId", 0));
        assertEquals("B01", room.getStringExtra("roomNo"));
    }

    /**
     * With showNewRedPacket on, the start-up NewComerDialog lists two packets; claiming it posts
     * the open request, checks in to room 5001 and opens that live room.
     */
    @Test
    public void theNewcomerRedPacketIsClaimedAndJoinsAFreeRoom() throws Exception {
        answerWith(USER, "showNewRedPacket", true);
        // an optional update already prompted for on an earlier launch does not hold the bonuses back
        AppDriver.server().answer("/rest/update/check", 200, "{\"result\":0,\"data\":{\"update\":\"1\",\"force\":0,\"version\":\"3.2.0\"}}");
        // The stored key joins the prefix with the update reply's version, 3.2.0, marking that
        // optional update as already prompted for.
        ShareDataUtils.putLong(AppDriver.app(), "dialog_download_tip_3.2.0", 1L);
        AppDriver.server().answer("/rest/redPacket/get", 200, "{\"result\":0,\"data\":[{\"name\":\"新人红包\",\"type\":\"coins\"},{\"name\":\"新人积分\",\"type\":\"BP\"}]}");
        MainActivity main = main();
        Dialog packet = shown(NewComerDialog.class);
        // Both packets from the reply are laid out as rows of the dialog's list.
        assertEquals(2, ((RecyclerView) packet.findViewById(R.id.recycler_view)).getChildCount());
        drain();
        click(packet.findViewById(R.id.tv_button));
        // The claim runs several requests in a row, so 1500 ms of idling lets them all reply
        // before the checks.
        AppDriver.idle(1500);
        assertEquals("POST", AppDriver.server().last("/rest/redPacket/open").method);
        assertEquals("5001", AppDriver.server().last("/rest/lvRoom/checkIn").params.get("roomId"));
        Intent room = started();
        assertEquals(NewLiveModeActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(5001L, room.getLongExtra("lvRoomId", 0));
    }

    /**
     * The week card dialog shows first; claiming it signs with its id, and then the two home
     * popups show one after the other: an image that routes by appUrl and a message whose
     * attachment is received.
     */
    @Test
    public void theWeekCardAndTheHomePopupsShowInTurnAndAreClaimed() throws Exception {
        AppDriver.server().answer(WEEK_CARD, 200,
                "{\"result\":0,\"data\":[{\"lvUserSignId\":88,\"coins\":10,\"title\":\"周卡福利\"}]}");
        AppDriver.server().answer(POPUPS, 200, "{\"result\":0,\"data\":{\"popupList\":["
                + "{\"popupType\":1,\"imgUrl\":\"\",\"appUrl\":\"pay\"},"
                + "{\"popupType\":2,\"messageInfo\":{\"lvUserMessageId\":77,\"messageType\":\"SYSTEM\",\"title\":\"圣诞礼物\","
                + "\"content\":\"送你20游戏币\",\"isReceive\":\"N\",\"attachmentList\":[{\"type\":\"coin\",\"name\":\"游戏币\",\"amount\":20}]}}]}}");
        MainActivity main = main();
        Dialog week = shown(IndexCommonDialog.class);
        assertTrue(AppDriver.texts(week.getWindow().getDecorView()).containsAll(Arrays.asList("周卡福利", "10游戏币")));
        // The week card query now answers an empty list, so any later query finds no card left to
        // show.
        AppDriver.server().answer(WEEK_CARD, 200, "{\"result\":0,\"data\":[]}");
        click(week.findViewById(R.id.tv_button));
        AppDriver.idle(1000);
        assertTrue(AppDriver.server().last("/rest/user_sign/sign").body.contains("\"lvUserSignId\":88"));

        // The image popup (popupType 1) shows once the week card is done; its appUrl "pay" routes
        // to ChargeActivity and the tap also closes it.
        Dialog image = showing(R.id.image);
        drain();
        click(image.findViewById(R.id.image));
        assertEquals(ChargeActivity.class.getName(), started().getComponent().getClassName());
        assertFalse(image.isShowing());
        // The message popup (popupType 2) follows the image and shows the message title.
        Dialog message = showing(R.id.tv_receive);
        assertTrue(AppDriver.texts(message.getWindow().getDecorView()).contains("圣诞礼物"));
        click(message.findViewById(R.id.tv_receive));
        AppDriver.idle(1000);
        // DollUrl.messageReceiveAttachment is a full URL, and the server records paths only, so
        // the base URL is cut off before the lookup.
        assertTrue(AppDriver.server().last(DollUrl.messageReceiveAttachment.replace(AppDriver.server().baseUrl(), "")).body.contains("\"lvUserMessageId\":77"));
        // After the receive request replies, the dialog marks the attachment as received.
        assertEquals(View.VISIBLE, message.findViewById(R.id.mReceived).getVisibility());
    }

    /**
     * With storage refused, the tv_my_kefu entry shows a TwoWithTitleDialog and fetches nothing;
     * with storage granted it logs the service open for user 1001; with showServiceQr on it shows
     * a QRCodeDialog instead.
     */
    @Test
    public void customerServiceNeedsStorageThenOpensQiYuOrTheServiceQr() throws Exception {
        MainActivity main = main();
        View kefu = fragment(main, IndexFragment.class).getView().findViewById(R.id.tv_my_kefu);
        Shadows.shadowOf(AppDriver.app()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Taken before the tap, so an equal count afterwards shows the refused tap sent no user
        // request.
        int asked = count(USER);
        click(kefu);
        AppDriver.idle(1000);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused instanceof TwoWithTitleDialog && refused.isShowing());
        assertEquals(asked, count(USER));
        refused.dismiss();

        Shadows.shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(kefu);
        AppDriver.idle(1000);
        // Compares one whole log line under the tag, including the user id 1001 set by main().
        assertTrue(logged("Unicorn", "openServiceActivity 抓娃娃在线客服 user 1001"));

        answerWith(USER, "showServiceQr", true);
        click(kefu);
        AppDriver.idle(1000);
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr instanceof QRCodeDialog && qr.isShowing());
    }

    /**
     * The share_content entry on the my tab opens a poster with the reward texts; saving toasts
     * and closes it, and a second open of the same dialog can be closed by the share button.
     */
    @Test
    public void inviteFriendsShowsThePosterToSaveOrShareOnWeChat() throws Exception {
        MainActivity main = main();
        click(main.findViewById(R.id.btn_my));
        View share = fragment(main, MyFragment.class).getView().findViewById(R.id.share_content);
        click(share);
        AppDriver.idle(1000);
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster.isShowing());
        assertTrue(AppDriver.texts(poster.getWindow().getDecorView()).containsAll(Arrays.asList("50游戏币",
                "一起来抓娃娃，包邮到家", "新朋友48小时内充值满10元，你即可获得50游戏币奖励", "累计获得奖励：100游戏币")));
        click(poster.findViewById(R.id.share_to_save));
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertFalse(poster.isShowing());

        click(share);
        AppDriver.idle(1000);
        // The same dialog object shows again, so the entry reuses one poster dialog rather than
        // building a new one.
        assertTrue(poster.isShowing());
        click(poster.findViewById(R.id.share_to_wechat));
        assertFalse(poster.isShowing());
    }

    /**
     * The rl_join_qun entry opens a JoinQunQRDialog; a long press on its code saves it with a
     * toast, and the qun red point is hidden afterwards.
     */
    @Test
    public void theFanGroupEntryShowsTheFansQrCode() throws Exception {
        MainActivity main = main();
        click(main.findViewById(R.id.btn_my));
        View my = fragment(main, MyFragment.class).getView();
        View join = my.findViewById(R.id.rl_join_qun);
        assertEquals(View.VISIBLE, join.getVisibility());
        click(join);
        AppDriver.idle(500);
        assertTrue(ShadowDialog.getLatestDialog() instanceof JoinQunQRDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.qr_container).performLongClick();
        AppDriver.idle(500);
        assertEquals("图片已保存至clawapp/MicroMsg/联盟抓娃娃/文件夹", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, my.findViewById(R.id.qun_red_point).getVisibility());
    }

    @Test
    public void theMyTabShowsTheProfileAndItsLinksOpenTheirScreens() throws Exception {
        ShareDataUtils.put(AppDriver.app(), "username", "抓娃娃小能手");
        MainActivity main = main();
        click(main.findViewById(R.id.btn_my));
        AppDriver.idle(1000);
        View my = fragment(main, MyFragment.class).getView();
        assertEquals("抓娃娃小能手", text(my, R.id.tv_name));
        assertEquals("ID:1001", text(my, R.id.tv_userId));
        assertEquals("120", text(my, R.id.tv_coin_my));
        assertEquals("2", text(my, R.id.tv_dollsum));
        assertEquals("1", text(my, R.id.tv_ticket_num));
        assertEquals("邀请好友得50币", text(my, R.id.mShareContent));
        assertFalse(text(my, R.id.mTvCurrentVersion).isEmpty());

        // Pairs of row id and the activity its tap must start, checked in order by the loop below.
        Object[][] links = {{R.id.rl_address, AddressListActivity.class}, {R.id.rl_my_doll, MyDollActivity.class},
                {R.id.rl_my_ticket, TicketActivity.class}, {R.id.rl_shop_exchange, MyGiftActivity.class},
                {R.id.rl_game_register, GameRegisterActivity.class}, {R.id.ll_coin, ChargeActivity.class},
                {R.id.rl_say, WebViewNewActivity.class}};
        drain();
        // Each click is followed by started(), which takes the intent off the queue, so every
        // check sees only its own row's screen.
        for (Object[] link : links) {
            click(my.findViewById((Integer) link[0]));
            assertEquals(((Class<?>) link[1]).getName(), started().getComponent().getClassName());
        }
        click(my.findViewById(R.id.user_info_edit_container));
        assertTrue(started().getStringExtra("url").endsWith("/h5/user/edit.html"));
        TextView agreement = my.findViewById(R.id.mUserAgreement);
        ((Spanned) agreement.getText()).getSpans(0, 4, ClickableSpan.class)[0].onClick(agreement);
        // The span's onClick does not go through click(), so this waits the same 500 ms of real
        // time the double-tap guard needs before the next tap.
        Thread.sleep(500);
        assertEquals(DollUrl.agreementUser, started().getStringExtra("url"));

        click(my.findViewById(R.id.rl_exist_app));
        AppDriver.idle(1000);
        assertEquals("POST", AppDriver.server().last("/rest/login/logout").method);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Logout removes the stored user id, so reading it returns the default 0.
        assertEquals(0L, ShareDataUtils.getLong(AppDriver.app(), "user_id", 0L));
    }

    /**
     * Checks the badge cap, each page action route, the page entries and banners, the graduate
     * dialog, and that a second MainActivity in the same process neither fetches popups again nor
     * shows the graduate dialog twice.
     */
    @Test
    public void entriesBannersAndBadgeFollowTheirRoutesAndPopupsComeOncePerProcess() throws Exception {
        AppDriver.server().answer("/rest/message/newMes", 200, "{\"result\":0,\"data\":\"150\"}");
        AppDriver.server().answer(POPUPS, 200, "{\"result\":0,\"data\":{\"popupList\":[{\"popupType\":1,\"imgUrl\":\"\",\"appUrl\":\"none\"}]}}");
        answerWith(CATEGORIES, "showGraduate", "Y");
        MainActivity main = main();
        IndexFragment index = fragment(main, IndexFragment.class);
        // An unread count of 150 is above 99, so the badge shows "99+".
        assertEquals("99+", text(index.getView(), R.id.red_msg));

        // Pairs of page action and the activity it must start; a value that is a web address opens
        // WebViewNewActivity.
        Object[][] routes = {{"comsuption", PayListActivity.class}, {"pay", ChargeActivity.class}, {"toy", MyDollActivity.class},
                {"rank", RankActivity.class}, {"http://example.invalid/h5/winter.html", WebViewNewActivity.class}};
        drain();
        for (Object[] route : routes) {
            index.onPageAction((String) route[0]);
            assertEquals(((Class<?>) route[1]).getName(), started().getComponent().getClassName());
        }
        // "none" matches no route and starts nothing.
        index.onPageAction("none");
        assertNull(started());
        // "gift" starts no activity but switches the main screen to the gift exchange tab.
        index.onPageAction("gift");
        AppDriver.idle(500);
        assertTrue(fragment(main, GiftChangeFragment.class).isVisible());
        // Returns to the home tab so page_rv and the banner are laid out for the taps below.
        click(main.findViewById(R.id.btn_index));

        RecyclerView pages = index.getView().findViewById(R.id.page_rv);
        click(pages.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(ChargeActivity.class.getName(), started().getComponent().getClassName());
        // Collects, depth first, the banner's image views that have click listeners; index 1 is
        // the second such image.
        List<ImageView> banners = clickable(index.getView().findViewById(R.id.banner), new ArrayList<>());
        click(banners.get(1));
        Intent image = started();
        assertEquals(WebViewActivity.class.getName(), image.getComponent().getClassName());
        // The banner opens WebViewActivity with type 3.
        assertEquals(3, image.getIntExtra("type", 0));

        assertEquals(1, shownCount(NewComerGraduateDialog.class));
        assertTrue(ShareDataUtils.getBoolean(AppDriver.app(), "isShowGraduate", false));
        // Counts taken before the second launch; equal counts afterwards show the static
        // popupFetched flag kept the new activity from asking again.
        int popups = count(POPUPS), shownPopups = ShadowDialog.getShownDialogs().size();
        Activity again = AppDriver.open(new Intent(AppDriver.app(), MainActivity.class));
        AppDriver.idle(1500);
        assertEquals(popups, count(POPUPS));
        assertEquals(1, shownCount(NewComerGraduateDialog.class));
        again.finish();
    }

    // --- helpers ---

    private MainActivity main() {
        // With a token and a user id stored, start-up goes to MainActivity; the assertion below
        // fails if the app opens another screen first.
        ShareDataUtils.put(AppDriver.app(), "usrToken", "token-1");
        ShareDataUtils.putLong(AppDriver.app(), "user_id", 1001L);
        Activity screen = AppDriver.start();
        assertEquals(MainActivity.class, screen.getClass());
        // One second of idling lets start-up requests reply and the home fragment bind before
        // tests read its views.
        AppDriver.idle(1000);
        return (MainActivity) screen;
    }

    /**
     * Returns the first fragment of the given type among those the activity's support fragment
     * manager holds, or null when there is none.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The room list of the group tab at this position. */
    private static RecyclerView rooms(IndexFragment index, int position) {
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which equals the
        // position with default ids; a page not created yet gives null and the next line throws.
        Fragment page = index.getChildFragmentManager().findFragmentByTag("f" + position);
        return page.getView().findViewById(R.id.recycler_view);
    }

    /** A pull on the list, as the user's finger gives it. */
    private static void pull(View layout) throws Exception {
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener; calling
        // onRefresh on it runs the same reload a finger pull starts, without the gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        AppDriver.idle(1500);
    }

    /** A tap, then time enough for the next one to pass the app's double-tap guard (500 ms of real time). */
    private static void click(View view) {
        AppDriver.tap(view);
        AppDriver.pastDoubleTapGuard();
    }

    private static Intent started() {
        // getNextStartedActivity removes the intent it returns from Robolectric's queue and gives
        // null when the queue is empty, so each call consumes one started screen.
        return Shadows.shadowOf(AppDriver.app()).getNextStartedActivity();
    }

    private static void drain() {
        // Loops until the queue is empty, dropping every intent started so far.
        while (started() != null) {
            // screens opened earlier
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Counts every recorded request whose path equals the given one exactly, across all requests
     * the server has seen.
     */
    private static int count(String path) {
        int n = 0;
        for (GameServer.Request request : AppDriver.server().requests()) if (request.path.equals(path)) n++;
        return n;
    }

    /**
     * Only a dialog that is still showing matches; the error lists every dialog shown so far to
     * help find what appeared instead.
     */
    private static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (type.isInstance(dialog) && dialog.isShowing()) return dialog;
        throw new AssertionError("no " + type.getSimpleName() + " in " + ShadowDialog.getShownDialogs());
    }

    /**
     * Counts dismissed dialogs too, since getShownDialogs keeps every dialog shown, so a value of
     * 1 means the type was shown exactly once.
     */
    private static int shownCount(Class<? extends Dialog> type) {
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (type.isInstance(dialog)) n++;
        return n;
    }

    /** The showing dialog that holds a view with this id. */
    private static Dialog showing(int id) {
        // Finds the dialog by a view it holds rather than by class, for popups told apart only by
        // their layout.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog;
        throw new AssertionError("no showing dialog with " + id);
    }

    /**
     * Walks the tree depth first in child order and appends to the given list, which is also
     * returned.
     */
    private static List<ImageView> clickable(View view, List<ImageView> into) {
        if (view instanceof ImageView && view.hasOnClickListeners()) into.add((ImageView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clickable(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /**
     * True only when a log line under the tag equals the message exactly.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) if (item.msg.equals(message)) return true;
        return false;
    }

    /** Answers a path with its data file, one field of "data" changed. */
    private static void answerWith(String path, String field, Object value) throws Exception {
        // The path without its leading slash names the data file; for USER that is
        // rest/user/infor.json under GameServer.DATA_DIR.
        File file = new File(GameServer.DATA_DIR, path.substring(1) + ".json");
        JsonObject reply = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject data = reply.getAsJsonObject("data");
        // A Boolean stays a JSON boolean and a JsonElement (JsonNull included) is added as is;
        // anything else becomes a string, so "Y" is sent as a string.
        if (value instanceof Boolean) data.addProperty(field, (Boolean) value);
        else if (value instanceof JsonElement) data.add(field, (JsonElement) value);
        else data.addProperty(field, String.valueOf(value));
        // The edited reply answers the path with status 200 until reset() drops it.
        AppDriver.server().answer(path, 200, reply.toString());
    }

    /**
     * Reads a static field, private or not, by passing null as the receiver.
     */
    private static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /**
     * Writes a static field the same way, so tests can set flags that the app keeps for the whole
     * process.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
