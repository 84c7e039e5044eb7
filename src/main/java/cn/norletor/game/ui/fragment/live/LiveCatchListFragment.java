/*
 * Lists the catch records of one live room. The room id comes from the fragment arguments in
 * onCreate. initView uses the layout root as the list and makes the first load. A NextRoomEvent
 * received over EventBus switches to another room and reloads. Each load parses the JSON reply and
 * replaces all rows in the adapter. The subscription to EventBus lasts from onCreate to onDestroy.
 */
package cn.norletor.game.ui.fragment.live;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseFragment;
import cn.norletor.game.bean.RegisterInfoBean;
import cn.norletor.game.bean.event.NextRoomEvent;
import cn.norletor.game.model.ILiveModel;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.model.impel.LiveModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.adapter.RoomRegisterAdapter;
import cn.norletor.game.utils.DEBUG;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 娃娃抓取详情列表
 */

public class LiveCatchListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private ILiveModel liveModel;
    private RoomRegisterAdapter adapter;
    private Long roomId;

    /**
     * putLong takes a primitive long, so a null roomId throws NullPointerException while being
     * unboxed.
     */
    public static LiveCatchListFragment newInstance(Long roomId) {
        Bundle arguments = new Bundle();
        arguments.putLong("lv_room_id", roomId);
        LiveCatchListFragment fragment = new LiveCatchListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // The layout's root view must itself be a RecyclerView, because initView casts it to one.
        return R.layout.activity_new_live_detail_list_item;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView(View mRoot) {
        recyclerView = (RecyclerView) mRoot;
        adapter = new RoomRegisterAdapter(getContext(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        liveModel = new LiveModel();
        loadRecentInfo();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getLong returns 0 when the key is absent, for example if the fragment was built
        // without newInstance.
        roomId = getArguments().getLong("lv_room_id");
        // The check avoids a second register, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the adapter is only touched from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NextRoomEvent event) {
        roomId = event.getLvRoomId();
        // A null adapter means initView has not run yet. The new roomId is kept, and the first
        // load in initView uses it.
        if (adapter == null) {
            return;
        }
        loadRecentInfo();
    }

    private void loadRecentInfo() {

        liveModel.loadRoomCatchRecords(roomId, new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is handed to the base fragment through addDisposable.
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                DEBUG.logTagged("HAHA", "getRecentInfo" + "  data=" + data);
                RegisterInfoBean info = JsonUtils.fromJson(data, RegisterInfoBean.class);

                // A missing or empty record list clears the records already shown.
                if (info != null && info.getCathRecord() != null && !info.getCathRecord().isEmpty()) {
                    adapter.setNewData(info.getCathRecord());
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setNewData(null);
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }
}
