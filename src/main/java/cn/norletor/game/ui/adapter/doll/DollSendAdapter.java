/*
 * Lists orders on top of BaseRecyclerViewAdapter; each row shows receiver, order number, creation
 * time, tracking text with a copy action, and the order's toys. createItem inflates
 * item_ship_doll, and bindItem fills it and rebuilds llRoot with one item_deliver_item_doll child
 * per toy. A toy with a non-empty SKU list gets a click handler that reports the order position
 * and toy index to the listener from setOnItemClickListener.
 */
package cn.norletor.game.ui.adapter.doll;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import cn.norletor.game.utils.UIUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class DollSendAdapter extends BaseRecyclerViewAdapter<DollBean.ToysDataBean, DollSendAdapter.ShipViewHolder> {

    public DollSendAdapter(Context mContext, List<DollBean.ToysDataBean> mList) {
        super(mContext, mList);
    }

    /**
     * parentPosition is the order's adapter position, and position is the toy's index in its
     * getToys list.
     */
    public interface OnItemClickListener {
        void onItemClick(int parentPosition, int position);
    }

    /**
     * Null until it is set; the handlers check it at click time.
     */
    private OnItemClickListener itemClickListener;

    @Override
    protected void bindItem(ShipViewHolder holder, final int position) {
        // item is final so the copy handler below can read its logistics number.
        final DollBean.ToysDataBean item = data.get(position);
        holder.tvReceiver.setText(StringUtil.valueOrDefault(item.getReceiver(), ""));
        holder.tvPhone.setText(StringUtil.valueOrDefault(item.getPhone(), ""));
        holder.tvAddress.setText(StringUtil.valueOrDefault(item.getAddress(), ""));
        holder.tvCreateTime.setText(StringUtil.valueOrDefault(item.getCreated(), ""));
        holder.tvOrder.setText(StringUtil.valueOrDefault(item.getOrderNo(), ""));
        // The tracking text is the number followed by the company in parentheses; for example,
        // number 123 with company A gives "123(A)". Unlike the fields above, a null value here
        // prints as "null".
        holder.tvDeliver.setText(String.format("%s(%s)", item.getLogisticsNo(), item.getLogisticsCompany()));
        // A new listener is set on each bind and replaces the one from the holder's previous
        // order, so a copy always uses the order currently bound.
        holder.goods_number_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // A null logistics number is copied as an empty string; the label argument only
                // describes the clip.
                ClipData mClipData = ClipData.newPlainText("Label", StringUtil.valueOrDefault(item.getLogisticsNo(), ""));
                cm.setPrimaryClip(mClipData);
                UIUtils.showToastMessage("复制成功");
            }
        });
        // Old children are removed first so that a recycled row does not show the previous order's
        // toys.
        holder.llRoot.removeAllViews();
        // getToys is dereferenced directly, so every bound order must have a non-null toy list.
        for (int i = 0; i < item.getToys().size(); i++) {
            DollBean.ToysDataBean.ToysBean itemSon = item.getToys().get(i);
            View view = inflater.inflate(R.layout.item_deliver_item_doll, holder.llRoot, false);
            ImageView img = view.findViewById(R.id.ivPic);
            TextView name = view.findViewById(R.id.tvDollName);
            TextView num = view.findViewById(R.id.tvDollNum);
            TextView chooseStyle = view.findViewById(R.id.tv_choose_style);
            chooseStyle.setVisibility(View.GONE);
            // Only toys with SKU entries show the count label and become clickable (for example, 3
            // entries put 3 into the label); other children get no listener.
            if (itemSon.getToySkuDTOList() != null && !itemSon.getToySkuDTOList().isEmpty()) {
                chooseStyle.setVisibility(View.VISIBLE);
                chooseStyle.setText(String.format("已选款%d件", itemSon.getToySkuDTOList().size()));
                // Final copy of the loop index so the anonymous listener can capture it.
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
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.loading_default_bg)
                            .error(R.drawable.loading_default_bg)).into(img);
            name.setText(itemSon.getToyName());
            // The quantity reads "X" followed by getNum; for example, 2 gives "X2".
            num.setText(String.format("X%d", itemSon.getNum()));
        }
    }

    @Override
    protected ShipViewHolder createItem(ViewGroup parent, int viewType) {
        return new ShipViewHolder(inflater.inflate(R.layout.item_ship_doll, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    static class ShipViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDeliver)
        TextView tvDeliver;
        @BindView(R.id.tvOrder)
        TextView tvOrder;
        @BindView(R.id.tvCreateTime)
        TextView tvCreateTime;
        @BindView(R.id.goods_number_copy)
        TextView goods_number_copy;
        @BindView(R.id.llRoot)
        LinearLayout llRoot;
        @BindView(R.id.tv_receiver)
        TextView tvReceiver;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        public ShipViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
