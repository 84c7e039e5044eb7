/*
 * Gives each item of a two-column grid top padding and side offsets chosen by its column.
 */
package cn.norletor.game.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing of a two-column grid: padding between the columns and at both sides, and padding above
 * each item.
 */
public class Padding2ItemDecoration extends RecyclerView.ItemDecoration {

    private final int padding;

    public Padding2ItemDecoration(int padding) {
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int column = parent.getChildAdapterPosition(view) % 2;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            // In a staggered grid, items do not alternate columns by position, so the span index
            // the layout assigned replaces the parity guess.
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // With padding 20, the left column gets 20 and 10 and the right column gets 10 and 20, so
        // both edges and the middle gap come to 20; any column other than 0 counts as the right
        // one.
        outRect.left = column == 0 ? padding : padding / 2;
        outRect.right = column == 0 ? padding / 2 : padding;
        outRect.top = padding;
    }
}
