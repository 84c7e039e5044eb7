/*
 * Shows a plain pull-to-refresh list of rank entries fetched through IRankModel.loadRankRules,
 * with fixed header and footer layouts around it. initView sets up the list and adapter and starts
 * the first load; pull-to-refresh repeats the same load. Each successful response replaces the
 * contents of todayRanks, which the adapter renders directly.
 */
package cn.norletor.game.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseFragment;
import cn.norletor.game.bean.RankInfo;
import cn.norletor.game.model.IRankModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.impel.RankModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.adapter.RankTodayAdapter;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RankTodayFragment extends BaseFragment {
    private RankTodayAdapter adapter;
    private List<RankInfo.DataBean.RanksBean> todayRanks;//今日榜
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    IRankModel model = new RankModel();

    /**
     * Left empty; the first load runs from initView.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_list;
    }

    @Override
    protected void initView(View view) {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTodayRanks();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_header_today_rank, null);
        // Header and footer are inflated without a parent, so each gets full-width layout params
        // before being added.
        header.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.layout_footer_today_rank, null);
        footer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.addHeaderView(header);
        recyclerView.addFooterView(footer);
        // The adapter keeps this same list, so loadTodayRanks refills it in place and only needs
        // to notify.
        todayRanks = new ArrayList<RankInfo.DataBean.RanksBean>();
        adapter = new RankTodayAdapter(getActivity(), todayRanks);
        recyclerView.setAdapter(adapter);
        loadTodayRanks();
    }

    /**
     * Parses the response as a RankInfo.DataBean and swaps its ranks into the shared list; onStart
     * and onFinish drive the refresh spinner.
     */
    private void loadTodayRanks() {
        model.loadRankRules(new SYDialogCallback() {
            @Override
            public void onStart() {
                swipeRefreshLayout.setRefreshing(true);
            }
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onFinish() {
                swipeRefreshLayout.setRefreshing(false);
            }
            @Override
            public void onSuccess(String content) {
                RankInfo.DataBean dataBean = JsonUtils.fromJson(content, RankInfo.DataBean.class);
                // A failed parse or an empty rank list returns early, so the previous entries stay
                // on screen.
                if (dataBean == null) return;
                List<RankInfo.DataBean.RanksBean> data = dataBean.getRanks();
                if (data == null || data.isEmpty()) return;
                todayRanks.clear();
                todayRanks.addAll(data);
                adapter.notifyDataSetChanged();
            }
        });
    }

}
