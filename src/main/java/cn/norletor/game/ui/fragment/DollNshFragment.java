/*
 * Lists dolls requested with the "NSH" type in pages of 20, with pull-to-refresh, load-more, a
 * notice board on the first page and a shipment-tracking dialog per item. The inner ViewHolder
 * owns the views, the adapter and the click handling, and initView creates it. loadDolls runs from
 * loadData, from refresh and from load-more, requests the next page and hands the result back to
 * the holder. page counts the pages already shown, which decides whether a result replaces the
 * list or extends it.
 */
package cn.norletor.game.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseFragment;
import cn.norletor.game.bean.logistic.LogisticTrade;
import cn.norletor.game.bean.notice.NoticeBoard;
import cn.norletor.game.bean.toy.DollNshInfo;
import cn.norletor.game.bean.toy.DollNshToy;
import cn.norletor.game.bean.toy.Logistics;
import cn.norletor.game.model.ILogisticModel;
import cn.norletor.game.model.IMyDollModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.impel.LogisticModel;
import cn.norletor.game.model.impel.MainModel;
import cn.norletor.game.model.impel.MyDollModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.adapter.doll.DollNshAdapter;
import cn.norletor.game.ui.viewholder.LogisticTradeDialog;
import cn.norletor.game.utils.ToWebViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DollNshFragment extends BaseFragment {


    /**
     * Number of pages loaded so far; 0 means the next result starts the list afresh.
     */
    private int page = 0;

    private IMyDollModel myDollModel = new MyDollModel();
    private ViewHolder holder;

    /**
     * An inner class rather than a static one, so it can use the fragment's context, resources,
     * child fragment manager and addDisposable.
     */
    class ViewHolder {
        @BindView(R.id.refresh_layout)
        SwipeRefreshLayout mRefreshLayout;
        @BindView(R.id.recycler_view)
        RecyclerView mRecyclerView;
        @BindView(R.id.empty_view)
        View mEmptyView;

        private List<LogisticTrade> trades;

        private DollNshAdapter adapter;
        /**
         * Looked up by waybill id before tracking data is fetched; a hit skips the request.
         */
        private Map<Long, List<LogisticTrade>> tradeCache;

        /**
         * Set on each child click and read later by showLogisticDialog, including from the async
         * callback.
         */
        private DollNshToy selectedToy;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            tradeCache = new HashMap<>();
            mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
            adapter = new DollNshAdapter(null);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            mRecyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadDolls();
                }
            }, mRecyclerView);
            mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Resetting page makes the next successful load replace the list instead of
                    // appending to it.
                    DollNshFragment.this.page = 0;
                    DollNshFragment.this.loadDolls();
                }
            });

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The change_address button opens a web page; any other child view shows the
                    // tracking dialog for the item's waybill.
                    selectedToy = (DollNshToy) ViewHolder.this.adapter.getData().get(position);
                    if (view.getId() == R.id.change_address) {
                        ToWebViewUtils.openWebView(getActivity(), new MainModel(), selectedToy.getChangeAddressUrl());
                        return;
                    }
                    if (logisticModel == null) {
                        logisticModel = new LogisticModel();
                    }
                    trades = tradeCache.get(selectedToy.getLvExpressWaybillId());
                    if (trades == null) {
                        logisticModel.loadLogistics(selectedToy.getLvExpressWaybillId(), new SYDialogCallback() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onSuccess(String data) {
                                // The fetched trades replace the shared field, which
                                // showLogisticDialog then reads together with selectedToy.
                                trades = JsonUtils.parseList(data, LogisticTrade.class);
                                showLogisticDialog();
                            }
                        });
                    } else {
                        showLogisticDialog();
                    }
                }
            });
        }

        private void setToys(List<DollNshToy> newData) {
            adapter.setNewData(newData);
            mRefreshLayout.setRefreshing(false);
        }

        private void showLogisticDialog() {
            LogisticTradeDialog logisticTradeDialog = new LogisticTradeDialog(context);
            logisticTradeDialog.showLogistics(new Logistics(selectedToy.getLogisticsCompany(),
                    selectedToy.getLogisticsNo()), trades);
        }

        private NoticeBoardFragment noticeFragment;

        private void setNotice(List<NoticeBoard> notice) {
            // A null or empty notice list removes any board already shown. A non-empty list adds a
            // board only if none exists, so a later notice does not replace a board already shown.
            if (notice == null || notice.isEmpty()) {
                if (noticeFragment != null) {
                    // commitAllowingStateLoss lets the change go through even after the fragment's
                    // state has been saved.
                    getChildFragmentManager()
                            .beginTransaction()
                            .remove(noticeFragment)
                            .commitAllowingStateLoss();
                    noticeFragment = null;
                }
            } else {
                if (noticeFragment != null) {
                    return;
                }
                noticeFragment = NoticeBoardFragment.newInstance(notice);
                getChildFragmentManager().beginTransaction()
                        .add(R.id.notice_board_container, noticeFragment, "通告栏")
                        .commitAllowingStateLoss();
            }
        }

        public void appendToys(List<DollNshToy> toys) {
            adapter.addData(toys);
            // An empty page tells the adapter there is nothing more to load; otherwise the current
            // load-more ends and the next one is allowed.
            if (toys.isEmpty()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    private ILogisticModel logisticModel;

    @Override
    protected void loadData() {
        loadDolls();
    }

    private void loadDolls() {
        // Until initView has built the holder there are no views to fill, so the request is
        // skipped.
        if (holder == null) {
            return;
        }
        // Asks for the page after the last loaded one: with page 0 it requests page 1, and a later
        // load-more with page 1 requests page 2.
        myDollModel.loadDollList("NSH", 20, page + 1, new SYDialogCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFinish() {
                holder.mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(String data) {
                DollNshInfo toys = JsonUtils.parseObject(data, DollNshInfo.class);
                if (toys != null) {
                    page++;
                    // After the increment, page 1 means this is the first page, which replaces the
                    // list and sets the notice board; later pages are appended.
                    if (page > 1) {
                        holder.appendToys(toys.getToys());
                    } else {
                        holder.setToys(toys.getToys());
                        holder.setNotice(toys.getNotice());
                    }
                }else {
                    // A reply that fails to parse stops the spinner and marks the load-more as
                    // failed.
                    holder.mRefreshLayout.setRefreshing(false);
                    holder.adapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    protected void initView(View view) {
        holder = new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.doll_nsh_fragment;
    }
}
