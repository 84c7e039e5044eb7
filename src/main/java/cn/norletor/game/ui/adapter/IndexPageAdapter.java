/*
 * Fills index-page rows from IndexPageBean items. Each bound row loads the item's picture with
 * Glide, shows its name, and decides its reminder dot from a map keyed by page id. Clicks are
 * forwarded as the item's app URL. The map and the click listener are set from outside and are
 * read at bind time or click time.
 */
package cn.norletor.game.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.bean.IndexPageBean;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

/**
 * @Title: IndexPageAdapter
 */

public class IndexPageAdapter extends BaseRecyclerViewAdapter<IndexPageBean, IndexPageAdapter.ViewHolder> {
    private OnItemClickListener itemClickListener;

    /**
     * Maps page id to flag; while it is null, no row shows the reminder dot.
     */
    private Map<Long, Boolean> redPetRemindMap;

    public IndexPageAdapter(Context context, List<IndexPageBean> data) {
        super(context, data);
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        IndexPageBean item = data.get(position);
        if (item == null)
            return;

        Glide.with(UIUtils.getAppContext()).load(item.getPictureUrl()).into(holder.iv_img);

        holder.tv_name.setText(StringUtil.defaultIfEmpty(item.getName(), ""));

        // Hidden first because holders are reused; otherwise a dot from an earlier row would stay
        // visible.
        holder.red_pet_remind.setVisibility(View.GONE);
        // Shown only for a present key whose value is true. With {5 → true}, item 5 shows the dot,
        // while {5 → false} or no key 5 keeps it hidden.
        if (null != redPetRemindMap && redPetRemindMap.containsKey(item.getLvHomePageId())
                && redPetRemindMap.get(item.getLvHomePageId())) {
            holder.red_pet_remind.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets the
                // click. The callback receives the item's app URL, not the position.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(item.getAppUrl());
            }
        });
    }

    @Override
    protected ViewHolder createItem(ViewGroup parent, int viewType) {
        return new IndexPageAdapter.ViewHolder(inflater.inflate(R.layout.layout_index_page, parent, false));
    }

    /**
     * Takes effect on rows bound afterwards; nothing here asks the list to redraw.
     */
    public void setRedPetRemindMap(Map<Long, Boolean> redPetRemindMap) {
        this.redPetRemindMap = redPetRemindMap;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.red_pet_remind)
        View red_pet_remind;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(String url);
    }
}
