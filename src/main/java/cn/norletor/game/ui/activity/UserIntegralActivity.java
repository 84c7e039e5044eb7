/*
 * Shows the user's integral records in a paged list with pull-to-refresh and load-more. pageIndex
 * is the shared page cursor: a refresh resets it to 1, scrolling to the end increments it, and
 * both then call loadIntegralPage, which fetches pageSize records for that page. Page 1 results
 * replace the list, later pages append to it, and an empty first page swaps the list for the empty
 * view.
 */
package cn.norletor.game.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseActivity;
import cn.norletor.game.bean.UserIntegralInfo;
import cn.norletor.game.model.ICoinModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.impel.CoinModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.adapter.UserIntegralAdapter;
import cn.norletor.game.view.DefineLoadMoreView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class UserIntegralActivity extends BaseActivity {

    @BindView(R.id.mEmptyView)
    View mEmptyView;

    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Current page, starting at 1; each response is checked against it so that outdated replies
     * are dropped.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private DefineLoadMoreView loadMoreView;
    /**
     * Backing list handed to the adapter, so it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private List<UserIntegralInfo.ItemsBean> items = new ArrayList<>();
    private UserIntegralAdapter adapter;
    private ICoinModel coinModel;

    private void loadIntegralPage() {
        // Captured so the callback knows which page it asked for, e.g. a page 3 load that answers
        // after a refresh has reset pageIndex to 1 is dropped.
        final int requestedPage = pageIndex;
        coinModel.loadIntegralRecords(requestedPage, pageSize, new SYDialogCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFinish() {
                // Ends the pull-to-refresh spinner once the request finishes.
                stopRefresh();
            }

            @Override
            public void onSuccess(String response) {
                // A response for a page other than the current one is outdated and is dropped.
                if (requestedPage != pageIndex) {
                    return;
                }
                UserIntegralInfo integralInfo = JsonUtils.fromJson(response,
                        UserIntegralInfo.class);
                if (integralInfo == null
                        || integralInfo.getItems() == null
                        || integralInfo.getItems().isEmpty()) {
                    if (recyclerView != null) {
                        // With no items, the load-more footer is told the data is empty and that
                        // no more pages remain.
                        recyclerView.loadMoreFinish(true, false);
                    }
                    // Only an empty first page switches to the empty view; an empty later page
                    // just ends paging and keeps the rows already shown.
                    if (pageIndex == 1 && recyclerView != null && mEmptyView != null) {
                        recyclerView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Clearing only on page 1 makes a refresh replace the old rows, while later
                    // pages append.
                    if (pageIndex == 1) {
                        items.clear();
                        if (recyclerView != null && mEmptyView != null) {
                            recyclerView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                        }
                    }
                    if (recyclerView != null) {
                        recyclerView.loadMoreFinish(false, true);
                    }
                    items.addAll(integralInfo.getItems());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onStart() {
                if (pageSize == 1) {
                    startRefresh();
                }
            }
        });
    }

    private void stopRefresh() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void setupRecyclerView() {
        if (adapter == null) {
            adapter = new UserIntegralAdapter(this,
                    items);
        }
        recyclerView.setAdapter(adapter);

        // Each load-more advances the cursor by one before loading, e.g. after pages 1 and 2 the
        // next call requests page 3.
        recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex += 1;
                loadIntegralPage();
            }
        });
    }

    private void startRefresh() {
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    protected void initView() {
        if (loadMoreView == null) {
            loadMoreView = new DefineLoadMoreView(context);
        }
        swipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The reload runs 500 ms after the pull and resets to page 1, so its
                        // response clears the old rows.
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pageIndex = 1;
                                loadIntegralPage();
                            }
                        }, 500);
                    }
                });
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreView(loadMoreView);
        // The same loadMoreView serves as both the load-more view and the list footer.
        recyclerView.addFooterView(loadMoreView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        setupRecyclerView();
        // The first load is not started by a pull, so the spinner is switched on here.
        startRefresh();
        loadIntegralPage();
    }

    @OnClick({R.id.left_button, R.id.order_button})
    public void onClick(View v) {
        switch (v.getId()) {
            // Back closes the screen; the order button opens MyGiftActivity.
            case R.id.left_button: {
                finish();
            }
            break;
            case R.id.order_button: {
                Intent intent = new Intent(context, MyGiftActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // coinModel is only assigned here, so loadIntegralPage relies on getLayoutId having run
        // before it.
        coinModel = new CoinModel();
        return R.layout.user_integral_activity;
    }
}
