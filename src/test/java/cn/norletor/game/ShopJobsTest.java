/*
 * Robolectric tests of the points shop, driven through AppDriver against a local GameServer whose
 * recorded requests the tests inspect. Before each test the server's answers are reset, stored
 * preferences are cleared and a token and user id are written, so the app starts signed in with
 * the default replies. The tests cover the gift tab's tiles, categories, sorts and links; search
 * with hot words, paging and an empty result; redeeming a gift with a chosen address and style,
 * and a toy into the backpack; the detail screen's checks on quantity, points, stock and address;
 * and the exchange-order tabs. Most checks read either screen text or the parameters and JSON
 * bodies of the last matching request. The helpers find the shop's fragments, force list layout so
 * row holders exist, and wait for started activities and shown dialogs.
 */
package cn.norletor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.norletor.game.bean.GiftExchangeInfo;
import cn.norletor.game.ui.activity.GiftDetailActivity;
import cn.norletor.game.ui.activity.GiftSearchActivity;
import cn.norletor.game.ui.activity.GiftSearchInputWordActivity;
import cn.norletor.game.ui.activity.MainActivity;
import cn.norletor.game.ui.activity.MyGiftActivity;
import cn.norletor.game.ui.fragment.GiftChangeFragment;
import cn.norletor.game.ui.fragment.PointFragment;
import cn.norletor.game.utils.ShareDataUtils;
import cn.norletor.game.view.dialog.ChooseGoodsStyleDialog;
import cn.norletor.game.view.dialog.ExchangeDollDialog;
import cn.norletor.game.view.dialog.LiveAddressDialog;

import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.GameServer;

