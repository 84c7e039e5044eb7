/*
 * Shows the user's game records in a pull-to-refresh list, and from each row lets them file a
 * complaint or watch that game's video. initView sets up the refresh gesture and adapter, then
 * loadRecords fetches records through the complain model; a good response replaces the records
 * list that the adapter renders, and toggles the empty view and red dot. Tapping a row fetches
 * complaint options and opens ComplainActivity for a result; result 81 for request 80 reloads the
 * list. Each request passes its Disposable to addDisposable. The complaint-records button opens
 * ComplainRegisterActivity, hides the red dot and posts an event.
 */
package cn.norletor.game.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseActivity;
import cn.norletor.game.bean.complain.GameRegisterBean;
import cn.norletor.game.bean.complain.RoomComplainListBean;
import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.model.IComplainModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.impel.ComplainModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.adapter.GameRegisterAdapter;
import cn.norletor.game.utils.AppUtils;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 游戏记录页面（申诉入口页面）
 */
public class GameRegisterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.iv_top_container)
    View iv_top_container;
    @BindView(R.id.red_point)
    View red_point;
    @BindView(R.id.mEmptyView)
    View mEmptyView;

    @BindView(R.id.mTitle)
    TextView mTitle;

    /**
     * Null until getLayoutId runs; loadRecords, openComplain and playVideo all dereference it.
     */
    private IComplainModel complainModel = null;

    /**
     * The adapter is given this same list, so it is only ever changed in place with clear and
     * addAll; positions from the adapter callbacks index into it.
     */
    private List<GameRegisterBean.RecordsBean> records = new ArrayList<>();

    /**
     * Built once in setupAdapter and reused if setupAdapter runs again.
     */
    private GameRegisterAdapter adapter = null;

    @Override
    protected int getLayoutId() {
        // Created here rather than at declaration, so it exists before initView starts the first
        // load.
        complainModel = new ComplainModel();
        return R.layout.activity_game_register;
    }

    @Override
    protected void initView() {
        mTitle.setText(getString(R.string.game_register));
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRecords();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                false));
        setupAdapter();
        // Shows the spinner for the first load, which the swipe gesture did not start; onStart
        // calls showRefreshing again, which does nothing because of its isRefreshing guard.
        showRefreshing();
        loadRecords();
    }

    private void loadRecords() {
        // onStart shows the spinner and onFinish hides it; only onSuccess touches the list.
        complainModel.loadGameRecords(new SYDialogCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onFinish() {
                // 网络尝试完毕
                hideRefreshing();
            }

            @Override
            public void onSuccess(String data) {
                //请求网络成功
                DEBUG.logTagged("HAHA", "获取游戏记录的数据 data=" + data);
                // Checked before parsing, so a response that arrives after the views are unbound
                // changes nothing.
                if (recyclerView == null || mEmptyView == null) {
                    //已经被销毁
                    return;
                }
                GameRegisterBean bean = JsonUtils.fromJson(data, GameRegisterBean.class);
                // A null bean, null records or an empty list all show the empty view; the earlier
                // contents of records stay in place, only hidden.
                if (bean == null || bean.getRecords() == null || bean.getRecords().isEmpty()) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    return;
                }
                recyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                // The top container only appears once records exist; the red dot shows only for
                // the exact value "Y", and null or any other value hides it.
                if (iv_top_container != null && red_point != null){
                    iv_top_container.setVisibility(View.VISIBLE);
                    //是否改变  Y是  N否
                    red_point.setVisibility("Y".equals(bean.getIsChange()) ? View.VISIBLE : View.GONE);
                }
                // Replaces the whole list rather than appending, so a pull-to-refresh or a reload
                // after a complaint never duplicates rows.
                records.clear();
                records.addAll(bean.getRecords());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onStart() {
                showRefreshing();
            }
        });
    }

    /**
     * The null check covers calls that come after the views are unbound; the isRefreshing check
     * skips a redundant update.
     */
    private void hideRefreshing() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The click callbacks receive adapter positions, which read the matching entry from records.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new GameRegisterAdapter(context, records);
        }
        adapter.setVideoEnabled(true);
        adapter.setOnClickListener(new GameRegisterAdapter.OnClickListener() {
            @Override
            public void onVideoClick(int position) {
                // The event is reported before the video URL is fetched, so it is counted even if
                // the fetch fails.
                reportWatchVideo();
                playVideo(records.get(position).getLvUserComsumptionId());
            }

            @Override
            public void onClick(int position) {
                // The record's status string is sent as the event value.
                reportClickRecord(records.get(position).getStatus());
                openComplain(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Options are fetched again on every tap; if none come back, nothing happens. The position is
     * read only when the response arrives, so it indexes whatever records holds at that moment.
     */
    private void openComplain(final int position) {
        complainModel.loadComplaintOptions(new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String data) {
                RoomComplainListBean bean = JsonUtils.fromJson(data, RoomComplainListBean.class);
                if (bean == null || bean.getOptions() == null || bean.getOptions().isEmpty()) {
                    return;
                }
                // The double-tap guard sits after the response, so two quick taps still send two
                // requests but open only one screen.
                if (NoDoubleClickUtils.isFastDoubleClick()) return;
                // Request code 80 is the one that onActivityResult checks.
                startActivityForResult(new Intent(context, ComplainActivity.class).putExtra(
                        "roomComplainListBean", bean)
                        .putExtra("lvUserComsumptionId", records.get(position).getLvUserComsumptionId()), 80);
            }
        });
    }

    /**
     * The response body itself is used as the video URL; a blank body or a null context shows a
     * failure toast instead.
     */
    private void playVideo(int id) {
        complainModel.loadGameVideo(id, new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String data) {
                DEBUG.logTagged("HAHA", "video   data=" + data);
                if (context == null || StringUtil.isBlank(data)) {
                    UIUtils.showToastMessage("视频加载失败");
                    return;
                }
                startActivity(new Intent(context, VideoActivity.class).putExtra("videoUrl", data));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 80 and 81 reloads; any other result leaves the list as it is.
        if (requestCode == 80 && resultCode == 81) {
            //刷新列表
            loadRecords();
        }
    }

    private void showRefreshing() {
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    @OnClick({R.id.left_button, R.id.tv_complain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.tv_complain://进入申诉记录
                if (NoDoubleClickUtils.isFastDoubleClick()) return;
                reportEnterComplainRecord();
                startActivity(new Intent(context, ComplainRegisterActivity.class));
                // Hides the dot locally, then posts message 49 to EventBus subscribers.
                red_point.setVisibility(View.GONE);
                EventBus.getDefault().post(MessageEvent.createMessage(49));
                break;
        }
    }

    /*********************************************   事件上报   ******************************************************/
    protected void reportWatchVideo() {
        AppUtils.reportEvent("查看游戏视频", new HashMap<>());
    }

    protected void reportClickRecord(String recordName) {
        Map<String, Object> infoMap = new HashMap<>();
        infoMap.put("点击游戏条目", recordName);
        AppUtils.reportEvent("点击游戏记录条目", infoMap);
    }

    protected void reportEnterComplainRecord() {
        AppUtils.reportEvent("进入申诉记录", new HashMap<String, Object>());
    }
}
