/*
 * Builds one child view per adapter item and keeps the selection as a set of child positions,
 * which match item positions because setAdapter clears the old views and adds the new ones in
 * order. Each tap runs toggle, which applies the count and must-select rules. refreshTags then
 * copies the set onto every child's selected state before the click listener is told.
 */
package cn.norletor.game.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * FlowLayout of tags from a TagAdapter, which the user selects by tapping: a tapped tag toggles its
 * selected state, at most maxSelectCount tags stay selected (with 1, a tap moves the choice), and
 * with mustSelect the last selected tag cannot be unselected.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;
    /**
     * A negative count means no limit; 0 lets no tap add anything.
     */
    private int maxSelectCount = -1;
    private boolean mustSelect;
    private OnTagClickListener onTagClickListener;
    /**
     * Positions of the selected tags, in the order they were chosen; cleared whenever a new
     * adapter is set.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag);
        }
        // The adapter's preselected position is applied only after all views exist, so the range
        // check in selectOnly can see them.
        if (adapter.getSelectedPosition() >= 0) {
            selectOnly(adapter.getSelectedPosition());
        }
    }

    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
    }

    public void setMustSelect(boolean mustSelect) {
        this.mustSelect = mustSelect;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    void selectOnly(int position) {
        selected.clear();
        // A position out of range leaves nothing selected instead of failing.
        if (position >= 0 && position < getChildCount()) {
            selected.add(position);
        }
        refreshTags();
    }

    private void toggle(int position) {
        if (selected.contains(position)) {
            if (!(mustSelect && selected.size() == 1)) {
                selected.remove(position);
            }
        } else if (maxSelectCount == 1) {
            selected.clear();
            selected.add(position);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            selected.add(position);
        }
        refreshTags();
    }

    private void refreshTags() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selected.contains(i));
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
