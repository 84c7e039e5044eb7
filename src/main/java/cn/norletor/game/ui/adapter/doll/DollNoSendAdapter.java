/*
 * Lists orders, each with a receiver block and a nested list of toys, on top of
 * BaseRecyclerViewAdapter, which calls createItem to inflate item_deliver and bindItem to fill it.
 * bindItem writes the order fields into the holder, then rebuilds llRoot by inflating one
 * item_deliver_item_doll child per toy. A toy with a non-empty SKU list gets a clickable child
 * that reports the order position and the toy index to the listener set through
 * setOnItemClickListener.
 */
package cn.norletor.game.ui.adapter.doll;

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
import cn.norletor.game.bean.DollBean;
import cn.norletor.game.ui.adapter.BaseRecyclerViewAdapter;
import cn.norletor.game.utils.StringUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class DollNoSendAdapter extends BaseRecyclerViewAdapter<DollBean.ToysDataBean, DollNoSendAdapter.UnsendViewHolder> {
    /**
     * parentPosition is the order's adapter position, and position is the toy's index in that
     * order's getToys list.
     */
    public interface OnItemClickListener {
        void onItemClick(int parentPosition, int position);
    }

    /**
     * May stay null; the click handlers read it when a click happens, not when the row is bound,
     * so a listener set after binding still receives clicks.
     */
    private OnItemClickListener itemClickListener;

    public DollNoSendAdapter(Context mContext, List<DollBean.ToysDataBean> mList) {
        super(mContext, mList);
    }

    @Override
    protected void bindItem(UnsendViewHolder holder, final int position) {
        DollBean.ToysDataBean item = data.get(position);
        holder.tvOrder.setText(StringUtil.valueOrDefault(item.getOrderNo(), ""));
        holder.tvCreateTime.setText(StringUtil.valueOrDefault(item.getCreated(), ""));
        holder.tvReceiver.setText(StringUtil.valueOrDefault(item.getReceiver(), ""));
        holder.tvPhone.setText(StringUtil.valueOrDefault(item.getPhone(), ""));
        holder.tvAddress.setText(StringUtil.valueOrDefault(item.getAddress(), ""));
        // Clearing first is required because holders are recycled; without it a reused row would
        // append this order's toys after the previous order's.
        holder.llRoot.removeAllViews();
        // getToys is dereferenced directly, so every bound order must have a non-null toy list.
        for (int i = 0; i < item.getToys().size(); i++) {
            DollBean.ToysDataBean.ToysBean itemSon = item.getToys().get(i);
            View view = inflater.inflate(R.layout.item_deliver_item_doll, holder.llRoot, false);
            ImageView img = view.findViewById(R.id.ivPic);
            TextView name = view.findViewById(R.id.tvDollName);
            TextView num = view.findViewById(R.id.tvDollNum);
            TextView chooseStyle = view.findViewById(R.id.tv_choose_style);
            // Hidden by default; only a toy with SKU entries shows the count (for example, 2
            // entries put 2 into the label) and gets a click handler.
            chooseStyle.setVisibility(View.GONE);
            if (itemSon.getToySkuDTOList() != null && !itemSon.getToySkuDTOList().isEmpty()) {
                chooseStyle.setVisibility(View.VISIBLE);
                chooseStyle.setText(String.format("已选款%d件", itemSon.getToySkuDTOList().size()));
                // Final copy of the loop index so the anonymous listener can capture it; position
                // is final for the same reason.
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null)
                            itemClickListener.onItemClick(position, finalI);
                    }
                });
            }
            holder.llRoot.addView(view);
            Glide.with(context)
                    .load(itemSon.getToyPictureUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.loading_default_bg).error(R.drawable.loading_default_bg)).into(img);
            name.setText(itemSon.getToyName());
            // The quantity is "X" followed by getNum; for example, 3 gives "X3".
            num.setText(String.format("X%d", itemSon.getNum()));
        }
    }

    @Override
    protected UnsendViewHolder createItem(ViewGroup parent, int viewType) {
        return new UnsendViewHolder(inflater.inflate(R.layout.item_deliver, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    static class UnsendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvOrder)
        TextView tvOrder;
        @BindView(R.id.tvCreateTime)
        TextView tvCreateTime;
        @BindView(R.id.llRoot)
        LinearLayout llRoot;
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
