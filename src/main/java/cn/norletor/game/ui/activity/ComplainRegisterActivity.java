/*
 * Shows the user's complaint records in a list with pull-to-refresh, loading them on open and
 * again on each pull. Each load starts the spinner, stops it when the request finishes, and either
 * swaps in the new records or shows the empty view when there are none.
 */
package cn.norletor.game.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseActivity;
import cn.norletor.game.bean.complain.GameRegisterBean;
import cn.norletor.game.model.IComplainModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.impel.ComplainModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.adapter.GameRegisterAdapter;
import cn.norletor.game.utils.DEBUG;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:申诉记录
 */
public class ComplainRegisterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.left_button)
    TextView mTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.empty_view)
    View mEmptyView;

    /**
     * Optional in the layout, so every use checks for null.
     */
    @Nullable
    @BindView(R.id.tv_complain_tip)
    View tv_complain_tip;

    private IComplainModel complainModel = null;

    /**
     * Shared with the adapter; each successful load replaces its contents in place.
     */
    private List<GameRegisterBean.RecordsBean> records = new ArrayList<>();

    private GameRegisterAdapter adapter = null;


    @Override
    protected int getLayoutId() {
        complainModel = new ComplainModel();
        return R.layout.activity_complain_register;
    }


    /**
     * 加载记录数据
     */
    private void loadRecords() {
        complainModel.loadComplaintList(new SYDialogCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onFinish() {    //转圈圈暂停
                stopRefreshing();
            }

            @Override
            public void onSuccess(String result) {
                DEBUG.logTagged("HAHA", "申请记录的数据  data=" + result);
                // Leaves without touching the views when the bound views are null.
                if (recyclerView == null || mEmptyView == null) {
                    return;
                }

                GameRegisterBean gameRegisterBean = JsonUtils.parseJson(result, GameRegisterBean.class);
                // An unparsable or empty response hides the list and shows the empty view, leaving
                // the old records list unchanged.
                if (gameRegisterBean == null || gameRegisterBean.getRecords() == null || gameRegisterBean.getRecords().isEmpty()) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    return;
                }

                recyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                if (tv_complain_tip != null) {
                    tv_complain_tip.setVisibility(View.VISIBLE);
                }
                // Clears before adding so a refresh replaces the records instead of appending
                // duplicates.
                records.clear();
                records.addAll(gameRegisterBean.getRecords());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onStart() {         //转圈圈转开始
                startRefreshing();
            }
        });
    }

    private void stopRefreshing() {
        // Changes the spinner only when its state differs, so calling these from both onStart and
        // initView does no harm.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void initAdapter() {
        if (adapter == null) {
            adapter = new GameRegisterAdapter(context, records);
        }
        recyclerView.setAdapter(adapter);
    }

    private void startRefreshing() {
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    protected void initView() {
        mTitle.setText(getString(R.string.complain_register));

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRecords();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        initAdapter();
        // Shows the spinner at once on open, before the request callback's onStart also asks for
        // it.
        startRefreshing();
        loadRecords();
    }

    @OnClick({R.id.left_button})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
        }
    }
}
