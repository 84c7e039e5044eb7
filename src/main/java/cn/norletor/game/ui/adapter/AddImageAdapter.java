/*
 * Shows up to four picked image URIs in a RecyclerView, with a trailing add cell while fewer than
 * four are present. A position below the list size shows an image with a delete button, and the
 * position equal to the size shows the add button. Clicks go to one listener as the adapter
 * position plus 0 for add or 1 for delete. The adapter never changes the list itself, so the
 * caller must edit it and notify the adapter.
 */
package cn.norletor.game.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * 图片适配
 */

public class AddImageAdapter extends RecyclerView.Adapter<AddImageAdapter.ViewHolder> {

    private ArrayList<Uri> images;
    private Context context;
    private OnItemClickListener listener;
    /**
     * Cap on the number of cells; once the list reaches this count the add cell disappears.
     */
    private int maxCount = 4;

    public AddImageAdapter(Context context, ArrayList<Uri> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public AddImageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_complain_img_new, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final int posiont = i;
        // View type 1 is the add cell, chosen by isAddPosition; every other position is an image
        // cell.
        if (getItemViewType(i) == 1) {
            viewHolder.iv_add.setOnClickListener(v -> {
                if (listener != null) {
                    // getAdapterPosition is read when the click happens, not when the row was
                    // bound, so the reported position stays correct after items move.
                    listener.onItemClick(viewHolder.getAdapterPosition(), 0);
                }
            });
            viewHolder.iv_delete.setVisibility(View.GONE);
            viewHolder.iv_add.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_add.setVisibility(View.GONE);
            viewHolder.iv_delete.setVisibility(View.VISIBLE);
            viewHolder.iv_delete.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(viewHolder.getAdapterPosition(), 1);
                }
            });
            // Each bind reloads the URI with Glide, showing loading_default_bg while loading and
            // also when loading fails.
            Glide.with(context)
                    .load(images.get(posiont))
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.loading_default_bg)
                            .error(R.drawable.loading_default_bg))
                    .into(viewHolder.iv_img);
        }
    }

    @Override
    public int getItemCount() {
        // With 2 images the count is 3 (two images plus the add cell); with 4 it is 4 and no add
        // cell is shown; with more than 4 only the first 4 images appear.
        if (images == null) {
            return 0;
        }
        if (images.size() < maxCount) {
            return images.size() + 1;
        }
        return maxCount;
    }

    @Override
    public int getItemViewType(int position) {
        if(isAddPosition(position)){
            return 1;  //最后一个 Item 为添加按钮
        }else {
            return 2;
        }
    }

    /**
     * 是否为选择图片
     */
    private boolean isAddPosition(int position){
        // Both branches yield images.size(), so the add cell is the index just past the last
        // image; with 4 images that index is 4, beyond getItemCount, so it never shows.
        int positon = images.size() == 0 ? 0 : images.size();
        return position == positon;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        listener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int type);//0:增加，1：删除

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;

        @BindView(R.id.iv_add)
        ImageView iv_add;

        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            // Butter Knife fills the three annotated ImageView fields from the inflated item view.
            ButterKnife.bind(this, itemView);
        }
    }
}