/** The points shop: browse, search, redeem a gift or toy, the exchange orders. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    /**
     * Exact request paths as GameServer records them; the count, lastRequest and lastGifts helpers
     * compare against these.
     */
    private static final String GIFTS = "/rest/lvGift/listNew", ADDRESSES = "/rest/lvAddress/list", EXCHANGE = "/rest/lvGift/exchange";

    @Before
    public void signedIn() {
        // Resetting here drops any answer a previous test overrode, even one whose finally block
        // did not run.
        AppDriver.server().reset();
        ShareDataUtils.clear(AppDriver.app());
        ShareDataUtils.put(AppDriver.app(), "usrToken", "token-1");
        ShareDataUtils.putLong(AppDriver.app(), "user_id", 1001L);
    }

    /** The gift tab: the top tiles and their routes, a page per category, the sorts, the points row. */
    @Test
    public void giftTabShowsTilesCategoriesSortsAndPoints() {
        FragmentActivity main = openShop();
        GiftChangeFragment shop = shop(main);
        View root = shop.getView();
        // The shop tab asks for the home page list with type 1 for its top tiles.
        assertEquals("1", AppDriver.server().last("/rest/homePage/list").params.get("type"));
        // 350 is the points total from the server; the detail helper stores the same 350 so the
        // redeem checks compare against it.
        assertEquals("350", text(root, R.id.tvTotalToyNum));
        assertTrue(AppDriver.texts(root.findViewById(R.id.scrollIndicatorView)).containsAll(Arrays.asList("全部", "娃娃", "实用品")));
        // Tab 0 holds every gift, tab 1 only the toy, and tab 2 has none, so it shows its empty
        // view.
        assertEquals(Arrays.asList("保温杯", "蓝牙耳机", "皮卡丘公仔", "数据线"), names(page(shop, 0)));
        assertEquals(Arrays.asList("皮卡丘公仔"), names(page(shop, 1)));
        assertEquals(View.VISIBLE, page(shop, 2).getView().findViewById(R.id.point_empty).getVisibility());
        // the sorts: price up, then down; sales; recommended; every category reloads from page 1
        String[][] sorts = {{"tv_order_price", "salesPrice"}, {"tv_order_price", "salesPriceD"}, {"tv_order_salesnum", "salesNum"},
                {"tv_by_recommend", "seq"}, {"tv_order_time", "time"}};
        for (String[] sort : sorts) {
            // The ids are stored as names, so getIdentifier turns each one into the resource id in
            // the app's package.
            AppDriver.tap(root.findViewById(AppDriver.app().getResources().getIdentifier(sort[0], "id", AppDriver.app().getPackageName())));
            AppDriver.idle(1000);
            // Each sort reloads all three categories, and lastGifts checks the newest request of
            // each group starts again at page 1.
            for (String group : new String[] {"0", "1", "2"}) {
                Map<String, String> params = lastGifts(group);
                assertEquals(sort[1], params.get("sort"));
                assertEquals("1", params.get("pageIndex"));
            }
            // After the first price sort, tab 0 is rebuilt from the new reply, so its first row
            // changes.
            if (sort[1].equals("salesPrice")) assertEquals("数据线", names(page(shop, 0)).get(0));
        }
        // the tiles route: a page, the recharge screen; the points row opens the points record
        AppDriver.tap(root.findViewById(R.id.top_item1));
        // next waits briefly and takes the activity the tap started; the first tile opens a web
        // page by URL and the second opens the recharge screen.
        assertTrue(next().getStringExtra("url").endsWith("/h5/gift_new.html"));
        AppDriver.tap(root.findViewById(R.id.top_item2));
        assertTrue(next().getComponent().getClassName().endsWith(".ChargeActivity"));
        AppDriver.tap(root.findViewById(R.id.rl_jifen));
        assertTrue(next().getComponent().getClassName().endsWith(".UserIntegralActivity"));
    }

    /** Search: the hot words (cached), a blank input ignored, the results with sorts, paging and the empty view. */
    @Test
    public void searchOffersHotWordsAndPagesSortsAndOpensResults() {
        FragmentActivity main = openShop();
        AppDriver.tap(shop(main).getView().findViewById(R.id.search_button));
        Activity input = AppDriver.follow(main);
        assertEquals(GiftSearchInputWordActivity.class, input.getClass());
        View hots = input.findViewById(R.id.mSearchHots);
        // The hot words come from the server and are then stored under gift_hots, which the next
        // line checks.
        assertEquals(Arrays.asList("杯子", "公仔", "耳机"), AppDriver.texts(hots));
        assertTrue(ShareDataUtils.getString(AppDriver.app(), "gift_hots", "").contains("杯子"));
        // a blank input searches nothing
        EditText word = input.findViewById(R.id.mEditText);
        // Spaces only count as blank, so the search action starts no results screen.
        word.setText("   ");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(Shadows.shadowOf(AppDriver.app()).getNextStartedActivity());
        // a hot word searches at once
        AppDriver.tap(((ViewGroup) hots).getChildAt(0));
        Activity results = AppDriver.follow(input);
        assertEquals(GiftSearchActivity.class, results.getClass());
        // The results screen shows the searched word as its title.
        assertEquals("杯子", text(results, R.id.mGiftNameText));
        SwipeRecyclerView list = results.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("保温杯", "马克杯"), names(list));
        // dragged to the end, the next page follows, and again the page after it
        for (String page : new String[] {"2", "3"}) {
            layOut(list);
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
            list.onScrolled(0, 10);
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            AppDriver.idle(1000);
            assertEquals(page, lastRequest(GIFTS).params.get("pageIndex"));
        }
        // The third cup comes from the later pages and is appended after the first two.
        assertEquals(Arrays.asList("保温杯", "马克杯", "玻璃杯"), names(list));
        // a sort reloads page 1 with the name
        AppDriver.tap(results, R.id.tv_order_price);
        AppDriver.idle(1000);
        GameServer.Request sorted = lastRequest(GIFTS);
        assertEquals(Arrays.asList("杯子", "salesPrice", "1"),
                Arrays.asList(sorted.params.get("giftName"), sorted.params.get("sort"), sorted.params.get("pageIndex")));
        // a result opens its detail
        tapRow(list, 0);
        Activity detail = AppDriver.follow(results);
        assertEquals(GiftDetailActivity.class, detail.getClass());
        assertEquals("保温杯", text(detail, R.id.tv_gift_name));
        // a word with no gifts shows the empty view
        word.setText("飞机");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity none = AppDriver.follow(input);
        assertEquals(View.VISIBLE, none.findViewById(R.id.mEmptyView).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.recyclerView).getVisibility());
        // back starts MainActivity, whose launch mode brings the open one to the front instead of a second
        none.onBackPressed();
        Intent home = Shadows.shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The launch mode is read from the manifest through the package manager rather than
        // observed on a task.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, home.resolveActivityInfo(main.getPackageManager(), 0).launchMode);
    }

    /** A gift: its detail, a picked address, a chosen style; the confirm posts the exchange and opens the orders. */
    @Test
    public void giftIsRedeemedWithAChosenAddressAndStyle() {
        FragmentActivity main = openShop();
        tapRow(page(shop(main), 0).getView().findViewById(R.id.point_list), 0);
        Activity detail = AppDriver.follow(main);
        assertEquals(GiftDetailActivity.class, detail.getClass());
        // Opening the detail requests it by the gift's id, 3001, which later goes out in the
        // exchange body.
        assertEquals("3001", AppDriver.server().last("/rest/lvGift/detail").params.get("lvGiftId"));
        assertEquals("304不锈钢内胆，12小时保温", text(detail, R.id.tv_desc1));
        // The first style is chosen by default, and the received address line shows the first
        // address.
        assertEquals("已选:1件 白色", text(detail, R.id.tv_select_style));
        assertEquals("张三", text(detail, R.id.tvReceiver));
        assertEquals("消耗300积分", text(detail, R.id.tv_singleExchange));
        // the address dialog: pick the second; add and edit open the form
        tapGuarded(detail, R.id.rlAddress);
        // shown returns the latest dialog and fails unless it is still showing.
        LiveAddressDialog addresses = (LiveAddressDialog) shown();
        RecyclerView rows = addresses.findViewById(R.id.address_listview);
        layOut(rows);
        // Picking a row closes the dialog and copies that address's receiver to the detail.
        AppDriver.tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemView));
        assertFalse(addresses.isShowing());
        assertEquals("李四", text(detail, R.id.tvReceiver));
        tapGuarded(detail, R.id.rlAddress);
        addresses = (LiveAddressDialog) shown();
        AppDriver.tap(addresses.findViewById(R.id.rl_send));
        // The add button starts the address form with a flag telling it the request comes from a
        // gift exchange.
        assertTrue(next().getBooleanExtra("fromGiftExchange", false));
        rows = addresses.findViewById(R.id.address_listview);
        layOut(rows);
        AppDriver.tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.edit_address));
        Intent edit = next();
        assertTrue(edit.getBooleanExtra("isAddressListEdit", false));
        addresses.dismiss();
        // the selected address edited on the form's own copy, as Android hands it over: the detail shows the saved one
        Parcel parcel = Parcel.obtain();
        edit.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Activity form = AppDriver.open(Intent.CREATOR.createFromParcel(parcel));
        ((TextView) form.findViewById(R.id.et_name)).setText("李四四");
        // The address list now answers with only the edited address, id 32, which the detail
        // reloads after the form's result.
        AppDriver.server().answer(ADDRESSES, 200, "{\"result\":0,\"data\":[{\"lvAddressId\":32,\"receiver\":\"李四四\"}]}");
        tapGuarded(form, R.id.tv_save);
        // The form's result code is delivered to the detail as the answer to the edit request,
        // which makes the detail load the addresses again.
        Shadows.shadowOf(detail).receiveResult(edit, Shadows.shadowOf(form).getResultCode(), null);
        AppDriver.idle(1000);
        // The reset comes after the reload has used the overridden answer.
        AppDriver.server().reset();
        assertEquals("李四四", text(detail, R.id.tvReceiver));
        // the style dialog: the pink one, then its exchange button and the confirm
        tapGuarded(detail, R.id.ll_style_num);
        ChooseGoodsStyleDialog styles = (ChooseGoodsStyleDialog) shown();
        View flow = styles.findViewById(R.id.flowlayout);
        assertEquals(Arrays.asList("白色", "粉色"), AppDriver.texts(flow));
        // The second chip is the other style; the detail's selected line follows the dialog's
        // choice.
        AppDriver.tap(((ViewGroup) flow).getChildAt(1));
        assertEquals("已选:1件 粉色", text(detail, R.id.tv_select_style));
        // + and - on the detail keep the chosen style
        tapGuarded(detail, R.id.iv_add);
        tapGuarded(detail, R.id.iv_minus);
        assertEquals("已选:1件 粉色", text(detail, R.id.tv_select_style));
        // clicksOn lets the dialog's button tap through the guard right after the detail's taps.
        AppDriver.clicksOn();
        AppDriver.tap(styles.findViewById(R.id.rl_btn_dialog));
        Dialog confirm = shown();
        assertEquals("确定发货吗？", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        AppDriver.tap(confirm.findViewById(R.id.tv_right));
        AppDriver.idle(1000);
        String body = AppDriver.server().last(EXCHANGE).body;
        // The body carries the gift id, the edited address id, the chosen style's sku and the
        // quantity.
        for (String field : new String[] {"\"lvGiftId\":\"3001\"", "\"lvUserAddressId\":\"32\"", "\"sku\":30012", "\"num\":1"}) {
            assertTrue(body, body.contains(field));
        }
        // The stored points read 30 after the exchange, down from the 350 the shop loaded.
        assertEquals(30, ShareDataUtils.getInt(AppDriver.app(), "integral", 0));
        assertEquals(MyGiftActivity.class.getName(), next().getComponent().getClassName());
    }

    /** A toy goes to the backpack: no address, address id "0", then the backpack opens. */
    @Test
    public void toyIsRedeemedIntoTheBackpack() {
        FragmentActivity main = openShop();
        tapRow(page(shop(main), 1).getView().findViewById(R.id.point_list), 0);
        Activity detail = AppDriver.follow(main);
        assertEquals("皮卡丘公仔", text(detail, R.id.tv_gift_name));
        // A toy needs no delivery, so the address row is hidden and the button names the backpack.
        assertEquals(View.GONE, detail.findViewById(R.id.rlAddress).getVisibility());
        assertEquals("兑换到背包", text(detail, R.id.tv_exchange));
        tapGuarded(detail, R.id.rl_btn_exchange);
        Dialog confirm = shown();
        assertEquals("确定兑换吗？", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        AppDriver.tap(confirm.findViewById(R.id.tv_right));
        AppDriver.idle(1000);
        String body = AppDriver.server().last(EXCHANGE).body;
        // With no address the body sends id "0", and a sku of 0 since no style is chosen.
        assertTrue(body, body.contains("\"lvGiftId\":\"3003\"") && body.contains("\"lvUserAddressId\":\"0\"") && body.contains("\"sku\":0"));
        assertTrue(next().getComponent().getClassName().endsWith(".MyDollActivity"));
    }

    /** Checks: quantity 1 to 10, too few points disable the button, too little stock, a gift with no address. */
    @Test
    public void redeemChecksQuantityPointsStockAndAddress() {
        // The count is taken before the checks so the last line can show that none of them posted
        // an exchange.
        int exchanges = count(EXCHANGE);
        Activity cup = detail("{\"lvGiftId\":\"3001\",\"name\":\"保温杯\",\"giftType\":\"gift\",\"exchangeQuantity\":300,\"quantity\":20}");
        // Twelve taps stop at the upper limit of 10; 10 times 300 is 3000 points against 350, so
        // the button shows the shortage and stops taking clicks.
        for (int i = 0; i < 12; i++) tapGuarded(cup, R.id.iv_add);
        assertEquals("10", text(cup, R.id.tv_num));
        assertEquals("积分不足", text(cup, R.id.tv_exchange));
        assertFalse(cup.findViewById(R.id.rl_btn_exchange).isClickable());
        // Twelve taps down stop at 1; 300 points fit within 350, so the button is enabled again.
        for (int i = 0; i < 12; i++) tapGuarded(cup, R.id.iv_minus);
        assertEquals("1", text(cup, R.id.tv_num));
        assertEquals("兑换", text(cup, R.id.tv_exchange));
        assertTrue(cup.findViewById(R.id.rl_btn_exchange).isClickable());
        // 900 points against 350
        Activity earphones = detail("{\"lvGiftId\":\"3002\",\"name\":\"蓝牙耳机\",\"giftType\":\"gift\",\"exchangeQuantity\":900,\"quantity\":5}");
        assertEquals("积分不足", text(earphones, R.id.tv_exchange));
        assertFalse(earphones.findViewById(R.id.rl_btn_exchange).isClickable());
        // 3 asked of a stock of 2
        Activity cable = detail("{\"lvGiftId\":\"3004\",\"name\":\"数据线\",\"giftType\":\"gift\",\"exchangeQuantity\":100,\"quantity\":2}");
        // Two taps raise the quantity from 1 to 3, which exceeds the stock of 2, so the exchange
        // is refused with a toast.
        tapGuarded(cable, R.id.iv_add);
        tapGuarded(cable, R.id.iv_add);
        tapGuarded(cable, R.id.rl_btn_exchange);
        assertEquals("礼品数量不足,请修改兑换数", ShadowToast.getTextOfLatestToast());
        // a gift without an address
        AppDriver.server().answer(ADDRESSES, 200, "{\"result\":0,\"description\":\"\",\"data\":[]}");
        try {
            Activity noAddress = detail("{\"lvGiftId\":\"3001\",\"name\":\"保温杯\",\"giftType\":\"gift\",\"exchangeQuantity\":300,\"quantity\":20}");
            assertEquals(View.VISIBLE, noAddress.findViewById(R.id.tvFillAddress).getVisibility());
            tapGuarded(noAddress, R.id.rl_btn_exchange);
            assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
        } finally {
            AppDriver.server().reset();
        }
        assertEquals(exchanges, count(EXCHANGE));
    }

    /** The my tab's exchange orders: unsent and sent tabs, the address change, the dolls of an order, the tracking. */
    @Test
    public void exchangeOrdersListEachTabWithTheirLinks() {
        Activity main = AppDriver.start();
        AppDriver.tap(main, R.id.btn_my);
        // The my tab's shop-exchange row opens the orders screen.
        AppDriver.tap(main, R.id.rl_shop_exchange);
        Activity orders = AppDriver.follow(main);
        assertEquals(MyGiftActivity.class, orders.getClass());
        assertEquals("积分兑换订单", text(orders, R.id.tvTitle));
        // orderPage reads the fragment through the pager adapter, and the layout gives its list
        // row holders.
        RecyclerView unsent = orderPage(orders, 0).findViewById(R.id.recyclerView);
        layOut(unsent);
        List<String> row = AppDriver.texts(unsent.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(row.toString(), row.containsAll(Arrays.asList("待发货", "LP20261214001", "保温杯")));
        // the address change opens the page its route names
        AppDriver.tap(unsent.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.change_address));
        AppDriver.idle(1000);
        // The address change opens a web page, found by the end of its URL.
        assertTrue(next().getStringExtra("url").endsWith("/h5/change_address.html"));
        // an order's dolls
        AppDriver.tap(unsent.findViewHolderForAdapterPosition(0).itemView);
        AppDriver.idle(1000);
        // Tapping an order requests its toys by the order's id and shows them in a dialog.
        assertEquals("701", AppDriver.server().last("/rest/lvUserGift/toys").params.get("lvUserGiftId"));
        assertTrue(shown() instanceof ExchangeDollDialog);
        shown().dismiss();
        // the sent tab and its tracking
        ((ViewPager) orders.findViewById(R.id.viewPager)).setCurrentItem(1);
        AppDriver.idle(1000);
        for (String status : new String[] {"NS", "SH"}) {
            assertTrue(status, AppDriver.server().requests().stream().anyMatch(r -> r.path.equals("/rest/lvUserGift/list")
                    && status.equals(r.params.get("status")) && "1".equals(r.params.get("pageIndex")) && "10".equals(r.params.get("pageSize"))));
        }
        RecyclerView sent = orderPage(orders, 1).findViewById(R.id.recyclerView);
        layOut(sent);
        assertTrue(AppDriver.texts(sent.findViewHolderForAdapterPosition(0).itemView).contains("运送中"));
        // The tracking link requests the trade by its waybill id, and the dialog shows the courier
        // name and number.
        AppDriver.tap(sent.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.logistic_tips));
        AppDriver.idle(1000);
        assertEquals("502", AppDriver.server().last("/rest/logistic/trade").params.get("lvExpressWaybillId"));
        assertEquals("中通快递  ZT7788990011", ((TextView) shown().findViewById(R.id.mLogisticsNo)).getText().toString());
    }

    // -- helpers --

    private static FragmentActivity openShop() {
        Activity main = AppDriver.start();
        assertEquals(MainActivity.class, main.getClass());
        AppDriver.tap(main, R.id.btn_gift_exchange);
        // The wait lets the shop tab's requests answer before the tests read its views.
        AppDriver.idle(1500);
        return (FragmentActivity) main;
    }

    private static GiftChangeFragment shop(FragmentActivity main) {
        // The shop fragment is looked up among the main screen's fragments, and an AssertionError
        // is thrown if the tab is missing.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GiftChangeFragment) return (GiftChangeFragment) fragment;
        }
        throw new AssertionError("no shop tab");
    }

    /** The category page at this tab (tab 0 is all gifts, group id 0). */
    private static PointFragment page(GiftChangeFragment shop, int index) {
        PointFragment page = null;
        // A page matches when its lvGiftGroupId argument equals the index and it has a view; if
        // several match, the last one wins.
        for (Fragment fragment : shop.getChildFragmentManager().getFragments()) {
            if (fragment instanceof PointFragment && fragment.getArguments().getLong("lvGiftGroupId") == index
                    && fragment.getView() != null) {
                page = (PointFragment) fragment;
            }
        }
        assertTrue("no page " + index, page != null);
        return page;
    }

    private static View orderPage(Activity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The page comes from the adapter's getItem, and its view is returned, null if it has
        // none.
        return ((Fragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index)).getView();
    }

    private static List<String> names(PointFragment page) {
        return names(page.getView().findViewById(R.id.point_list));
    }

    /** The gift names a grid shows, in order. */
    private static List<String> names(View list) {
        RecyclerView grid = (RecyclerView) list;
        // A 6000-pixel-high layout gives every row a holder; rows with no holder or no name view,
        // such as headers, are left out, so the list can be shorter than the item count.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 6000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            TextView name = holder == null ? null : holder.itemView.findViewById(R.id.tvGiftName);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /** Opens a gift's detail as the shop's grid does, with the bean the grid holds. */
    private static Activity detail(String bean) {
        GiftExchangeInfo.GiftExchangeBean gift = new Gson().fromJson(bean, GiftExchangeInfo.GiftExchangeBean.class);
        // The detail compares costs with this stored total, so it is set to 350 before the screen
        // opens.
        ShareDataUtils.putInt(AppDriver.app(), "integral", 350);
        // The bean is parsed from JSON with Gson into the same type the grid passes, then put in
        // the intent's extras.
        Activity detail = AppDriver.open(new Intent(AppDriver.app(), GiftDetailActivity.class).putExtra("bean", gift));
        // The wait lets the detail load its addresses before a test reads it.
        AppDriver.idle(1000);
        return detail;
    }

    private static Map<String, String> lastGifts(String group) {
        GameServer.Request found = null;
        for (GameServer.Request request : AppDriver.server().requests()) {
            // The loop keeps overwriting, so the last request for this group, in recorded order,
            // is returned.
            if (request.path.equals(GIFTS) && group.equals(request.params.get("lvGiftGroupId"))) found = request;
        }
        return found.params;
    }

    private static int count(String path) {
        int n = 0;
        for (GameServer.Request request : AppDriver.server().requests()) if (request.path.equals(path)) n++;
        return n;
    }

    private static GameServer.Request lastRequest(String path) {
        return AppDriver.server().last(path);
    }

    private static Intent next() {
        // The wait lets activities started after a delay appear before the queue is read.
        AppDriver.idle(500);
        Intent intent = Shadows.shadowOf(AppDriver.app()).getNextStartedActivity();
        // Each call takes the next started intent off the queue, and fails if there is none.
        assertTrue(intent != null);
        return intent;
    }

    /** A tap on a screen whose handler ignores taps within 500 ms of the last (NoDoubleClickUtils). */
    private static void tapGuarded(Activity activity, int id) {
        // clicksOn comes right before the tap so the guard does not drop it.
        AppDriver.clicksOn();
        AppDriver.tap(activity, id);
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
    }

    private static void tapRow(View list, int position) {
        RecyclerView rows = (RecyclerView) list;
        layOut(rows);
        AppDriver.clicksOn();
        // The SwipeRecyclerView's adapter positions count its header rows, so the header count is
        // added to reach the item at this position.
        int header = rows instanceof SwipeRecyclerView ? ((SwipeRecyclerView) rows).getHeaderCount() : 0;
        AppDriver.tap(rows.findViewHolderForAdapterPosition(header + position).itemView);
        AppDriver.idle(1000);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Dialog shown() {
        // The latest dialog must still be showing; one that was already dismissed fails the check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }
}
