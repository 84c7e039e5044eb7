package cn.norletor.game.ui.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a multi-type list: any data object and the view type that shows it.
 */
public class CustomMultiItem implements MultiItemEntity {

    private final Object data;
    private final int itemType;

    public CustomMultiItem(Object data, int itemType) {
        this.data = data;
        this.itemType = itemType;
    }

    public Object getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
