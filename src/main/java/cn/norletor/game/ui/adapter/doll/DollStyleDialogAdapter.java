/*
 * Feeds a RecyclerView of toy SKUs shown in a dialog, with one item_style_doll row per
 * DollStyleBean.ToyBean. Each row shows a picture and a name. The showStock flag, fixed at
 * construction, then picks the rest of the row. When it is true, the row shows the remaining stock
 * and an arrow, and a tap reports the row position to an OnItemClickListener. When it is false,
 * the row shows a plain quantity label.
 */
package cn.norletor.game.ui.adapter.doll;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.bean.DollStyleBean;
import cn.norletor.game.ui.adapter.BaseRecyclerViewAdapter;
import cn.norletor.game.utils.StringUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * description: 娃娃种类列表的Adapter
 */
public class DollStyleDialogAdapter extends BaseRecyclerViewAdapter<DollStyleBean.ToyBean, DollStyleDialogAdapter.RegisViewHolder> {

    /**
     * Chosen once in the constructor: true gives stock-and-click rows, false gives quantity rows.
     */
    private boolean showStock;

    private OnItemClickListener onItemClickListener;

    public DollStyleDialogAdapter(Context context, List<DollStyleBean.ToyBean> datas, boolean showStock) {
        super(context, datas);
        this.showStock = showStock;
    }

    @Override
    protected void bindItem(RegisViewHolder holder, final int position) {
        DollStyleBean.ToyBean alreadyCatch = data.get(position);
        if (alreadyCatch == null) {
            return;
        }
        // Rows are recycled, so all three optional views are hidden first and only the ones for
        // the current mode are shown again below.
        holder.tv_sku_num.setVisibility(View.GONE);
        holder.iv_right_arrow.setVisibility(View.GONE);
        holder.tv_num.setVisibility(View.GONE);
        //设置图片
        Glide.with(context)
                .load(alreadyCatch.getSkuPicture())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.icon_sku_pic)
                        .error(R.drawable.icon_sku_pic))
                .into(holder.ivPic);
        holder.tvDollName.setText(StringUtil.orDefault(alreadyCatch.getSkuName(), ""));
        if (showStock) {
            // For example, a stock counter of 5 is shown as 剩余库存:5件.
            holder.tv_sku_num.setText(String.format("剩余库存:%d件", alreadyCatch.getStockCounter()));
            holder.iv_right_arrow.setVisibility(View.VISIBLE);
            holder.tv_sku_num.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at click time, so a listener set after binding still
                    // receives clicks, and with none set the click does nothing.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        } else {
            holder.tv_num.setVisibility(View.VISIBLE);
            // A SKU count of 3 shows as X3.
            holder.tv_num.setText(String.format("X%d", alreadyCatch.getSkuCount()));
        }
    }

    @Override
    protected RegisViewHolder createItem(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so RecyclerView adds the row itself.
        return new RegisViewHolder(inflater.inflate(R.layout.item_style_doll, parent, false));
    }

    static class RegisViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPic)
        ImageView ivPic;
        @BindView(R.id.iv_right_arrow)
        ImageView iv_right_arrow;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.tvDollName)
        TextView tvDollName;
        @BindView(R.id.tv_sku_num)
        TextView tv_sku_num;

        public RegisViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Replaces any earlier listener; rows bound before this call use the new one too, since
     * onClick reads the field.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
