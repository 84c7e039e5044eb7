/*
 * Base RecyclerView adapter that holds a list of T and a LayoutInflater, and passes view holder
 * creation and binding on to the abstract createItem and bindItem. A null list counts as empty,
 * and setNewData replaces the list and redraws every row.
 */
package cn.norletor.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, K extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<K> {


    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> data;

    public BaseRecyclerViewAdapter(Context mContext,List<T> data) {
        this.data=data;
        this.context = mContext;
        inflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    protected abstract void bindItem(K holder, int position);

    protected abstract K createItem(ViewGroup parent, int viewType);


    @Override
    public void onBindViewHolder(K holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItem(parent, viewType);
    }
    public void setNewData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
