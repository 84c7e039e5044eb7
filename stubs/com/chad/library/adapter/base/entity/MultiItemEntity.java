// Stand-in for BRVAH 2.x (com.chad.library.adapter.base, BaseRecyclerViewAdapterHelper), not served:
// the item of a BaseMultiItemQuickAdapter names its own view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
