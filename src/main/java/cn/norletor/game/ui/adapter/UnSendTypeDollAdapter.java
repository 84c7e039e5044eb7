/*
 * Lists DeliveredInfo items, one item_deliver row per order, showing order number, creation time,
 * receiver, phone and address. Under these, one item_deliver_item_doll view per toy is added into
 * the row's llRoot container. Toy views are rebuilt on every bind rather than recycled, so a row
 * with three toys inflates three child views each time it is bound. The constructor is protected,
 * so only this package or a subclass can create the adapter.
 */
package cn.norletor.game.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.bean.DeliveredInfo;
import cn.norletor.game.utils.StringUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class UnSendTypeDollAdapter extends BaseRecyclerViewAdapter<DeliveredInfo.ItemsBean, UnSendTypeDollAdapter.UnsendViewHolder> {

    @Override
    protected void bindItem(UnsendViewHolder holder, int i) {
        DeliveredInfo.ItemsBean data = this.data.get(i);
        holder.tvOrder.setText(StringUtil.orDefault(data.getOrderNo(),""));
        holder.tvCreateTime.setText(StringUtil.orDefault(data.getCreated(),""));
        holder.tvReceiver.setText(StringUtil.orDefault(data.getReceiver(),""));
        holder.tvPhone.setText(StringUtil.orDefault(data.getPhone(),""));
        holder.tvAddress.setText(StringUtil.orDefault(data.getAddress(),""));
        // Clears the toy views left from the item this recycled row showed before; without it, toy
        // lists would pile up across binds.
        holder.llRoot.removeAllViews();
        for (int j = 0; j < data.getToys().size(); j++) {
            DeliveredInfo.ItemsBean.ToysBean toysBean = data.getToys().get(j);
            // llRoot is passed only for layout params; the view is attached by the explicit
            // addView below, not by the inflater.
            View view = inflater.inflate(R.layout.item_deliver_item_doll,holder.llRoot,false);
            ImageView ivPic = view.findViewById(R.id.ivPic);
            TextView tvDollName = view.findViewById(R.id.tvDollName);
            TextView tvDollNum = view.findViewById(R.id.tvDollNum);
            holder.llRoot.addView(view);
            Glide.with(context).load(toysBean.getToyPictureUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.loading_default_bg).error(R.drawable.loading_default_bg))
                    .into(ivPic);
            tvDollName.setText(toysBean.getToyName());
            // The count is formatted from the constant 1, so every toy entry shows x1 whatever the
            // data holds.
            tvDollNum.setText(String.format("x%d",1));
        }
    }

    @Override
    protected UnsendViewHolder createItem(ViewGroup parent, int i) {
        return new UnsendViewHolder(inflater.inflate(R.layout.item_deliver, parent, false));
    }

    protected UnSendTypeDollAdapter(Context context, List<DeliveredInfo.ItemsBean> data) {
        super(context, data);
    }

    static class UnsendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llRoot)
        LinearLayout llRoot;
        @BindView(R.id.tvOrder)
        TextView tvOrder;
        @BindView(R.id.tvCreateTime)
        TextView tvCreateTime;
        @BindView(R.id.tv_receiver)
        TextView tvReceiver;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        public UnsendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
