/*
 * Lists toys with a picture, a name, a count, an optional style name and a status line, one row
 * per item from dialog_item_check_stock. The status text comes from three sources in rising
 * priority: the holder's saved layout text, then a fixed label when showZeroPoints is set, then a
 * non-null per-item tips string. When showTips is set, and only the three-argument constructor
 * sets it, each row shows either the status line or a tips container depending on whether the item
 * has a style name.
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
import cn.norletor.game.bean.DollBean;
import cn.norletor.game.ui.adapter.BaseRecyclerViewAdapter;
import cn.norletor.game.utils.StringUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class DollCheckStockAdapter extends BaseRecyclerViewAdapter<DollBean.ToysDataBean, DollCheckStockAdapter.ShipViewHolder> {
    /**
     * setShowZeroPoints only stores the flag, so rows pick it up on their next bind.
     */
    private boolean showZeroPoints;
    private boolean showTips;

    public DollCheckStockAdapter(Context context, List<DollBean.ToysDataBean> list) {
        super(context, list);
    }

    @Override
    protected void bindItem(ShipViewHolder holder, final int position) {
        DollBean.ToysDataBean bean = data.get(position);
        if (bean == null) {
            return;
        }

        // The status text is reset on every bind, to the saved layout text when the flag is off,
        // so a recycled row drops the previous item's tips string.
        if(showZeroPoints){
            holder.tvNo.setText("0积分商品");
        }else{
            holder.tvNo.setText(holder.defaultNoText);
        }
        holder.tvSkuName.setVisibility(View.GONE);
        if(!StringUtil.isEmpty(bean.getSkuName())){
            holder.tvSkuName.setVisibility(View.VISIBLE);
            holder.tvSkuName.setText(bean.getSkuName());
        }
        // When showTips is false, this code never touches the visibility of tvNo or tipsContainer,
        // so they keep what the layout declares.
        if(showTips){
            if(StringUtil.isEmpty(bean.getSkuName())){
                holder.tipsContainer.setVisibility(View.GONE);
                holder.tvNo.setVisibility(View.VISIBLE);
            }else{
                holder.tipsContainer.setVisibility(View.VISIBLE);
                holder.tvNo.setVisibility(View.GONE);
            }
        }
        Glide.with(context)
                .load(bean.getToyPictureUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.loading_default_bg)
                        .error(R.drawable.loading_default_bg))
                .into(holder.ivPic);

        if (bean.getTips() != null) {
            holder.tvNo.setText(bean.getTips());
        }

        holder.tvDollName.setText(StringUtil.defaultIfEmpty(bean.getToyName(), ""));
        // Counts of zero or below show as "1", and 5 shows "5".
        holder.tvDollNum.setText(bean.getNum() <= 0 ? "1" : ""+bean.getNum());

        // Only the last row hides its divider; with 4 items, that is position 3.
        if (position == getItemCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected ShipViewHolder createItem(ViewGroup parent, int viewType) {
        return new ShipViewHolder(inflater.inflate(R.layout.dialog_item_check_stock, parent, false));
    }

    public DollCheckStockAdapter(Context context, List<DollBean.ToysDataBean> list, boolean showTips){
        super(context, list);
        this.showTips = showTips;
    }

    public void setShowZeroPoints(boolean isZeroPoints){
        this.showZeroPoints = isZeroPoints;
    }

    static class ShipViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPic)
        ImageView ivPic;
        @BindView(R.id.tvDollName)
        TextView tvDollName;
        @BindView(R.id.tvDollNum)
        TextView tvDollNum;
        @BindView(R.id.tvSkuName)
        TextView tvSkuName;
        @BindView(R.id.tv_no)
        TextView tvNo;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.tips_container)
        View tipsContainer;
        CharSequence defaultNoText;

        public ShipViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This is captured right after binding, before any bindItem changes tvNo, so it holds
            // the text from the row layout.
            defaultNoText = tvNo.getText();
        }

    }
}
