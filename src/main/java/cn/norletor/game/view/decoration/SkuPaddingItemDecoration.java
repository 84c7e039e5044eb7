package cn.norletor.game.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the style (SKU) grid: equal gaps between the columns, none at the outer edges, and a
 * gap above every row but the first.
 */
public class SkuPaddingItemDecoration extends RecyclerView.ItemDecoration {

    private final int padding;

    public SkuPaddingItemDecoration(int padding) {
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        outRect.left = column * padding / spanCount;
        outRect.right = padding - (column + 1) * padding / spanCount;
        outRect.top = position >= spanCount ? padding : 0;
    }
}
