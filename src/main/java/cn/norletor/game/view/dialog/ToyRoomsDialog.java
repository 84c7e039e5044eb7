/*
 * Shows a bottom-anchored sheet with a horizontal list of the rooms in a RoomBean and launches
 * NewLiveModeActivity for the room the user picks. showRooms stores the bean first, then either
 * refreshes the list and shows the sheet (more than one room) or launches the only room directly
 * without showing anything. setupWindow builds the adapter from whatever bean is stored at that
 * moment, and showRooms later pushes new data into that adapter when it exists. openLiveRoom is
 * shared by the list click and the single-room path.
 */
package cn.norletor.game.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.bean.RoomBean;
import cn.norletor.game.bean.ToyRoom;
import cn.norletor.game.ui.activity.NewLiveModeActivity;
import cn.norletor.game.ui.adapter.ToyRoomsAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ToyRoomsDialog extends BaseDialog {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindDimen(R.dimen.mPadding6)
    int mPadding6;

    private RoomBean roomBean;

    private ToyRoomsAdapter adapter;

    public ToyRoomsDialog(@NonNull Context context) {
        super(context, R.style.dialog1);
    }

    /**
     * Reads price and toy id from the stored roomBean, so it must only run after showRooms has set
     * it. The cast needs the dialog's context to be an Activity; a null context just skips the
     * launch.
     */
    private void openLiveRoom(ToyRoom item) {
        Intent intent = new Intent(context, NewLiveModeActivity.class);
        intent.putExtra("singleMoney", String.valueOf(roomBean.getCoins()));
        intent.putExtra("lvToyId", roomBean.getLvToyId());
        intent.putExtra("lvRoomId", item.getLvRoomId());
        intent.putExtra("roomNo", item.getRoomNo());
        Activity act = (Activity) context;
        if (act != null) {
            act.startActivity(intent);
        }
    }

    @Override
    protected void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.AnimBottomSmall);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Stays null when no bean was stored yet; the adapter then starts without data and
        // showRooms fills it later through setNewData.
        List<ToyRoom> data = null;
        if (roomBean != null)
            data = roomBean.getRooms();
        adapter = new ToyRoomsAdapter(data, mPadding6);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the dialog's adapter field explicitly because the callback parameter of the
                // same name shadows it.
                ToyRoom item = ToyRoomsDialog.this.adapter.getItem(position);
                openLiveRoom(item);
                hide();
            }
        });
    }

    /**
     * Null or empty room lists do nothing at all. With two rooms the list is refreshed and shown;
     * with one room the live room opens at once and the sheet is never displayed.
     */
    public void showRooms(RoomBean roomBean) {
        this.roomBean = roomBean;
        List<ToyRoom> data = roomBean.getRooms();
        if (data != null && !data.isEmpty()) {
            if (data.size() > 1) {
                // The adapter is null until setupWindow has run; in that case the bean stored
                // above is what setupWindow will read.
                if (adapter != null)
                    adapter.setNewData(data);
                show();
            } else {
                openLiveRoom(data.get(0));
            }
        }
    }

    @OnClick(R.id.toy_rooms_close)
    public void onClick(View view) {
        if (view.getId() == R.id.toy_rooms_close) {
            hide();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.toy_rooms_dialog;
    }
}
