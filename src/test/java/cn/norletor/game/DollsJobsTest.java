/*
 * Drives the app under Robolectric through the doll backpack, its send, exchange and gift jobs,
 * shipped orders and the address book. Each test starts from signed-in preferences, walks taps
 * from the main screen into the screen it checks, then asserts on what is shown and on the
 * requests the GameServer recorded, which count and GameServer.last find by path. Replies arrive
 * asynchronously, so waitFor polls AppDriver.until and fails the test if the condition never
 * holds. Tests that swap a server answer call reset in a finally block, so later tests get the
 * default replies again.
 */
package cn.norletor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.norletor.game.bean.DollBean;
import cn.norletor.game.ui.activity.AddAddressActivity;
import cn.norletor.game.ui.activity.AddressListActivity;
import cn.norletor.game.ui.activity.ConfirmSendActivity;
import cn.norletor.game.ui.activity.MainActivity;
import cn.norletor.game.ui.activity.MyDollActivity;
import cn.norletor.game.ui.activity.MyGiftActivity;
import cn.norletor.game.ui.activity.WebViewNewActivity;
import cn.norletor.game.ui.viewholder.DownMatchDialog;
import cn.norletor.game.utils.ShareDataUtils;
import cn.norletor.game.utils.address.bean.City;
import cn.norletor.game.utils.address.bean.County;
import cn.norletor.game.utils.address.bean.Province;
import cn.norletor.game.utils.address.bean.Street;
import cn.norletor.game.view.dialog.CheckToyDialog;
import cn.norletor.game.view.dialog.CheckToyDonateDialog;
import cn.norletor.game.view.dialog.DollSelectDialog;
import cn.norletor.game.view.dialog.SimpleDialog;
import cn.norletor.game.view.dialog.ToyDonateDialog;
import cn.norletor.game.view.loading.LyyLoadingView;

import com.alipay.sdk.app.AlipayAnswers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.GameServer;

/** The backpack of won dolls, styles, shipping, points, gifts, tracking; addresses. */
@RunWith(RobolectricTestRunner.class)
public class DollsJobsTest {
    /**
     * Request paths; ADDRESSES + "HasNotice" is the one the address list screen loads, while
     * ADDRESSES alone is counted when the confirm screen loads its address.
     */
    private static final String DOLLS = "/rest/lvUserCatchedToy/list", ADDRESSES = "/rest/lvAddress/list";

    /**
     * Preferences are cleared before the token and user id are put, so a flag a test writes, such
     * as "present" being false, does not carry into the next test.
     */
    @Before
    public void signedIn() {
        AppDriver.server();
        ShareDataUtils.clear(AppDriver.app());
        ShareDataUtils.put(AppDriver.app(), "usrToken", "token-1");
        ShareDataUtils.putLong(AppDriver.app(), "user_id", 1001L);
        AppDriver.clicksOn();
    }

