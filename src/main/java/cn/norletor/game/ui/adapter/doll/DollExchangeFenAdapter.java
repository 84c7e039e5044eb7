/*
 * Shows a list of exchanged toys, one row per ToysDataBean, on top of BaseRecyclerViewAdapter,
 * which calls createItem to build a row and bindItem to fill it. createItem inflates
 * item_exchange_doll_item into a ShipViewHolder, whose fields ButterKnife fills from that layout.
 * bindItem reads the entry at the position from the base class's data list and writes picture,
 * name, time, integral value and optional tips into those fields.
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

public class DollExchangeFenAdapter extends BaseRecyclerViewAdapter<DollBean.ToysDataBean, DollExchangeFenAdapter.ShipViewHolder> {

    public DollExchangeFenAdapter(Context mContext, List<DollBean.ToysDataBean> mList) {
        super(mContext, mList);
    }

    @Override
    protected void bindItem(ShipViewHolder holder, int position) {
        DollBean.ToysDataBean item = data.get(position);
        if (item == null) return;
        // The divider is hidden first and then shown only for position 0; because holders are
        // recycled, resetting it on every bind stops a reused holder from keeping the top row's
        // visible line.
        holder.line.setVisibility(View.GONE);
        if (position == 0) {
            holder.line.setVisibility(View.VISIBLE);
        }
        // Glide shows loading_default_bg while the picture loads and also when the load fails, so
        // the image view is never left showing an earlier row's picture.
        Glide.with(context)
                .load(item.getToyPicture())
                .apply(new RequestOptions().placeholder(R.drawable.loading_default_bg).error(R.drawable.loading_default_bg)).into(holder.ivPic);
        holder.tvDollName.setText(StringUtil.valueOrDefault(item.getToyName(), ""));
        holder.tvDollTime.setText(StringUtil.valueOrDefault(item.getExchangeTime(), ""));
        // String.valueOf turns the integral value into text; for example 150 is shown as "150".
        holder.tvGiftPrice.setText(String.valueOf(item.getIntegral()));

        // The tips view is shown only when getTips is non-null and hidden otherwise, so a recycled
        // row does not keep an earlier item's tips; an empty string still makes the view visible.
        if (item.getTips() != null) {
            holder.mTips.setVisibility(View.VISIBLE);
            holder.mTips.setText(item.getTips());
        } else {
            holder.mTips.setVisibility(View.GONE);
        }

    }

    @Override
    protected ShipViewHolder createItem(ViewGroup parent, int viewType) {
        return new ShipViewHolder(inflater.inflate(R.layout.item_exchange_doll_item, parent, false));
    }

    /**
     * Holds one row's views; the fields are package-private so the binding class can assign them
     * directly.
     */
    static class ShipViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPic)
        ImageView ivPic;
        @BindView(R.id.tvDollName)
        TextView tvDollName;
        @BindView(R.id.tvGiftPrice)
        TextView tvGiftPrice;
        @BindView(R.id.tvGiftTips)
        TextView mTips;
        @BindView(R.id.tvDollTime)
        TextView tvDollTime;
        @BindView(R.id.line)
        View line;

        public ShipViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields from itemView; they stay null until this
            // call returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
