package cn.norletor.game.ui.fragment.index;

import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.base.Dollapplication;
import cn.norletor.game.bean.RoomBean;
import cn.norletor.game.bean.StudentListBean;
import cn.norletor.game.bean.home.HomeContent;
import cn.norletor.game.ui.activity.MainActivity;
import cn.norletor.game.ui.activity.ToyListActivity;
import cn.norletor.game.ui.adapter.StudentRoomAdapter;
import cn.norletor.game.ui.entity.CustomMultiItem;
import cn.norletor.game.ui.fragment.IndexFragment;
import cn.norletor.game.view.AppBarLayoutRecyclerView;
import cn.norletor.game.view.pullToRefresh.PullCoordinatorLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the student section with a two-column room grid that scrolls itself. The views come from a
 * ViewStub that is inflated on the first update with isShow set.
 */
public class StudentViewHolder {

    private IndexFragment fragment;
    private PullCoordinatorLayout coordinatorLayout;

    @BindView(R.id.student_container)
    View mStudentContainer;
    @BindView(R.id.red_point)
    View mRedPoint;
    @BindView(R.id.day_number)
    TextView mDayNumber;
    @BindView(R.id.day_coins)
    TextView mDayCoins;
    @BindView(R.id.student_rooms_recycler_view)
    AppBarLayoutRecyclerView mStudentRoomsRecyclerView;
    @BindView(R.id.to_show)
    View mToShow;
    @BindDimen(R.dimen.student_width_offset)
    int mStudentWidthOffset;
    @BindDimen(R.dimen.student_height)
    int mStudentHeight;
    @BindDimen(R.dimen.toy_padding)
    int mToyPadding;

    private boolean inflated;

    private boolean showRedPoint;
    private StudentListBean student;
    private Timer timer;
    private int scrollIndex;
    private boolean autoScrolling;

    private StudentRoomAdapter adapter;
    private int itemWidth;

    public StudentViewHolder(IndexFragment fragment, PullCoordinatorLayout coordinatorLayout) {
        this.fragment = fragment;
        this.coordinatorLayout = coordinatorLayout;
    }

    /**
     * Rooms whose data is null are ignored. The hosting activity must be a MainActivity.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RoomBean roomBean = (RoomBean) ((CustomMultiItem) this.adapter.getData().get(position)).getData();
        if (roomBean == null) {
            return;
        }
        ((MainActivity) fragment.getActivity()).showToyRooms(roomBean);
    }

    @OnClick({
            R.id.student_head_container,
            R.id.to_show
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.student_head_container:
                fragment.onPageAction(student.getAppUrl());
                break;
            case R.id.to_show:
                if (student != null
                        && student.getRoomList() != null
                        && student.getRoomList().size() > 0) {
                    ToyListActivity.start(view.getContext(), student.getRoomList(), "新人专区");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Auto-scrolling needs at least 3 rooms and pauses while the user touches the list. Forward
     * steps move one row height over 1000 ms and set autoScrolling, so the scroll listener can
     * snap afterwards. Once the index wraps to 0, the list scrolls back to the first position.
     */
    private void scrollNext() {
        if (adapter == null || adapter.getData().size() < 3) {
            return;
        }
        if (mStudentRoomsRecyclerView.isTouching()) {
            return;
        }
        int count = adapter.getData().size();
        scrollIndex++;
        if (scrollIndex >= count) {
            scrollIndex = 0;
        }
        if (scrollIndex > 0) {
            mStudentRoomsRecyclerView.smoothScrollBy(0, mStudentHeight,
                    new LinearInterpolator(), 1000);
            autoScrolling = true;
        } else {
            mStudentRoomsRecyclerView.smoothScrollToPosition(scrollIndex);
        }

    }