    /** The my tab's dolls open the backpack: each tab lists its dolls; the sort popup; the rules dialog. */
    @Test
    public void backpackListsEachTabSortsAndShowsTheRules() {
        // openBackpack waits for three deposit rows; across the tests row 0 is doll 101, row 1 is
        // doll 102 and row 2 is doll 103, as the request checks below show.
        MyDollActivity dolls = openBackpack();
        ViewPager pager = dolls.findViewById(R.id.viewPager);
        // Four pages: deposit, shipped, exchanged and given; without the present flag the given
        // page is dropped, as selectionPostageAndAddressRules shows.
        assertEquals(4, pager.getAdapter().getCount());
        View deposit = page(dolls, 0);
        assertTrue(AppDriver.texts(deposit).contains("皮卡丘公仔"));
        assertTrue(AppDriver.texts(deposit).contains("满3件包邮"));
        // the sort popup: fewest points first
        AppDriver.tap(deposit.findViewById(R.id.ll_select_time));
        // The popup fetched after the first tap is also used for the second sort choice.
        PopupWindow popup = Shadows.shadowOf(AppDriver.app()).getLatestPopupWindow();
        AppDriver.tap(popup.getContentView().findViewById(R.id.order2));
        // Row 0 is read through rowText, which lays the list out first if that row has not been
        // bound yet.
        assertEquals("小黄鸭", rowText(deposit, 0, R.id.tvDollName));
        // by auto-exchange time, the latest first: the unpaused dolls' times lie 26 days apart
        AppDriver.tap(deposit.findViewById(R.id.ll_select_time));
        AppDriver.tap(popup.getContentView().findViewById(R.id.order3));
        assertEquals("哆啦A梦", rowText(deposit, 0, R.id.tvDollName));
        // the rules, from the list's reply
        AppDriver.tap(dolls, R.id.right_button);
        // shown returns the newest dialog still showing, skipping loading views.
        Dialog rules = shown();
        assertTrue(((TextView) rules.findViewById(R.id.mDesc)).getText().toString().startsWith("娃娃寄存30天后"));
        AppDriver.tap(rules.findViewById(R.id.iv_close));
        // shipped, exchanged, given
        pager.setCurrentItem(1);
        // Switching pages starts the shipped list's load, so its two rows are polled for rather
        // than read at once.
        waitFor(() -> rows(page(dolls, 1), R.id.recycler_view) == 2);
        // the list, its empty view and the notice board: no stray row views
        assertEquals(3, ((ViewGroup) page(dolls, 1)).getChildCount());
        pager.setCurrentItem(2);
        waitFor(() -> AppDriver.texts(page(dolls, 2)).contains("兔子抱枕"));
        // The exchanged and given pages are checked for the absence of the exchange-for-points
        // label.
        assertFalse(AppDriver.texts(page(dolls, 2)).contains("兑换积分"));
        pager.setCurrentItem(3);
        waitFor(() -> AppDriver.texts(page(dolls, 3)).contains("未被领取"));
        assertFalse(AppDriver.texts(page(dolls, 3)).contains("兑换积分"));
        // Prints the screen's dump to standard output and asserts nothing.
        System.out.println(AppDriver.screen(dolls));
    }

