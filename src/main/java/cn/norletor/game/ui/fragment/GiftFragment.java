/*
 * Shows a paged list of the user's gifts, either not yet shipped ("unsend") or shipped ("send"),
 * chosen by the "type" argument given to newInstance. initView builds the adapter over unsendGifts
 * or sentGifts, wires pull-to-refresh and load-more to loadGifts, and starts the first load.
 * loadGifts fetches a page through giftModel and appends it to the matching list; it then updates
 * the empty view, the load-more footer and the notice board. Taps on a row's child views open the
 * change-address page, a virtual gift's logistics page or the shipment dialog for a physical gift.
 * A tap on the row itself fetches the dolls the gift was exchanged for, and pageNum, hasMore and
 * selectedGift are shared state between these callbacks.
 */
package cn.norletor.game.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseFragment;
import cn.norletor.game.bean.ExchangeGiftDollInfo;
import cn.norletor.game.bean.GiftInfo;
import cn.norletor.game.bean.logistic.LogisticTrade;
import cn.norletor.game.bean.notice.NoticeBoard;
import cn.norletor.game.bean.toy.Logistics;
import cn.norletor.game.model.IGiftModel;
import cn.norletor.game.model.ILogisticModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.impel.LogisticModel;
import cn.norletor.game.model.impel.MainModel;
import cn.norletor.game.model.impel.MyGiftModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.adapter.GiftList2Adapter;
import cn.norletor.game.ui.viewholder.LogisticTradeDialog;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.ToWebViewUtils;
import cn.norletor.game.view.dialog.ExchangeDollDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.rlEmptyView)
    RelativeLayout rlEmptyView;
    @BindView(R.id.tvErrorTips)
    TextView tvErrorTips;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in initView for the chosen tab; the click listeners read rows back through it by
     * position.
     */
    private GiftList2Adapter adapter;

    /**
     * The trades that showLogisticTradeDialog displays; set from logisticTradeCache or from a
     * freshly parsed response just before the dialog opens.
     */
    private List<LogisticTrade> logisticTrades;
    /**
     * Checked by the selected gift's waybill id before any network fetch; a null entry triggers
     * loadLogistics.
     */
    private Map<Long, List<LogisticTrade>> logisticTradeCache = new HashMap<>();

    /**
     * Expected to be "send" or "unsend"; every switch in this class branches on it, so any other
     * value matches no branch (layout id 0, no list setup).
     */
    private String type;

    /**
     * 1-based page index, reset to 1 on refresh and incremented by load-more only while hasMore
     * holds; page 1 results replace the list instead of appending.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * True when the last page came back full, e.g. 10 items with pageSize 10; 7 items or none sets
     * it false and stops further load-more requests.
     */
    private boolean hasMore = false;

    /**
     * Rows for the unsend tab; passed to the adapter in initView and edited by loadGifts, which
     * then calls notifyDataSetChanged.
     */
    private List<GiftInfo.GiftBean> unsendGifts = new ArrayList<>();
    /**
     * Same role as unsendGifts for the send tab; a given instance only fills the list that matches
     * its type.
     */
    private List<GiftInfo.GiftBean> sentGifts = new ArrayList<>();

    private IGiftModel giftModel = null;

    /**
     * Row last tapped on a child view; showLogisticTradeDialog reads its express name and waybill
     * number, so it must be set before that call.
     */
    private GiftInfo.GiftBean selectedGift;
    /**
     * Created lazily on the first child click that gets past the change-address check.
     */
    private ILogisticModel logisticModel;

    /**
     * Non-null while a notice board child is attached; showNoticeBoard uses it to add at most one
     * board and to remove it when notices disappear.
     */
    private NoticeBoardFragment noticeBoardFragment;

    /**
     * Requests page pageNum for the status code passed in ("NS" or "SH"). The response is routed
     * by the fragment's own type field, not by this parameter, so callers must pass the code that
     * matches the tab.
     */
    private void loadGifts(final String type) {
        giftModel.loadUserGifts(pageNum, pageSize, type, new SYDialogCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onStart() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onSuccess(String data) {
                DEBUG.logTagged("HAHA","获取礼品   type="+type+",data="+data);
                // giftInfo can be null when parsing yields nothing; gifts then stays empty and the
                // empty-page path runs.
                GiftInfo.DataBean giftInfo = JsonUtils.parseObject(data,GiftInfo.DataBean.class);
                List<GiftInfo.GiftBean> gifts = new ArrayList<>();
                // Returns early when the bound views are null, so a late response does not touch
                // them; onStart and onFinish check the swipe layout separately for the same
                // reason.
                if(rlEmptyView == null || recyclerView == null){
                    return;
                }
                switch (GiftFragment.this.type){
                    case "unsend":{
                        if(giftInfo!=null&&giftInfo.getItems()!=null){
                            gifts.addAll(giftInfo.getItems());
                        }
                        if (gifts.size() > 0) {
                            rlEmptyView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // Page 1 replaces the list so a refresh does not duplicate rows; later
                            // pages append.
                            if(pageNum == 1){
                                unsendGifts.clear();
                            }
                            unsendGifts.addAll(gifts);
                            hasMore = gifts.size() >= pageSize;
                        } else {
                            // An empty later page leaves the rows already shown in place and only
                            // ends paging.
                            if(pageNum == 1){
                                rlEmptyView.setVisibility(View.VISIBLE);
                                tvErrorTips.setText("您还没有待发货的礼品耶~");
                                recyclerView.setVisibility(View.GONE);
                            }
                            hasMore = false;
                        }
                        adapter.notifyDataSetChanged();
                        // The first argument marks the data as empty only when a response parsed
                        // but had no items; the second keeps load-more enabled while hasMore is
                        // true.
                        recyclerView.loadMoreFinish(giftInfo != null && gifts.size() == 0, hasMore);
                        break;
                    }
                    // Handled the same way as unsend, but writing to sentGifts and using the
                    // shipped-gifts empty text.
                    case "send":{
                        if(giftInfo!=null&&giftInfo.getItems()!=null){
                            gifts.addAll(giftInfo.getItems());
                        }
                        if (gifts.size() > 0) {
                            rlEmptyView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            if(pageNum == 1){
                                sentGifts.clear();
                            }
                            sentGifts.addAll(gifts);
                            hasMore = gifts.size() >= pageSize;
                        } else {
                            if(pageNum == 1){
                                rlEmptyView.setVisibility(View.VISIBLE);
                                tvErrorTips.setText("您还没有已发货的礼品耶~");
                                recyclerView.setVisibility(View.GONE);
                            }
                            hasMore = false;
                        }
                        adapter.notifyDataSetChanged();
                        recyclerView.loadMoreFinish(giftInfo != null && gifts.size() == 0, hasMore);
                        break;
                    }
                }
                // Notices are applied after every successful page, later pages included, but
                // showNoticeBoard adds the board only once.
                if(giftInfo!=null) {
                    showNoticeBoard(giftInfo.getNotice());
                }
            }

            @Override
            public void onFinish() {
                // Stops the spinner started in onStart.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * getLayoutId and initView both read the type argument back; pass "send" or "unsend".
     */
    public static GiftFragment newInstance(String type){
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        GiftFragment giftFragment = new GiftFragment();
        giftFragment.setArguments(bundle);
        return giftFragment;
    }

    /**
     * Requests the toys for the gift's lvUserGiftId, so callers must make sure getGift() is
     * non-null, as the row click listener does; nothing is shown when the parsed list is null or
     * empty.
     */
    private void loadExchangeDolls(GiftInfo.GiftBean gift) {
        giftModel.loadGiftToys(gift.getGift().getLvUserGiftId(), new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                DEBUG.logTagged("HAHA","获取已兑换娃娃商品的详情data="+data);
                List<ExchangeGiftDollInfo.ExchangeGiftDoll> exchangeGiftDolls = JsonUtils.parseList(data,ExchangeGiftDollInfo.ExchangeGiftDoll.class);
                if(exchangeGiftDolls!=null&&!exchangeGiftDolls.isEmpty()){
                    showExchangeDollDialog(exchangeGiftDolls);
                }
            }
        });
    }

    private void showExchangeDollDialog(List<ExchangeGiftDollInfo.ExchangeGiftDoll> exchangeGiftDolls) {
        ExchangeDollDialog dialog = AlertDialogUtil.showExchangeDollDialog(getActivity());
        dialog.addItems(exchangeGiftDolls);
        dialog.show();
    }

    /**
     * 显示物流信息
     */
    private void showLogisticTradeDialog(){
        // Reads selectedGift and logisticTrades as they are at call time, so both must be set
        // before this runs.
        LogisticTradeDialog dialog = new LogisticTradeDialog(context);
        dialog.showLogistics(new Logistics(selectedGift.getExpressName(),selectedGift.getWaybillNo()),logisticTrades);
    }

    /**
     * 显示通告栏
     */
    private void showNoticeBoard(List<NoticeBoard> notices){
        // A null or empty list removes any attached board, so a later response without notices
        // clears it.
        if(notices == null || notices.isEmpty()){
            if(noticeBoardFragment!=null){
                getFragmentManager().beginTransaction().remove(noticeBoardFragment).commitAllowingStateLoss();
                noticeBoardFragment = null;
            }
            return;
        }
        // An attached board is kept as it is; newer notices do not replace it.
        if(noticeBoardFragment!=null){
            return;
        }
        // The container depends on the tab's layout: "send" uses the shipped layout's container
        // and "unsend" the other; the id stays 0 for any other type.
        int childId = 0;
        switch (type) {
            case "send":{
                childId = R.id.notice_board_container_sh;
                break;
            }
            case "unsend":{
                childId = R.id.notice_board_container;
                break;
            }
        }
        noticeBoardFragment = NoticeBoardFragment.newInstance(notices);
        // commitAllowingStateLoss lets the transaction run even after the host's state has been
        // saved, which a plain commit would reject; this runs from a network callback.
        getFragmentManager().beginTransaction()
                .add(childId,noticeBoardFragment,"通告栏")
                .commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        // Reads type here because the layout choice depends on it; initView reads it again.
        type = getArguments().getString("type");
        switch (type) {
            case "send":
                return R.layout.layout_base_list;
            case "unsend":
                return R.layout.fragment_gift_regis;
        }
        // No layout exists for an unknown type.
        return 0;
    }

    @Override
    protected void initView(View view) {
        // Keeps a model that was already assigned and creates MyGiftModel only when none exists.
        if(giftModel == null){
            giftModel = new MyGiftModel();
        }

        type = getArguments().getString("type");
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        //设置下拉刷新的按钮的颜色
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each refresh waits 1000 ms on the view's message queue, then restarts at page 1
                // with this tab's status code.
                switch (type) {
                    case "unsend":
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pageNum = 1;
                                loadGifts("NS");
                            }
                        }, 1000);
                        break;
                    case "send":
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pageNum = 1;
                                loadGifts("SH");
                            }
                        }, 1000);
                        break;
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        switch (type) {
            case "unsend": {
                adapter = new GiftList2Adapter(unsendGifts,false);
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Takes the row from the fragment's adapter rather than the listener
                        // parameter and keeps it in selectedGift for the dialog.
                        selectedGift = (GiftInfo.GiftBean) GiftFragment.this.adapter.getData().get(position);
                        // A change-address tap opens that gift's URL and skips logistics handling.
                        if(view.getId() == R.id.change_address){
                            ToWebViewUtils.openWebView(getActivity(),new MainModel(),selectedGift.getChangeAddressUrl());
                            return;
                        }
                        if(logisticModel == null){
                            logisticModel = new LogisticModel();
                        }
                        if(selectedGift.isVirtualGift()){
                            //虚拟商品
                            ToWebViewUtils.openWebView(activity,new MainModel(),selectedGift.getVirtualLogisticUrl());
                        }else {
                            //实物商品
                            logisticTrades = logisticTradeCache.get(selectedGift.getLvExpressWaybillId());
                            // With no cached trades for this waybill id, fetches and parses them
                            // and then shows the dialog; otherwise shows the cached list directly.
                            if (logisticTrades == null) {
                                logisticModel.loadLogistics(selectedGift.getLvExpressWaybillId() , new SYDialogCallback() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        addDisposable(d);
                                    }

                                    @Override
                                    public void onSuccess(String data) {
                                        logisticTrades = JsonUtils.parseList(data, LogisticTrade.class);
                                        showLogisticTradeDialog();
                                    }
                                });
                            } else {
                                showLogisticTradeDialog();
                            }
                        }
                    }
                });

                //设置适配器
                recyclerView.setAdapter(adapter);

                // Load-more advances pageNum only while the last page was full; otherwise the
                // callback does nothing.
                recyclerView.useDefaultLoadMore();
                recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        if(hasMore){
                            pageNum++;
                            loadGifts("NS");
                        }
                    }
                });
                // First load for this tab, with pageNum still at 1.
                loadGifts("NS");
                break;
            }
            case "send": {
                adapter = new GiftList2Adapter(sentGifts, true);
                // Same click handling as the unsend tab, over sentGifts.
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                        selectedGift = (GiftInfo.GiftBean) GiftFragment.this.adapter.getData().get(position);
                        if(view.getId() == R.id.change_address){
                            ToWebViewUtils.openWebView(getActivity(),new MainModel(),selectedGift.getChangeAddressUrl());
                            return;
                        }
                        if(logisticModel == null){
                            logisticModel = new LogisticModel();
                        }
                        if(selectedGift.isVirtualGift()){
                            //虚拟商品
                            ToWebViewUtils.openWebView(activity,new MainModel(),selectedGift.getVirtualLogisticUrl());
                        }else {
                            //实物商品
                            logisticTrades = logisticTradeCache.get(selectedGift.getLvExpressWaybillId());
                            if (logisticTrades == null) {
                                logisticModel.loadLogistics(selectedGift.getLvExpressWaybillId() , new SYDialogCallback() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        addDisposable(d);
                                    }

                                    @Override
                                    public void onSuccess(String data) {
                                        logisticTrades = JsonUtils.parseList(data, LogisticTrade.class);
                                        showLogisticTradeDialog();
                                    }
                                });
                            } else {
                                showLogisticTradeDialog();
                            }
                        }
                    }
                });

                //设置适配器
                recyclerView.setAdapter(adapter);
                recyclerView.useDefaultLoadMore();
                recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        if(hasMore){
                            pageNum++;
                            loadGifts("SH");
                        }
                    }
                });

                loadGifts("SH");
                break;
            }
        }
        // A tap on an order (not on its buttons) shows the dolls it was exchanged for.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the fragment adapter's data; rows without a gift object are
                // ignored.
                GiftInfo.GiftBean gift = GiftFragment.this.adapter.getData().get(position);
                if (gift.getGift() != null) {
                    loadExchangeDolls(gift);
                }
            }
        });
        }



    /**
     * Left empty: loading starts from initView and from the refresh and load-more listeners.
     */
    @Override
    protected void loadData() {

    }
}