    /**
     * Any running timer is stopped first, so only one runs. The first step comes after 2 s, then
     * one every 3 s.
     */
    public void startAutoScroll() {
        if (student == null || !student.isShow()) {
            return;
        }
        stopAutoScroll();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                scrollNext();
            }
        }, 2000, 3000);
    }

    public void stopAutoScroll() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Null content or a null student bean returns and keeps the current state. The current
     * red-point flag is carried into each new bean.
     */
    public void update(HomeContent content) {
        StudentListBean studentListBean = content != null ? content.getStudents() : null;
        if (null == studentListBean) {
            return;
        }
        student = studentListBean;
        student.setShowRedPoint(showRedPoint);
        if (!student.isShow()) {
            if (inflated) {
                mStudentContainer.setVisibility(View.GONE);
            }
            return;
        }
        if (!inflated) {
            final ViewStub viewStub = coordinatorLayout.findViewById(R.id.student_view_stub);
            viewStub.inflate();
            ButterKnife.bind(this, coordinatorLayout);
            inflated = true;

            // Three items per screen width after the offset. With 1080 and an offset of 60,
            // itemWidth is 340. It is computed once, at inflation.
            itemWidth = (Dollapplication.screenShortSide - mStudentWidthOffset) / 3;
            coordinatorLayout.setAppBarLayoutRecyclerView(mStudentRoomsRecyclerView);
            // After a scroll settles, remember the position and snap to it if it was an automatic scroll
            mStudentRoomsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // After an automatic scroll, the last visible position becomes the index and
                    // the list snaps to it. After a manual scroll, the first visible position
                    // becomes the index.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof GridLayoutManager) {
                            GridLayoutManager manager = (GridLayoutManager) layoutManager;
                            if (autoScrolling) {
                                scrollIndex = manager.findLastVisibleItemPosition();
                            } else {
                                scrollIndex = manager.findFirstVisibleItemPosition();
                            }
                            if (autoScrolling) {
                                autoScrolling = false;
                                try {
                                    recyclerView.smoothScrollToPosition(scrollIndex);
                                } catch (Exception ignore) {
                                }
                            }
                        }
                    }
                }

            });
        }
        mStudentContainer.setVisibility(View.VISIBLE);

        mDayNumber.setText(student.getDays() + "");
        List<CustomMultiItem> items = new ArrayList<>();

        mDayCoins.setText(student.getCoins() + "");
        mRedPoint.setVisibility(showRedPoint ? View.VISIBLE : View.GONE);

        if (student.getRoomList() != null) {
            for (RoomBean bean : student.getRoomList()) {
                items.add(new CustomMultiItem(bean, 1));
            }
        }

        // The adapter and layout manager are created only once. Later updates replace only the
        // data.
        if (adapter == null) {
            adapter = new StudentRoomAdapter(itemWidth);
            adapter.setOnItemClickListener((adapter, view, position) ->
                    onItemClick(adapter, view, position));
        }
        if (mStudentRoomsRecyclerView.getLayoutManager() == null) {
            mStudentRoomsRecyclerView.setLayoutManager(
                    new GridLayoutManager(fragment.getContext(), 2,
                            GridLayoutManager.VERTICAL, false));
            mStudentRoomsRecyclerView.setAdapter(adapter);
        }

        adapter.setNewData(items);
        adapter.notifyDataSetChanged();

        // INVISIBLE hides the link to the full list but keeps its layout space.
        if (student.getRoomList() == null || student.getRoomList().isEmpty()) {
            mToShow.setVisibility(View.INVISIBLE);
        } else {
            mToShow.setVisibility(View.VISIBLE);
        }
        startAutoScroll();
    }

    /**
     * Rooms missing from the map count as read. The map must not be null.
     */
    public void updateRedPoint(Map<Long, Boolean> unreadStatus) {
        if (student == null || !student.isShow()) {
            return;
        }
        Boolean unread = unreadStatus.get(student.getLvHomePageId());
        showRedPoint = unread == null ? Boolean.FALSE : unread;
        mRedPoint.setVisibility(showRedPoint ? View.VISIBLE : View.GONE);
    }
}