    /** A doll's style button loads its styles; no stock, no coupon left and no styles are answered. */
    @Test
    public void styleButtonLoadsTheStylesAndItsChecksAnswer() {
        MyDollActivity dolls = openBackpack();
        View deposit = page(dolls, 0);
        // styleButton returns only after a new getToySKU request has been counted and half a
        // second more has passed, so the dialog below is the reply's.
        styleButton(deposit, 0);
        assertEquals("101", AppDriver.server().last("/rest/lvUserCatchedToy/getToySKU").params.get("lvUserCatchedToyId"));
        DollSelectDialog styles = (DollSelectDialog) shown();
        assertEquals("剩余选款券：1张", ((TextView) styles.findViewById(R.id.tv_ticket_num)).getText().toString());
        // Row 0's style is out of stock: the dialog stays and only a toast answers.
        tapRow(styles.findViewById(R.id.mRecyclerView), 0);
        assertEquals("您所选款式库存不足", ShadowToast.getTextOfLatestToast());
        AppDriver.clicksOn();
        tapRow(styles.findViewById(R.id.mRecyclerView), 1);
        // Choosing an in-stock style closes the dialog and writes the style's name into doll 101's
        // row.
        assertFalse(styles.isShowing());
        assertEquals("蓝色款", rowText(deposit, 0, R.id.tv_choose_style));
        // the one coupon is used up
        styleButton(deposit, 1);
        // Doll 102 asks for a style after the single coupon was spent on doll 101, so the same
        // pick now answers with the coupon toast.
        AppDriver.clicksOn();
        tapRow(shown().findViewById(R.id.mRecyclerView), 1);
        assertEquals("您的选款券数量不足", ShadowToast.getTextOfLatestToast());
        // Closed here so it is not still showing when the next style button is tapped.
        shown().dismiss();
        // a doll without styles
        styleButton(deposit, 2);
        // A doll without styles gets only a toast, which comes with the reply, so it is polled
        // for.
        waitFor(() -> "该商品暂无可选的款式".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** One doll ships with postage: the first address, a changed address, the postage dialog, an unpaid payment. */
    @Test
    public void oneDollShipsWithPostageToAChangedAddressAndAnUnpaidPaymentKeepsTheOrder() {
        MyDollActivity dolls = openBackpack();
        View deposit = page(dolls, 0);
        tapRow(deposit.findViewById(R.id.recyclerView), 0);
        Activity confirm = confirmSend(dolls, deposit);
        // One doll, doll 101, pays 10.0 postage; two pay 6.0 and three ship free, as the other
        // tests check.
        assertEquals("总计1件    邮费10.0元    5天内发货", text(confirm, R.id.tv_tip));
        // change the address: the list in pick mode returns the tapped one
        AppDriver.clicksOn();
        AppDriver.tap(confirm, R.id.top_address);
        Activity list = AppDriver.follow(confirm);
        assertEquals(AddressListActivity.class, list.getClass());
        // The list in pick mode loads its two addresses; tapping the second finishes it, and
        // returnResult hands its result back to the confirm screen.
        waitFor(() -> rows(list.getWindow().getDecorView(), R.id.mRecyclerView) == 2);
        tapRow(list.findViewById(R.id.mRecyclerView), 1);
        returnResult(confirm, list);
        assertEquals("李四", text(confirm, R.id.tv_name));
        // the postage dialog, then the payment, which the Alipay stand-in answers unpaid
        int userInfo = count("/rest/user/infor");
        AppDriver.clicksOn();
        AppDriver.tap(confirm, R.id.rl_btn);
        Dialog postage = shown();
        assertEquals("3件商品包邮，1件需补运费10.0元", ((TextView) postage.findViewById(R.id.tv_content)).getText().toString());
        AppDriver.tap(postage.findViewById(R.id.tv_right));
        waitFor(() -> count("/rest/user/infor") > userInfo);
        AppDriver.idle(1000);
        GameServer.Request apply = AppDriver.server().last("/rest/lvPlayToy/apply2");
        // The order carries the second address, id 32, picked above, and doll 101.
        assertTrue(apply.body, apply.body.contains("\"lvUserAddressId\":32") && apply.body.contains("\"lvUserCatchedToyIds\":\"101\""));
        assertFalse(confirm.isFinishing());
        // With the payment unpaid, no send-success toast is shown and the screen stays open.
        assertFalse("申请发货成功".equals(ShadowToast.getTextOfLatestToast()));
        // back from the payment app unpaid: the count is checked again and the screen stays
        int checks = count("/rest/user/infor");
        // The activity's own Instrumentation, read by reflection, pauses and resumes the screen as
        // leaving for the payment app and coming back would.
        Instrumentation system = ReflectionHelpers.getField(confirm, "mInstrumentation");
        system.callActivityOnPause(confirm);
        system.callActivityOnResume(confirm);
        // Resuming asks for the user info again; the poll waits for that extra request before
        // checking the screen.
        waitFor(() -> count("/rest/user/infor") > checks);
        AppDriver.idle(500);
        assertFalse(confirm.isFinishing());
        // paid (set by the test alone): the order is confirmed and the screen closes
        AlipayAnswers.paid(true);
        try {
            AppDriver.clicksOn();
            AppDriver.tap(confirm, R.id.rl_btn);
            AppDriver.tap(shown().findViewById(R.id.tv_right));
            waitFor(() -> "申请发货成功".equals(ShadowToast.getTextOfLatestToast()));
            // Only the result code is checked here; threeDollsShipFree also asserts that the
            // screen is finishing.
            assertEquals(514, Shadows.shadowOf(confirm).getResultCode());
        } finally {
            AlipayAnswers.paid(false);
        }
    }

    /** Three dolls ship free: the tip dialog, and the server's reply closes the screen. */
    @Test
    public void threeDollsShipFree() {
        MyDollActivity dolls = openBackpack();
        View deposit = page(dolls, 0);
        // Select-all picks all three deposit dolls, so no postage is asked for.
        AppDriver.tap(deposit.findViewById(R.id.ll_select_all));
        Activity confirm = confirmSend(dolls, deposit);
        assertEquals("总计3件    免邮    5天内发货", text(confirm, R.id.tv_tip));
        AppDriver.clicksOn();
        AppDriver.tap(confirm, R.id.rl_btn);
        AppDriver.tap(shown().findViewById(R.id.tv_right));
        waitFor(() -> "申请发货成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(confirm.isFinishing());
        assertEquals(514, Shadows.shadowOf(confirm).getResultCode());
    }

    /** A sold-out doll shows the stock dialog; closing it releases the stock. */
    @Test
    public void soldOutDollShowsTheStockDialogAndClosingItReleasesTheStock() {
        MyDollActivity dolls = openBackpack();
        View deposit = page(dolls, 0);
        // Row 2 is doll 103, which the server reports sold out when sending is asked for.
        tapRow(deposit.findViewById(R.id.recyclerView), 2);
        AppDriver.tap(deposit.findViewById(R.id.ll_btnApplyDeliver));
        waitFor(() -> showing(CheckToyDialog.class));
        Dialog stock = shown();
        assertEquals("售罄商品", ((TextView) stock.findViewById(R.id.tv_title)).getText().toString());
        // The stock dialog's left button sends a release request naming doll 103; it is polled for
        // because it goes out asynchronously.
        AppDriver.tap(stock.findViewById(R.id.left_button));
        waitFor(() -> AppDriver.server().last("/rest/toy/stock/release") != null);
        assertTrue(AppDriver.server().last("/rest/toy/stock/release").body.contains("\"lvUserCatchedIds\":\"103\""));
    }

    /** A chosen doll is exchanged for points after the server's check and a confirm. */
    @Test
    public void chosenDollExchangesForPoints() {
        MyDollActivity dolls = openBackpack();
        View deposit = page(dolls, 0);
        tapRow(deposit.findViewById(R.id.recyclerView), 1);
        AppDriver.tap(deposit.findViewById(R.id.ll_change_coin));
        // The confirm dialog opens only after the checkExchange reply, so its request is read once
        // the dialog shows.
        waitFor(() -> showing(SimpleDialog.class));
        assertEquals("102", AppDriver.server().last("/rest/toy/checkExchange").params.get("lvUserCatchedToyIds"));
        assertTrue(AppDriver.texts(shown().getWindow().getDecorView()).contains("确定将选中的娃娃兑换成积分吗？"));
        AppDriver.tap(shown().findViewById(R.id.right_button));
        waitFor(() -> "兑换积分成功".equals(ShadowToast.getTextOfLatestToast()));
        // The exchange request goes to a path without the /rest prefix; its whole body is
        // compared, not just one field.
        assertEquals("{\"lvUserCatchedToyIds\":\"102\"}", AppDriver.server().last("/toy/exchangecoin").body);
    }

    /** A chosen doll is given away after the server's check; the gift's image is shown. */
    @Test
    public void chosenDollIsGivenAwayAndItsImageShown() {
        MyDollActivity dolls = openBackpack();
        View deposit = page(dolls, 0);
        tapRow(deposit.findViewById(R.id.recyclerView), 1);
        AppDriver.clicksOn();
        AppDriver.tap(deposit.findViewById(R.id.tv_donate));
        // The check dialog follows the server's reply; its confirm leads to the gift dialog and
        // the sendToy request for doll 102.
        waitFor(() -> showing(CheckToyDonateDialog.class));
        Dialog check = shown();
        assertEquals("确认赠送", ((TextView) check.findViewById(R.id.right_button)).getText().toString());
        AppDriver.tap(check.findViewById(R.id.right_button));
        waitFor(() -> showing(ToyDonateDialog.class));
        assertEquals("{\"lvUserCatchedToyIds\":\"102\"}", AppDriver.server().last("/presentation/sendToy").body);
    }

    /** The shipped tab's logistics line shows the trade steps and copies the waybill; change address opens its page. */
    @Test
    public void shippedOrderShowsItsLogisticsCopiesTheWaybillAndOpensTheAddressChange() {
        MyDollActivity dolls = openBackpack();
        ((ViewPager) dolls.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The shipped page loads on the switch above, so its two orders are polled for before row
        // 1 is laid out and tapped.
        waitFor(() -> rows(page(dolls, 1), R.id.recycler_view) == 2);
        RecyclerView orders = page(dolls, 1).findViewById(R.id.recycler_view);
        layOut(orders, 1);
        AppDriver.tap(orders.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.logistic_tips));
        waitFor(() -> showing(DownMatchDialog.class));
        // The tracking request names waybill 501, the id row 1's order carries.
        assertEquals("501", AppDriver.server().last("/rest/logistic/trade").params.get("lvExpressWaybillId"));
        Dialog logistics = shown();
        assertEquals("顺丰速运  SF1234567890", ((TextView) logistics.findViewById(R.id.mLogisticsNo)).getText().toString());
        AppDriver.tap(logistics.findViewById(R.id.copy));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // Copying must put exactly the waybill number, without the carrier's name, on the system
        // clipboard.
        ClipboardManager clipboard = (ClipboardManager) AppDriver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AppDriver.tap(logistics.findViewById(R.id.close));
        // a pending order's change-address link opens the page the route names
        AppDriver.tap(orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.change_address));
        // Row 0's change-address link starts a web page; getNextStartedActivity takes that intent
        // off the queue so later checks see only newer starts.
        waitFor(() -> Shadows.shadowOf(AppDriver.app()).peekNextStartedActivity() != null);
        Intent web = Shadows.shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(WebViewNewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/h5/change_address.html"));
    }

    /** A shipped virtual gift's logistics line opens its logistics page instead of the tracking dialog. */
    @Test
    public void shippedVirtualGiftOpensItsLogisticsPage() {
        Activity main = AppDriver.start();
        AppDriver.tap(main, R.id.btn_my);
        AppDriver.tap(main, R.id.rl_shop_exchange);
        FragmentActivity gifts = (FragmentActivity) AppDriver.follow(main);
        assertEquals(MyGiftActivity.class, gifts.getClass());
        // Page 1 of my gifts is polled until at least two rows exist, since row 1 is the shipped
        // virtual gift.
        waitFor(() -> rows(page(gifts, 1), R.id.recyclerView) >= 2);
        RecyclerView list = page(gifts, 1).findViewById(R.id.recyclerView);
        layOut(list, 1);
        AppDriver.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.logistic_tips));
        waitFor(() -> Shadows.shadowOf(AppDriver.app()).peekNextStartedActivity() != null);
        Intent web = Shadows.shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(WebViewNewActivity.class.getName(), web.getComponent().getClassName());
        // Unlike a doll order, this row's logistics link starts a web page rather than the
        // tracking dialog.
        assertTrue(web.getStringExtra("url").endsWith("/h5/virtual_logistic.html"));
    }

    /** The my tab's addresses list them; add one through the region picker; edit one and delete it. */
    @Test
    public void addressesAreListedAddedThroughTheRegionPickerEditedAndDeleted() {
        Activity main = AppDriver.start();
        AppDriver.tap(main, R.id.btn_my);
        AppDriver.tap(main, R.id.rl_address);
        Activity list = AppDriver.follow(main);
        assertEquals(AddressListActivity.class, list.getClass());
        waitFor(() -> rows(list.getWindow().getDecorView(), R.id.mRecyclerView) == 2);
        // add: the form, the region picker walking province, city, district and town, the save
        AppDriver.clicksOn();
        AppDriver.tap(list, R.id.rl_address);
        Activity add = AppDriver.follow(list);
        assertEquals(AddAddressActivity.class, add.getClass());
        ((EditText) add.findViewById(R.id.et_name)).setText("王五");
        ((EditText) add.findViewById(R.id.et_contact)).setText("13700137000");
        ((EditText) add.findViewById(R.id.et_detail_address)).setText("和平路6号");
        AppDriver.tap(add, R.id.tv_area);
        // Digs the region ListView out of the picker dialog: the content view's first child, then
        // that child's second child; the casts fail if that layout changes.
        ListView regions = (ListView) ((ViewGroup) ((ViewGroup) shown().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // The picker refills one ListView level by level; waiting until item 0 is of the next
        // level's class keeps a click from landing on the previous level's list.
        Class<?>[] levels = {Province.class, City.class, County.class, Street.class};
        // Positions picked per level: the second province, city and district, then the first town,
        // giving the area text checked below.
        int[] picks = {1, 1, 1, 0};
        for (int i = 0; i < picks.length; i++) {
            // Copied into a local per iteration because the lambda below can only capture an
            // effectively final variable, which i is not.
            Class<?> level = levels[i];
            waitFor(() -> regions.getAdapter().getCount() > 0 && level.isInstance(regions.getAdapter().getItem(0)));
            regions.performItemClick(null, picks[i], picks[i]);
        }
        waitFor(() -> text(add, R.id.tv_area).length() > 0);
        assertEquals("广东省深圳市龙华区龙华街道", text(add, R.id.tv_area));
        AppDriver.tap(add, R.id.tv_save);
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String saved = AppDriver.server().last("/rest/lvAddress/save").body;
        // Each expected field is checked on its own with contains, so the order of fields in the
        // saved JSON does not matter.
        for (String field : new String[] {"\"receiver\":\"王五\"", "\"phone\":\"13700137000\"", "\"lvProvinceId\":44", "\"lvCityId\":4403",
                "\"lvDistrictId\":440309", "\"lvTownId\":4001", "\"address\":\"和平路6号\"", "\"isdefault\":\"N\""}) {
            assertTrue(saved, saved.contains(field));
        }
        // Handing the form's result back makes the list reload exactly once, which the count
        // before and after shows.
        int loads = count(ADDRESSES + "HasNotice");
        returnResult(list, add);
        waitFor(() -> count(ADDRESSES + "HasNotice") == loads + 1);
        // edit the first address, then delete it after the confirm
        AppDriver.clicksOn();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        layOut(rows, 0);
        // Row 0 is the first address, the one named 张三 with id 31.
        AppDriver.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit_address));
        Activity edit = AppDriver.follow(list);
        assertEquals("编辑地址", text(edit, R.id.mTitle));
        assertEquals("张三", text(edit, R.id.et_name));
        AppDriver.clicksOn();
        AppDriver.tap(edit, R.id.right_button);
        AppDriver.tap(shown().findViewById(R.id.tv_right));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("{\"lvUserAddressId\":\"31\"}", AppDriver.server().last("/rest/lvAddress/delete").body);
        // The edit screen sets result code 9 after deleting, then finishes.
        assertEquals(9, Shadows.shadowOf(edit).getResultCode());
        // it was the last one: the list comes back empty, and back hands back no address
        AppDriver.server().answer(ADDRESSES + "HasNotice", 200, "{\"result\":0,\"description\":\"\",\"data\":{\"address\":[]}}");
        returnResult(list, edit);
        AppDriver.server().reset();
        list.onBackPressed();
        // Pressing back with no address left gives result code 259.
        assertEquals(259, Shadows.shadowOf(list).getResultCode());
    }

    /** The rules the jobs rest on: selections and their limits, the postage by count, the address checks. */
    @Test
    public void selectionPostageAndAddressRules() {
        MyDollActivity dolls = openBackpack();
        View deposit = page(dolls, 0);
        // nothing selected
        AppDriver.tap(deposit.findViewById(R.id.ll_btnApplyDeliver));
        assertEquals("请选择发货的商品", ShadowToast.getTextOfLatestToast());
        // The tap on ll_btnApplyDeliver sends nothing either; each of the three buttons answers
        // with its own nothing-selected toast.
        AppDriver.tap(deposit.findViewById(R.id.ll_change_coin));
        assertEquals("请选择兑换的商品", ShadowToast.getTextOfLatestToast());
        AppDriver.clicksOn();
        AppDriver.tap(deposit.findViewById(R.id.tv_donate));
        assertEquals("请选择要赠送的商品", ShadowToast.getTextOfLatestToast());
        // select-all sums the points; a second tap clears
        AppDriver.tap(deposit.findViewById(R.id.ll_select_all));
        // Select-all sums the three dolls' points to 60; a second tap clears the selection and the
        // sum falls back to 0.
        assertEquals("可兑换60积分", text(deposit, R.id.tv_jifen));
        AppDriver.tap(deposit.findViewById(R.id.ll_select_all));
        assertEquals("可兑换0积分", text(deposit, R.id.tv_jifen));
        // postage by count from the stored values: 2 dolls pay 6.00 (1 pays 10.00 and 3 ship free: see the jobs)
        tapRow(deposit.findViewById(R.id.recyclerView), 0);
        // Rows 0 and 1 make two dolls, so postage falls between the one-doll and three-doll cases.
        tapRow(deposit.findViewById(R.id.recyclerView), 1);
        Activity confirm = confirmSend(dolls, deposit);
        assertEquals("总计2件    邮费6.0元    5天内发货", text(confirm, R.id.tv_tip));
        // no dolls, no address
        Activity none = AppDriver.open(new Intent(AppDriver.app(), ConfirmSendActivity.class).putExtra("dollBean", new DollBean()));
        // A confirm screen opened straight with an empty DollBean still loads the first address,
        // but sending asks for dolls first.
        waitFor(() -> "张三".equals(text(none, R.id.tv_name)));
        AppDriver.clicksOn();
        AppDriver.tap(none, R.id.rl_btn);
        assertEquals("请选择发货的商品", ShadowToast.getTextOfLatestToast());
        // An empty address list; the count taken first lets the poll wait for this screen's own
        // address load.
        AppDriver.server().answer(ADDRESSES, 200, "{\"result\":0,\"description\":\"\",\"data\":[]}");
        try {
            int loads = count(ADDRESSES);
            Activity noAddress = AppDriver.open(new Intent(AppDriver.app(), ConfirmSendActivity.class).putExtra("dollBean", new DollBean()));
            waitFor(() -> count(ADDRESSES) > loads);
            AppDriver.idle(500);
            // With no address the no-address view shows, and sending asks for an address even
            // before dolls.
            assertEquals(View.VISIBLE, noAddress.findViewById(R.id.tv_no_address).getVisibility());
            AppDriver.clicksOn();
            AppDriver.tap(noAddress, R.id.rl_btn);
            assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
        } finally {
            AppDriver.server().reset();
        }
        // more than 50 dolls can't be given at once
        StringBuilder many = new StringBuilder();
        // Builds 51 doll objects joined by commas, the first without a leading comma, one more
        // than the gift limit.
        for (int id = 1; id <= 51; id++) {
            many.append(id == 1 ? "" : ",").append("{\"lvUserCatchedToyId\":").append(id).append(",\"toyName\":\"小黄鸭\",\"exchangeCoins\":10,\"pauseExchange\":\"N\"}");
        }
        AppDriver.server().answer(DOLLS, 200, "{\"result\":0,\"description\":\"\",\"data\":{\"toys\":[" + many + "]}}");
        try {
            MyDollActivity full = (MyDollActivity) AppDriver.open(new Intent(AppDriver.app(), MyDollActivity.class));
            // A fresh backpack from the 51-doll answer; select-all then selects all 51, which the
            // gift button rejects.
            waitFor(() -> rows(page(full, 0), R.id.recyclerView) == 51);
            View fullDeposit = page(full, 0);
            AppDriver.tap(fullDeposit.findViewById(R.id.ll_select_all));
            AppDriver.clicksOn();
            AppDriver.tap(fullDeposit.findViewById(R.id.tv_donate));
            assertEquals("单次赠送的商品不能超过50个", ShadowToast.getTextOfLatestToast());
        } finally {
            AppDriver.server().reset();
        }
        // without the present flag there is no given tab
        ShareDataUtils.putBoolean(AppDriver.app(), "present", false);
        // signedIn clears the preferences, so this false flag does not reach later tests.
        MyDollActivity noPresent = (MyDollActivity) AppDriver.open(new Intent(AppDriver.app(), MyDollActivity.class));
        assertEquals(3, ((ViewPager) noPresent.findViewById(R.id.viewPager)).getAdapter().getCount());
        // the address form's empty-field checks, in order
        Activity add = AppDriver.open(new Intent(AppDriver.app(), AddAddressActivity.class).putExtra("isAddressListAdd", true));
        // Each save tap shows the message for the first empty field; the loop then fills that
        // field with "x", so the next tap reaches the next check. The fourth message, for the
        // area, comes once the three text fields hold text, and the i guard stops at the three
        // fields.
        String[] messages = {"收货人不能为空", "联系方式不能为空", "详细地址不能为空", "地区不能为空"};
        int[] fields = {R.id.et_name, R.id.et_contact, R.id.et_detail_address};
        for (int i = 0; i < messages.length; i++) {
            AppDriver.tap(add, R.id.tv_save);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            if (i < fields.length) ((EditText) add.findViewById(fields[i])).setText("x");
        }
        // No save succeeded, so the form is still open.
        assertFalse(add.isFinishing());
    }

    // -- helpers --

    private static MyDollActivity openBackpack() {
        // The my tab's dolls entry opens the backpack; it is returned only once the deposit page
        // shows all three dolls.
        Activity main = AppDriver.start();
        assertEquals(MainActivity.class, main.getClass());
        AppDriver.tap(main, R.id.btn_my);
        AppDriver.tap(main, R.id.rl_my_doll);
        Activity dolls = AppDriver.follow(main);
        assertEquals(MyDollActivity.class, dolls.getClass());
        waitFor(() -> rows(page((MyDollActivity) dolls, 0), R.id.recyclerView) == 3);
        return (MyDollActivity) dolls;
    }

    /** Taps send for the selected dolls and waits for the confirm screen with its first address. */
    private static Activity confirmSend(Activity dolls, View deposit) {
        // The confirm screen starts only after the send check's reply, so the started intent is
        // polled for before AppDriver.follow opens it.
        AppDriver.tap(deposit.findViewById(R.id.ll_btnApplyDeliver));
        waitFor(() -> Shadows.shadowOf(AppDriver.app()).peekNextStartedActivity() != null);
        Activity confirm = AppDriver.follow(dolls);
        assertEquals(ConfirmSendActivity.class, confirm.getClass());
        // The first address, named 张三, filling in marks the confirm screen as loaded.
        waitFor(() -> "张三".equals(text(confirm, R.id.tv_name)));
        return confirm;
    }

    /**
     * Every wait in this class goes through AppDriver.until; a condition that never holds fails
     * the test here.
     */
    private static void waitFor(BooleanSupplier condition) {
        assertTrue(AppDriver.until(condition));
    }

    /** The view of the backpack's page at this index. */
    private static View page(FragmentActivity activity, int index) {
        // Returns the view of the fragment that the pager's adapter gives for index;
        // Fragment.getView is null until that fragment's view exists, and rows accepts a null root
        // so waitFor can keep polling.
        ViewPager pager = activity.findViewById(R.id.viewPager);
        return ((Fragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index)).getView();
    }

    /** Lays a list out at the screen's size when the row is not laid out yet. */
    private static void layOut(RecyclerView list, int position) {
        // A row already bound is left alone; otherwise the list is measured and laid out at an
        // exact 1080 by 3000, binding as many rows as fit that height.
        if (list.findViewHolderForAdapterPosition(position) != null) return;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
    }

    /**
     * Lays the row out if needed, taps its whole item view, then lets half a second of app time
     * pass for the tap's effects.
     */
    private static void tapRow(View list, int position) {
        layOut((RecyclerView) list, position);
        AppDriver.tap(((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView);
        AppDriver.idle(500);
    }

    /**
     * Counts the SKU requests before tapping the row's middle_container, so the wait ends only on
     * the request this tap sends.
     */
    private static void styleButton(View deposit, int position) {
        RecyclerView list = deposit.findViewById(R.id.recyclerView);
        layOut(list, position);
        int asked = count("/rest/lvUserCatchedToy/getToySKU");
        AppDriver.tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.middle_container));
        waitFor(() -> count("/rest/lvUserCatchedToy/getToySKU") > asked);
        AppDriver.idle(500);
    }

    /**
     * Zero when the root, the list or its adapter is missing, so it can be polled before a page or
     * its list exists.
     */
    private static int rows(View root, int id) {
        RecyclerView list = root == null ? null : root.findViewById(id);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Always reads from the R.id.recyclerView list under the root, the deposit page's list,
     * whatever root is given.
     */
    private static String rowText(View root, int position, int id) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        layOut(list, position);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the newest shown dialog back, skipping any that is dismissed or a loading
     * view; with none left it fails, naming the latest toast to show what happened.
     */
    private static Dialog shown() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            // a loading view of a request made meanwhile is not the dialog the user looks at
            if (dialogs.get(i).isShowing() && !(dialogs.get(i) instanceof LyyLoadingView)) return dialogs.get(i);
        }
        throw new AssertionError("no dialog shown; toast " + ShadowToast.getTextOfLatestToast());
    }

    /**
     * True if any dialog of that type among those shown is still showing, whichever is newest.
     */
    private static boolean showing(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (type.isInstance(dialog) && dialog.isShowing()) return true;
        return false;
    }

    /** Hands a finished screen's result back to the screen that started it, as the system does. */
    private static void returnResult(Activity caller, Activity finished) {
        // The finished screen must be finishing, else there is no result to hand back; its result
        // code and intent are then delivered to the caller with its own intent as the request.
        assertTrue(finished.isFinishing());
        Shadows.shadowOf(caller).receiveResult(finished.getIntent(), Shadows.shadowOf(finished).getResultCode(),
                Shadows.shadowOf(finished).getResultIntent());
        AppDriver.idle(1000);
    }

    /**
     * Counts every recorded request whose path matches exactly, so a path with a suffix such as
     * "HasNotice" is counted apart from its base.
     */
    private static int count(String path) {
        int n = 0;
        for (GameServer.Request request : AppDriver.server().requests()) if (request.path.equals(path)) n++;
        return n;
    }
}
