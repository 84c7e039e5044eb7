/*
 * Binds ToyRoom items into toy_rooms_item cells, each showing a screenshot, the room number with a
 * 号 suffix and a status view. Extra padding is added only on the outer edge of the first and last
 * cells.
 */
package cn.norletor.game.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.norletor.game.R;
import cn.norletor.game.bean.ToyRoom;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ToyRoomsAdapter extends BaseQuickAdapter<ToyRoom, BaseViewHolder> {

    /**
     * Passed straight to setPadding, so it is in pixels. It goes on the left of the first item and
     * on the right of the last.
     */
    private int edgePadding;

    public ToyRoomsAdapter(@Nullable List<ToyRoom> data, int edgePadding) {
        super(R.layout.toy_rooms_item, data);
        this.edgePadding = edgePadding;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ToyRoom item) {

        // Padding is reset first because cells are recycled; otherwise a cell that once held an
        // end item would keep its edge padding.
        helper.getView(R.id.parent_view).setPadding(0, 0, 0, 0);

        // Items are compared by reference and the first check wins, so a one-item list gets only
        // left padding.
        if (item == getItem(0)) {
            helper.getView(R.id.parent_view).setPadding(edgePadding, 0, 0, 0);
        } else if (item == getItem(getItemCount() - 1)) {
            helper.getView(R.id.parent_view).setPadding(0, 0, edgePadding, 0);
        }

        ImageView imageView = helper.getView(R.id.image_view);
        Glide.with(mContext)
                .load(item.getRoomScreenshotUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.loading_default_bg)
                        .error(R.drawable.loading_default_bg))
                .into(imageView);
        helper.setText(R.id.room_no, item.getRoomNo() + "号");

        // The status view is visible only when the room status equals BU, and gone for any other
        // value, including null.
        helper.setGone(R.id.room_status, "BU".equals(item.getRoomStatus()));
    }
}
