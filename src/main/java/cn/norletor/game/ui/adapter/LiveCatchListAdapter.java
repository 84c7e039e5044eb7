/*
 * Multi-type adapter that starts with no items and maps view types 3 and 2 to one header layout
 * and type 1 to a toy-item layout; convert writes no item data into rows.
 */
package cn.norletor.game.ui.adapter;

import androidx.annotation.NonNull;

import cn.norletor.game.R;
import cn.norletor.game.ui.entity.CustomMultiItem;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LiveCatchListAdapter extends BaseMultiItemQuickAdapter<CustomMultiItem, BaseViewHolder> {

    public LiveCatchListAdapter() {
        super(null);
        addItemType(3, R.layout.student_room_header);
        addItemType(2,  R.layout.student_room_header);
        addItemType(1, R.layout.theme_toy_item);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, CustomMultiItem item) {
    }
}
