/*
 * Runs a room search for the keyword passed in the intent and shows the matches in a two-column
 * staggered grid, or an empty view when there are none. initView builds the adapter over the rooms
 * list and then calls searchRooms, whose callback refills that same list and reattaches the
 * adapter. Tapping a result opens a shared rooms dialog. Back and the left button both go to
 * MainActivity, and tapping the keyword field opens the keyword input screen.
 */
package cn.norletor.game.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseActivity;
import cn.norletor.game.bean.RoomBean;
import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.model.IMainModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.impel.MainModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.adapter.DollRoomAdapter;
import cn.norletor.game.ui.view.CustomStaggeredGridLayoutManager;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.view.decoration.Padding2ItemDecoration;
import cn.norletor.game.view.dialog.ToyRoomsDialog;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ToySearchActivity extends BaseActivity {


    /**
     * Shared with the adapter; searchRooms clears and refills this list in place rather than
     * replacing it.
     */
    private List<RoomBean> rooms = new ArrayList<>();
    private IMainModel mainModel = new MainModel();

    @BindView(R.id.edit_text)
    TextView mKeyWordText;

    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;

    @BindView(R.id.empty)
    View mEmptyView;

    private DollRoomAdapter adapter;

    private ToyRoomsDialog roomsDialog;
    @BindDimen(R.dimen.padding_25_25)
    int mPadding;
    @BindDimen(R.dimen.small_widget_width)
    int mWidthOffset;
    private String keyWord;

    @Override
    protected int getLayoutId() {
        return R.layout.toy_search_activity;
    }

    private void searchRooms() {
        mainModel.searchRooms(keyWord, new SYDialogCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFinish() {
                // Posts message code 113 on the default EventBus from onFinish, so the post does
                // not depend on onSuccess.
                EventBus.getDefault().post(MessageEvent.createMessage(113));
            }

            @Override
            public void onSuccess(String data) {
                DEBUG.logTagged("HAHA", "房间列表的数据  data=" + data);
                List<RoomBean> datas = JsonUtils.fromJsonList(data, RoomBean.class);
                // Old results are cleared even when the new response is empty or unparseable,
                // which leaves an empty list and shows the empty view.
                rooms.clear();
                if (datas != null && !datas.isEmpty()) {
                    rooms.addAll(datas);
                    if (recyclerView != null) {
                        // Setting the adapter again rebinds the grid to the refilled rooms.
                        recyclerView.setAdapter(adapter);
                    }
                }
                if (rooms.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        });

    }

    private void onRoomSwipeClick(View itemView, int position) {
        RoomBean roomInfo = rooms.get(position);
        if (roomInfo != null) {
            showRoomDialog(roomInfo);
        }
    }

    private void openRoomAt(int position) {
        RoomBean roomInfo = rooms.get(position);
        if (roomInfo != null) {
            showRoomDialog(roomInfo);
        }
    }

    public void showRoomDialog(RoomBean roomInfo) {
        if (roomsDialog == null) {
            roomsDialog = new ToyRoomsDialog(this);
        }
        roomsDialog.showRooms(roomInfo);
    }

    @Override
    protected void initView() {
        keyWord = getIntent().getStringExtra("keyWord");
        // Without a keyword there is nothing to search for, so the screen closes.
        if (StringUtil.isEmpty(keyWord)) {
            finish();
            return;
        }
        mKeyWordText.setText(keyWord);
        CustomStaggeredGridLayoutManager layoutManager = new CustomStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAutoLoadMore(false);
        recyclerView.addItemDecoration(new Padding2ItemDecoration(mPadding));
        recyclerView.setSwipeItemClickListener(this::onRoomSwipeClick);

        adapter = new DollRoomAdapter(this, rooms, mWidthOffset);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::openRoomAt);
        searchRooms();
    }

    /**
     * Opens MainActivity instead of calling super, so the default back handling does not run.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
    }

    @OnClick({R.id.left_button, R.id.edit_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.edit_text:
                // Tapping the keyword opens the input screen, where a new search can be entered.
                startActivity(new Intent(this, ToySearchInputWordActivity.class));
                break;
        }
    }
}
