/*
 * Reads the category id and sort from the arguments in initView, sets up a two-column grid and
 * loads page 1. Scrolling to the end raises page and calls loadGifts, which fills the gifts list
 * the adapter also reads. Each request keeps the page and sort it was made with, so a response
 * that arrives after either changed is dropped. The EventBus registration made in initView is
 * undone in onDestroyView, and onMainEvent reloads from page 1 when event 112 applies to this
 * page.
 */
package cn.norletor.game.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseFragment;
import cn.norletor.game.bean.GiftExchangeInfo;
import cn.norletor.game.bean.TypeInfo;
import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.model.IGiftModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.impel.MyGiftModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.activity.GiftDetailActivity;
import cn.norletor.game.ui.adapter.GiftAdapter;
import cn.norletor.game.utils.NoDoubleClickUtils;

import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One category page of the points shop: the category's gifts, 10 a page with endless scrolling,
 * in the shop's sort order. Event 112 carries a new sort (every page takes it and reloads) or a
 * refresh of the shown category; event 113 is posted after each load so the shop's
 * pull-to-refresh stops.
 */
public class PointFragment extends BaseFragment {

    /**
     * Compared with the long param of event 112 to tell whether a refresh is meant for this page.
     */
    private long groupId;
    /**
     * Replaced by event 112; loadGifts uses the value current when it is called.
     */
    private String sortType;
    /**
     * 1-based; load more raises it before the request is made.
     */
    private int page = 1;
    private IGiftModel giftModel = new MyGiftModel();
    /**
     * Same list instance the adapter shows, so it is changed in place and then notified.
     */
    private List<GiftExchangeInfo.GiftExchangeBean> gifts = new ArrayList<>();
    private GiftAdapter adapter;
    private SwipeMenuRecyclerView recyclerView;
    private View emptyView;

    public static PointFragment newInstance(TypeInfo.TypeBean type, String sortType) {
        Bundle bundle = new Bundle();
        bundle.putLong("lvGiftGroupId", type.getLvToyGroupId());
        bundle.putString("sortType", sortType);
        PointFragment fragment = new PointFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_point;
    }

    @Override
    protected void initView(View view) {
        groupId = getArguments().getLong("lvGiftGroupId");
        sortType = getArguments().getString("sortType");
        emptyView = view.findViewById(R.id.point_empty);
        recyclerView = view.findViewById(R.id.point_list);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        // Loads the next page on its own when the end is reached, with the library's default
        // footer.
        recyclerView.setAutoLoadMore(true);
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadGifts();
            }
        });
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(context, GiftDetailActivity.class);
                // position indexes gifts directly because the adapter shows that same list in the
                // same order.
                intent.putExtra("bean", gifts.get(position));
                // GiftDetailActivity answers 18 after an exchange, which reloads from page 1.
                if (!NoDoubleClickUtils.isFastDoubleClick())
                    startActivityForResult(intent, 17);
            }
        });
        adapter = new GiftAdapter(context, gifts);
        recyclerView.setAdapter(adapter);
        // Checked because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reset because a recreated view can find page still raised from earlier scrolling.
        page = 1;
        loadGifts();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17 && resultCode == 18) {
            page = 1;
            loadGifts();
        }
    }

    private void loadGifts() {
        // Example: page 2 is pending when a new sort sets page back to 1, so on arrival
        // requestPage 2 differs from page 1 and that response is dropped.
        final int requestPage = page;
        final String requestSort = sortType;
        giftModel.loadGiftList(groupId, sortType, page, 10, "", new SYDialogCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String data) {
                // A response for a page or sort that is no longer current is ignored.
                if (requestPage != page || !requestSort.equals(sortType)) {
                    return;
                }
                // Null data or null items are treated as an empty page, so a first page shows the
                // empty view.
                GiftExchangeInfo.DataBean dataBean = JsonUtils.fromJson(data, GiftExchangeInfo.DataBean.class);
                List<GiftExchangeInfo.GiftExchangeBean> giftsReceive = Collections.emptyList();
                if (dataBean != null && dataBean.getItems() != null) {
                    giftsReceive = dataBean.getItems();
                }
                // Page 1 replaces the list and clears an end-of-data mark; an empty later page
                // sets that mark.
                if (page == 1) {
                    gifts.clear();
                    recyclerView.loadMoreFinish(false, true);
                    gifts.addAll(giftsReceive);
                    adapter.notifyDataSetChanged();
                    // The empty view is only updated on page 1; later pages leave it as it is.
                    emptyView.setVisibility(gifts.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (giftsReceive.isEmpty()) {
                    recyclerView.loadMoreFinish(true, false);
                } else {
                    gifts.addAll(giftsReceive);
                    adapter.notifyDataSetChanged();
                    recyclerView.loadMoreFinish(false, true);
                }
            }

            @Override
            public void onFinish() {
                // Posted once each load ends, also for load-more pages and for responses that were
                // dropped.
                EventBus.getDefault().post(MessageEvent.createMessage(113));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MessageEvent msg) {
        if (msg.getWhat() == 112) {
            String sort = (String) msg.getObject();
            // A new sort reloads every page, whatever the id; the same sort reloads only the page
            // whose groupId is in the event, e.g. a pull-to-refresh of the shown category.
            if (!sort.equals(sortType) || msg.getLongParam() == groupId) {
                sortType = sort;
                page = 1;
                loadGifts();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in initView, which registers again when the view is recreated.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void loadData() {
    }
}
