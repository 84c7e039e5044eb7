package cn.norletor.game.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a horizontal list: padding before the first item and after every item.
 */
public class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    private final int padding;

    public PaddingItemDecoration(int padding) {
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? padding : 0;
        outRect.right = padding;
    }
}
