/*
 * Shows gift search results for the name passed in the "giftName" extra, in a two-column grid that
 * loads more pages automatically and can be sorted by time, sales count or price. page and
 * sortType are shared state: loadGifts sends their current values, and onSuccess drops any
 * response whose page or sort is no longer current, then replaces the list for page 1 or appends
 * otherwise. Sort taps reset page to 1 through resetSortStyles before reloading, and reaching the
 * end of the list increments page. Tapping an item opens GiftDetailActivity for a result; result
 * 18 for request 17 reloads page 1.
 */
package cn.norletor.game.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseActivity;
import cn.norletor.game.bean.GiftExchangeInfo;
import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.model.IGiftModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.impel.MyGiftModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.adapter.GiftAdapter;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;

import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiftSearchActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;

    @BindView(R.id.mGiftNameText)
    TextView mGiftNameText;

    @BindView(R.id.mEmptyView)
    View mEmptyView;

    private GiftAdapter adapter;

    @BindView(R.id.mOrderTime)
    TextView mOrderTime;
    @BindView(R.id.mOrderSalesNum)
    TextView mOrderSalesNum;
    @BindView(R.id.mOrderPrice)
    TextView mOrderPrice;

    private IGiftModel giftModel = new MyGiftModel();
    /**
     * Holds one of "time", "salesNum", "salesPrice" or "salesPriceD"; it is sent with each request
     * and compared when a response arrives.
     */
    private String sortType = "time";

    private List<GiftExchangeInfo.GiftExchangeBean> gifts = new ArrayList<>();
    /**
     * 1-based; page 1 means the response replaces the list instead of appending to it.
     */
    private int page = 1;

    private String giftName;

    @Override
    protected int getLayoutId() {
        return R.layout.gift_search_activity;
    }

    @Override
    protected void initView() {
        // An empty name finishes the activity before any view setup or request is made.
        giftName = getIntent().getStringExtra("giftName");
        if (StringUtil.isEmpty(giftName)) {
            finish();
            return;
        }
        mGiftNameText.setText(giftName);

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(activity, 2);
        // A white header view 5dp tall, added as a spacer above the grid.
        View view = new View(context);
        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        view.setMinimumHeight(UIUtils.dpToPx(5));
        recyclerView.addHeaderView(view);
        recyclerView.setLayoutManager(mGridLayoutManager);
        recyclerView.setAutoLoadMore(true);
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before loading, so the request asks for the next page and the
                // staleness check compares against this new value.
                page++;
                loadGifts();
            }
        });
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The position indexes gifts directly, so gifts must stay in the same order as the
                // adapter's data.
                GiftExchangeInfo.GiftExchangeBean giftItem = gifts.get(position);
                if (giftItem != null) {
                    Intent intent = new Intent(context, GiftDetailActivity.class);
                    intent.putExtra("bean", giftItem);
                    if (!NoDoubleClickUtils.isFastDoubleClick())
                        startActivityForResult(intent, 17);
                }
            }
        });
        adapter = new GiftAdapter(this, gifts);
        recyclerView.setAdapter(adapter);

        // Forces a replacing first load.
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
        // Snapshots for the staleness check. For example, a user on page 3 taps price sort: page
        // becomes 1 and sort becomes "salesPrice", so a late page-3 response fails the check and
        // is dropped.
        final int requestPage = page;
        final String requestSort = sortType;
        giftModel.loadGiftList(0L, sortType, page, 10, giftName, new SYDialogCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String data) {
                DEBUG.logTagged(TAG, "data=" + data);
                // A response for a page or sort that is no longer current is ignored.
                if (requestPage != page || !requestSort.equals(sortType)) {
                    return;
                }
                GiftExchangeInfo.DataBean dataBean = JsonUtils.fromJson(data, GiftExchangeInfo.DataBean.class);
                // An empty default, so a null body or null items is handled exactly like an empty
                // page.
                List<GiftExchangeInfo.GiftExchangeBean> giftsReceive = Collections.emptyList();
                if (dataBean != null && dataBean.getItems() != null) {
                    giftsReceive = dataBean.getItems();
                }
                if (page == 1) {
                    gifts.clear();
                    // Resets the load-more footer, so a new sort or reload can page again even
                    // after an earlier sort reached its end.
                    recyclerView.loadMoreFinish(false, true);
                    gifts.addAll(giftsReceive);
                    adapter.notifyDataSetChanged();
                    // The empty view only shows when the first page is empty; later empty pages
                    // just end loading.
                    if (gifts.isEmpty()) {
                        recyclerView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                    }
                } else {
                    // An empty later page calls loadMoreFinish(true, false), which marks the end
                    // of the data. A non-empty page appends and allows the next load.
                    if (giftsReceive.isEmpty()) {
                        recyclerView.loadMoreFinish(true, false);
                    } else {
                        recyclerView.loadMoreFinish(false, true);
                        gifts.addAll(giftsReceive);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFinish() {
                // Posts message 113 to EventBus from onFinish, separately from any success
                // handling.
                EventBus.getDefault().post(MessageEvent.createMessage(113));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish this activity; it starts MainActivity
        // instead, just as the left button does.
        startActivity(new Intent(this, MainActivity.class));
    }

    @OnClick({R.id.left_button, R.id.edit_text, R.id.tv_order_price, R.id.tv_order_salesnum, R.id.tv_order_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.edit_text:
                startActivity(new Intent(this, GiftSearchInputWordActivity.class));
                break;
            case R.id.tv_order_price:
                resetSortStyles();
                // The price button toggles direction: from any other sort, or from descending, it
                // switches to ascending with an up arrow; from ascending it switches to descending
                // with a down arrow. Unlike the other two buttons, it always reloads.
                if (sortType.equals("salesPrice")) {
                    setSortStyle(mOrderPrice, R.drawable.gift_list_down, true);
                    sortType = "salesPriceD";
                } else {
                    setSortStyle(mOrderPrice, R.drawable.gift_list_up, true);
                    sortType = "salesPrice";
                }
                loadGifts();
                break;
            case R.id.tv_order_salesnum:
                // Tapping the active sort does nothing, so no duplicate request is sent.
                if (!sortType.equals("salesNum")) {
                    resetSortStyles();
                    setSortStyle(mOrderSalesNum, 0, true);
                    sortType = "salesNum";
                    loadGifts();
                }
                break;
            case R.id.tv_order_time:
                if (!sortType.equals("time")) {
                    resetSortStyles();
                    setSortStyle(mOrderTime, 0, true);
                    sortType = "time";
                    loadGifts();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Also sets page to 1, so every sort change starts from the first page. The price button gets
     * its neutral icon and the others get no icon.
     */
    private void resetSortStyles() {
        page = 1;
        setSortStyle(mOrderTime, 0, false);
        setSortStyle(mOrderSalesNum, 0, false);
        setSortStyle(mOrderPrice, R.drawable.gift_list_default, false);
    }

    /**
     * A drawable of 0 clears the right-hand icon; active picks the highlight text color, otherwise
     * the default color.
     */
    private void setSortStyle(TextView button, int drawable, boolean active) {
        if (button == null) {
            return;
        }
        button.setCompoundDrawablePadding(UIUtils.dpToPx(1));
        Drawable customDrawable = null;
        if (drawable != 0) {
            customDrawable = context.getResources().getDrawable(drawable);
        }
        button.setCompoundDrawablesWithIntrinsicBounds(null, null, customDrawable, null);
        button.setTextColor(context.getResources().getColor(active ? R.color.fen_color : R.color.fen_color_default));
    }
}
