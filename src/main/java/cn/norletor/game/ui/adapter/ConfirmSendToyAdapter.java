/*
 * Shows the toys picked for sending as a list, one row per toy with picture, name, count and an
 * optional SKU line. The base adapter calls createItem to inflate a row and bindItem to fill it
 * from the shared data list. The holder binds its views by annotation when it is constructed, so
 * the fields are ready before bindItem runs.
 */
package cn.norletor.game.ui.adapter;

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
import cn.norletor.game.utils.StringUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ConfirmSendToyAdapter extends BaseRecyclerViewAdapter<DollBean.ToysDataBean, ConfirmSendToyAdapter.RegisViewHolder> {
    public ConfirmSendToyAdapter(Context context, List<DollBean.ToysDataBean> dataSource) {
        super(context, dataSource);
    }

    @Override
    protected RegisViewHolder createItem(ViewGroup parent, int viewType) {
        return new RegisViewHolder(inflater.inflate(R.layout.item_confirm_send_doll, parent, false));
    }

    @Override
    protected void bindItem(RegisViewHolder holder, int position) {
        DollBean.ToysDataBean dollBean = data.get(position);
        if (dollBean == null) {
            return;
        }

        // Hide first, then show only when a SKU exists, so a recycled row never keeps an earlier
        // toy's SKU.
        holder.tvSkuName.setVisibility(View.GONE);
        if (!StringUtil.isEmpty(dollBean.getSku())) {
            holder.tvSkuName.setVisibility(View.VISIBLE);
            holder.tvSkuName.setText(dollBean.getSku());
        }

        // The same default image stands in while loading and when the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading_default_bg)
                .error(R.drawable.loading_default_bg);

        Glide.with(context)
                .load(dollBean.getToyPictureUrl())
                .apply(options)
                .into(holder.ivPic);

        holder.tvDollName.setText(dollBean.getToyName());
        // The count gets a leading X, e.g. a num of 3 is shown as "X3".
        holder.tvDollNum.setText(String.format("X%d", dollBean.getNum()));
    }

    static class RegisViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPic)
        ImageView ivPic;
        @BindView(R.id.tvDollName)
        TextView tvDollName;
        @BindView(R.id.tvDollNum)
        TextView tvDollNum;
        @BindView(R.id.tvSkuName)
        TextView tvSkuName;

        public RegisViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
