package cn.norletor.game.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base for list adapters whose subclasses fill items. A null list counts as zero rows.
 */
public abstract class BaseMyRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> items;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
