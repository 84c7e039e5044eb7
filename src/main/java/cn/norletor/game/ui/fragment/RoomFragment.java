/*
 * Shows the rooms of one category in a two-column staggered grid and opens a room in the host
 * MainActivity when an item is tapped. onCreate reads the category id from the arguments and binds
 * the fragment to a list kept in a static per-id cache, so later fragments for the same id start
 * with the rooms already fetched. onResume loads from the model when that list is empty or its
 * last load is more than 20 seconds old. loadRooms clears and refills the list in place and then
 * notifies the adapter that was given it. EventBus, registered between onStart and onStop, carries
 * reload requests and scroll-to-top requests.
 */
package cn.norletor.game.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindDimen;
import butterknife.BindView;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseFragment;
import cn.norletor.game.bean.RoomBean;
import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.bean.event.ToppingEvent;
import cn.norletor.game.model.IMainModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.impel.MainModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.activity.MainActivity;
import cn.norletor.game.ui.adapter.DollRoomAdapter;
import cn.norletor.game.ui.view.CustomStaggeredGridLayoutManager;
import cn.norletor.game.view.decoration.Padding2ItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 娃娃房间列表
 */


public class RoomFragment extends BaseFragment {

    @BindDimen(R.dimen.toy_padding)
    int mToyPadding;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindDimen(R.dimen.width_offset)
    int mWidthOffset;


    /**
     * Category id read from the arguments; it keys both static caches and filters reload events.
     */
    private long typeId;
    private DollRoomAdapter adapter;
    /**
     * Same list object stored in roomListCache for typeId; it is only assigned in onCreate, so the
     * cache and this fragment keep pointing at one list.
     */
    private List<RoomBean> rooms;
    IMainModel model = null;

    // 全局缓存
    private final static Map<Long, List<RoomBean>> roomListCache = new HashMap<>();
    /**
     * Per-category time of the last load in epoch milliseconds, so a new fragment for the same id
     * inherits the 20 second window instead of reloading at once.
     */
    private final static Map<Long, Long> roomLoadTimes = new HashMap<>();
    private long lastLoadTime; // 记录本页面的加载时间

    /**
     * Creates the model lazily, asks it for the room list of id, and ties the request's disposable
     * to the fragment through addDisposable; event code 9 is posted when the request finishes.
     */
    private void loadRooms(long id) {
        if (model == null) {
            model = new MainModel();
        }
        model.loadRoomList(id, new SYDialogCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFinish() {
                EventBus.getDefault().post(MessageEvent.createMessage(9));
            }

            @Override
            public void onSuccess(final String response) {
                List<RoomBean> rs =  JsonUtils.parseList(response, RoomBean.class);
                // Clearing first means a null or empty reply empties the grid rather than keeping
                // old rooms; for example, 5 cached rooms and a reply of [] leave 0.
                rooms.clear();
                if(rs !=null && !rs.isEmpty()) {
                    rooms.addAll(rs);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Does nothing for an empty list or a null entry; the cast requires the host activity to be a
     * MainActivity.
     */
    private void openRoom(int position) {
        if (rooms != null && !rooms.isEmpty()) {
            RoomBean room = rooms.get(position);
            if (room == null) {
                return;
            }
            ((MainActivity) activity).showToyRooms(room);
        }
    }


    /**
     * The id is stored under "typeBean" and read back in onCreate, which falls back to 0 when the
     * key is missing.
     */
    public static RoomFragment newInstance(Long typeId) {
        Bundle args = new Bundle();
        args.putLong("typeBean", typeId);
        RoomFragment fragment = new RoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_list;
    }

    @Override
    protected void loadData() {
        if (model == null) {
            model = new MainModel();
        }
       loadRooms(typeId);


    }

    @Override
    protected void initView(View view) {
        // The guard stops a repeated initView on the same RecyclerView from adding a second
        // decoration and a new adapter.
        if (recyclerView.getLayoutManager() == null) {

            CustomStaggeredGridLayoutManager mLayout = new CustomStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(mLayout);
            recyclerView.addItemDecoration(new Padding2ItemDecoration(mToyPadding));
            // 设置适配器
            adapter = new DollRoomAdapter(getActivity(), rooms, mWidthOffset);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(position -> openRoom(position));
        }


    }


    /**
     * 读取分类参数，并取出该分类缓存的房间列表
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // key and typeId get the same value; rooms starts as the cached list or null.
            long key = typeId = bundle.getLong("typeBean", 0L);
            rooms = roomListCache.get(key);
            // A missing entry leaves the field at 0, so the first onResume with cached rooms sees
            // an age far above 20000 ms and reloads.
            Long lastLoadTime = roomLoadTimes.get(typeId);
            if (lastLoadTime != null) {
                this.lastLoadTime = lastLoadTime;
            }
            //没有缓存时新建列表并放入缓存
            if (rooms == null) {
                rooms = new ArrayList<>();
                // Storing the new empty list makes later fragments for this id reuse it.
                roomListCache.put(typeId, rooms);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ToppingEvent event) {
        // The view may not be bound yet when the event arrives.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新的情况
        // 1. 第一次加载，房间列表没有数据
        // 2. 用户的列表已经有了，但是页面需要定时去刷新下
        if (rooms.isEmpty()) {
            loadData();
            lastLoadTime = System.currentTimeMillis();
            roomLoadTimes.put(typeId, lastLoadTime);
        } else {
            long timeCount = System.currentTimeMillis() - lastLoadTime;
            // Example: last load at 1000 ms and resume at 25000 ms gives 24000 > 20000, so data
            // reloads and both the field and the static map move to the new time.
            if (timeCount > 20000) {
                loadData();
                lastLoadTime = System.currentTimeMillis();
                roomLoadTimes.put(typeId, lastLoadTime);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events reach the fragment only while it is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // 事件通知刷新
        if (event.getWhat() == 8) {
            long id = (long) event.getObject();
            if (id == typeId) {
                loadRooms(typeId);
            }
        }
    }



}
