package cn.norletor.game.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a horizontal row of small items (the players in a game room): padding after each
 * item but the last.
 */
public class Padding3ItemDecoration extends RecyclerView.ItemDecoration {

    private final int padding;

    public Padding3ItemDecoration(int padding) {
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.right = position == state.getItemCount() - 1 ? 0 : padding;
    }
}
