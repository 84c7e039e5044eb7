/*
 * Shows a fixed list of rooms, passed in through start as JSON, in a two-column staggered grid,
 * and opens a rooms dialog for the tapped entry. start serialises the list and title into the
 * intent, and initView parses them back and closes the activity when the JSON is missing or yields
 * no rooms. Item clicks and swipe-item clicks both look up their position in rooms and reuse one
 * lazily created dialog.
 */
package cn.norletor.game.ui.activity;

import android.content.Context;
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
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.adapter.DollRoomAdapter;
import cn.norletor.game.ui.view.CustomStaggeredGridLayoutManager;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.view.decoration.Padding2ItemDecoration;
import cn.norletor.game.view.dialog.ToyRoomsDialog;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ToyListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.title)
    TextView mTitle;

    private DollRoomAdapter adapter;

    private List<RoomBean> rooms = new ArrayList<>();
    private ToyRoomsDialog roomsDialog;
    @BindDimen(R.dimen.padding_25_25)
    int mPadding;
    @BindDimen(R.dimen.small_widget_width)
    int mWidthOffset;


    @Override
    protected int getLayoutId() {
        return R.layout.toy_list_activity;
    }

    /**
     * The position indexes rooms directly; a null entry opens nothing.
     */
    private void openRoomAt(int position) {
        RoomBean roomInfo = rooms.get(position);
        if (roomInfo != null) {
            showRoomDialog(roomInfo);
        }
    }

    /**
     * The extras toyJson and title are the keys that initView reads back.
     */
    public static void start(Context context, List<RoomBean> toys,String title) {
        String json = JsonUtils.toJson(toys);
        Intent intent = new Intent(context, ToyListActivity.class);
        intent.putExtra("toyJson", json);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private void onRoomSwipeClick(View itemView, int position) {
        RoomBean roomInfo = rooms.get(position);
        if (roomInfo != null) {
            showRoomDialog(roomInfo);
        }
    }

    /**
     * The dialog is created on the first tap and reused for every later one.
     */
    public void showRoomDialog(RoomBean roomInfo) {
        if (roomsDialog == null) {
            roomsDialog = new ToyRoomsDialog(this);
        }
        roomsDialog.showRooms(roomInfo);
    }

    @Override
    protected void initView() {
        String json = getIntent().getStringExtra("toyJson");
        String title = getIntent().getStringExtra("title");
        if (StringUtil.isEmpty(json)){
            finish();
            return;
        }
        // Replaces the empty default list before the adapter is built, so the adapter receives the
        // parsed rooms.
        rooms = JsonUtils.fromJsonList(json, RoomBean.class);
        if (rooms == null||rooms.isEmpty()) {
            finish();
            return;
        }
        mTitle.setText(title);
        CustomStaggeredGridLayoutManager layoutManager = new CustomStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAutoLoadMore(false);
        recyclerView.addItemDecoration(new Padding2ItemDecoration(mPadding));
        recyclerView.setSwipeItemClickListener(this::onRoomSwipeClick);

        adapter = new DollRoomAdapter(this, rooms, mWidthOffset);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::openRoomAt);
    }

    @OnClick({R.id.left_button})
    public void onClick(View view) {
        // Back opens MainActivity rather than finishing this screen.
        if (view.getId() == R.id.left_button) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }
}
