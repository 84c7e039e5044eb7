/*
 * Shows the user's consumption records as a paged list. loadRecords asks the coin model for page
 * pageIndex, pageSize rows at a time, and its callback appends the rows to coinItems, a list the
 * adapter shares, or shows the empty view when page 1 has none. Pull-to-refresh resets pageIndex
 * to 1, which clears the list on the next success, while load-more raises pageIndex first and the
 * callback lowers it again when the request fails. Each subscription goes to addDisposable, and
 * the refresh spinner stops when a request finishes.
 */
package cn.norletor.game.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseActivity;
import cn.norletor.game.bean.CoinRegisterInfo;
import cn.norletor.game.model.ICoinModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.impel.CoinModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.adapter.CoinDetailAdapter;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.view.DefineLoadMoreView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PayListActivity extends BaseActivity implements View.OnClickListener {


    /**
     * 1-based number of the page being requested or last loaded; page 1 means the list is rebuilt
     * rather than extended.
     */
    private int pageIndex = 1;
    private int pageSize = 30;
    private ICoinModel coinModel = null;

    private List<CoinRegisterInfo.ItemsBean> coinItems = new ArrayList<>();
    private CoinDetailAdapter adapter = null;
    private DefineLoadMoreView loadMoreView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.empty)
    View mEmptyView;
    @BindView(R.id.title)
    TextView mTitle;

    /**
     * Besides choosing the layout, this creates the model that loadRecords calls, so loadRecords
     * must not run before this method has.
     */
    @Override
    protected int getLayoutId() {
        coinModel = new CoinModel();
        return R.layout.activity_pay_list;
    }

    private void loadRecords() {
        DEBUG.logTagged("HAHA", "消费记录 pageIndex= "+pageIndex);
        // The page is captured so onSuccess can tell whether pageIndex moved on while this request
        // was pending, for example when a refresh reset it to 1.
        final int requestedPage = pageIndex;
        coinModel.loadConsumeRecords(requestedPage, pageSize, new SYDialogCallback() {
            // Kept per request: only onSuccess sets it, and onFinish reads it to decide whether to
            // roll the page back.
            private boolean succeeded = false;

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFinish() {
                // Undoes the increment made by onLoadMore when this request did not succeed, so
                // the next load-more asks for the same page again: page 3 fails, pageIndex drops
                // back to 2, and the next scroll requests 3 again. Page 1 is never lowered.
                if (!succeeded && pageIndex > 1) {
                    pageIndex--;
                }
                stopRefreshing();
            }

            @Override
            public void onSuccess(String data) {
                // Set before the staleness check, so a dropped response still counts as a success
                // and does not roll the page back.
                succeeded = true;
                // A response for a page other than the current one is outdated and is dropped.
                if (requestedPage != pageIndex) {
                    return;
                }
                DEBUG.logTagged("HAHA", "消费记录 pageIndex= "+pageIndex+"data="+data);
                CoinRegisterInfo info = JsonUtils.fromJson(data, CoinRegisterInfo.class);
                if (info != null && info.getItems() != null && !info.getItems().isEmpty()) {
                    // A first page replaces the list instead of appending to it, which is how a
                    // refresh discards the old rows.
                    if (pageIndex == 1){
                        coinItems.clear();
                        if (recyclerView != null && mEmptyView != null){
                            recyclerView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                        }
                    }
                    // Reports a page with data and more possibly to follow, which keeps load-more
                    // active.
                    if (recyclerView!=null)
                    recyclerView.loadMoreFinish(false,true);
                    coinItems.addAll(info.getItems());
                    adapter.notifyDataSetChanged();
                } else {
                     // An empty or unparseable page ends load-more; on page 1 it also swaps the
                     // list for the empty view.
                     if (recyclerView!=null)
                     recyclerView.loadMoreFinish(true,false);
                     if (pageIndex == 1){
                        if (recyclerView != null && mEmptyView != null){
                            recyclerView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onStart() {
                if (pageSize == 1) {
                    startRefreshing();
                }
            }
        });
    }


    /**
     * Guards against an unbound view and changes the spinner only when its state differs.
     */
    private void stopRefreshing() {
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    private void initAdapter() {
        if (adapter == null) {
            // The adapter holds coinItems itself, so loadRecords only mutates that list and calls
            // notifyDataSetChanged.
            adapter = new CoinDetailAdapter(this, coinItems);
        }

        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances before loading; onFinish in loadRecords steps back if this page fails.
                pageIndex++;
                loadRecords();
            }
        });

    }

    private void startRefreshing() {
        if (swipeRefreshLayout != null) {
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }
    }

    @Override
    protected void initView() {
        mTitle.setText(getString(R.string.game_coin_register));
        if (loadMoreView==null){
            loadMoreView = new DefineLoadMoreView(this.context);
        }
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 500 ms delay, restarts at page 1; the page-1 branch of onSuccess then
                // clears the old rows.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        loadRecords();
                    }
                }, 500);
            }
        });
        // Registers the custom view as both the load-more indicator and a footer.
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreView(loadMoreView);
        recyclerView.addFooterView(loadMoreView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        initAdapter();
        // Shows the spinner for the first load, which requests page 1.
        startRefreshing();
        loadRecords();
    }

    @OnClick({R.id.left_button})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
        }
    }

}
