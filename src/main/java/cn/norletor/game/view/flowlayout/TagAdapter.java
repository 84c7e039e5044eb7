package cn.norletor.game.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Data of a TagFlowLayout: one tag view per item, and the position chosen before the user taps.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;
    private int selectedPosition = -1;
    private TagFlowLayout tagFlowLayout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    int getCount() {
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    int getSelectedPosition() {
        return selectedPosition;
    }

    void attach(TagFlowLayout tagFlowLayout) {
        this.tagFlowLayout = tagFlowLayout;
    }

    /** Marks this tag as chosen; a layout that shows the adapter shows the choice at once. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        if (tagFlowLayout != null) {
            tagFlowLayout.selectOnly(position);
        }
    }
}
