/*
 * Shows gift exchange orders in item_gift_deliver rows. bindItem reads the GiftBean at the
 * position and fills order number, time, receiver details and, when present, the gift's picture,
 * name and count. It then shows one of two cost blocks based on the bean's type. A showDeliver
 * flag toggles the waybill row. Taps on the ll_consume_toy block go to an optional
 * OnItemClickListener with the row position. The copy button puts the waybill number on the
 * clipboard.
 */
package cn.norletor.game.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.bean.GiftInfo;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class GiftListAdapter extends BaseRecyclerViewAdapter<GiftInfo.GiftBean, GiftListAdapter.GiftViewHolder> {


    /**
     * The listener is read at click time, so it can be set before or after rows are bound. When it
     * is null, taps on the block do nothing.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    /**
     * Protected, so only classes in this package or subclasses can create the adapter.
     */
    protected GiftListAdapter(Context context, List<GiftInfo.GiftBean> data) {
        super(context, data);
    }

    /**
     * Defaults to false, so waybill rows stay hidden until it is set. Setting it does not redraw
     * rows already bound; they change only when rebound.
     */
    private boolean showDeliver;

    public void setShowDeliver(boolean showDeliver) {
        this.showDeliver = showDeliver;
    }

    static class GiftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvOrder)
        TextView tvOrder;
        @BindView(R.id.tvExchangeTime)
        TextView tvExchangeTime;
        @BindView(R.id.rl_deliver)
        View rl_deliver;
        @BindView(R.id.tvDeliverNumber)
        TextView tvDeliverNumber;
        @BindView(R.id.goods_number_copy)
        TextView goods_number_copy;

        @BindView(R.id.tv_receiver)
        TextView tvReceiver;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_address)
        TextView tvAddress;

        @BindView(R.id.ll_consume_jifen)
        View ll_consume_jifen;
        @BindView(R.id.tv_jifen)
        TextView tv_jifen;

        @BindView(R.id.ll_consume_toy)
        View ll_consume_toy;
        @BindView(R.id.ivPic)
        ImageView ivGiftPic;
        @BindView(R.id.tvDollName)
        TextView tvGiftName;
        @BindView(R.id.tvDollNum)
        TextView tvGiftNum;


        public GiftViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected void bindItem(GiftViewHolder holder, int position) {
        //根据数据源绑定数据
        final GiftInfo.GiftBean bean = data.get(position);
        holder.tvOrder.setText(StringUtil.defaultIfEmpty(bean.getOrderNo(),""));
        holder.tvExchangeTime.setText(StringUtil.defaultIfEmpty(bean.getCreated(),""));
        if(showDeliver){
            holder.rl_deliver.setVisibility(View.VISIBLE);
            // Example: waybill 123 and express name X give 123（X）, with full-width parentheses. A
            // null value is printed as null by %s.
            holder.tvDeliverNumber.setText(String.format("%s（%s）",bean.getWaybillNo(),bean.getExpressName()));
        }else{
            holder.rl_deliver.setVisibility(View.GONE);
        }
        holder.tvReceiver.setText(StringUtil.defaultIfEmpty(bean.getReceiver(),""));
        holder.tvPhone.setText(StringUtil.defaultIfEmpty(bean.getPhone(),""));
        holder.tvAddress.setText(StringUtil.defaultIfEmpty(bean.getAddress(),""));

        // Without gift data the picture, name and count are not written, so a reused row keeps the
        // previous bean's values.
        if(bean.getGift() != null){
            Glide.with(context).load(bean.getGift().getGiftHeadImg()).
                    apply(new RequestOptions().
                            placeholder(R.drawable.loading_default_bg).
                            error(R.drawable.loading_default_bg)).
                    into(holder.ivGiftPic);

            holder.tvGiftName.setText(StringUtil.defaultIfEmpty(bean.getGift().getGiftName(),""));
            // A count of 2 reads X2.
            holder.tvGiftNum.setText(String.format("X%d",bean.getGift().getNum()));
        }

        // getType must not be null here. The value gift shows ll_consume_toy; any other value
        // shows the ll_consume_jifen block with getIntegral as its text.
        if(bean.getType().equals("gift")){
            holder.ll_consume_toy.setVisibility(View.VISIBLE);
            holder.ll_consume_jifen.setVisibility(View.GONE);
        }else{
            holder.ll_consume_jifen.setVisibility(View.VISIBLE);
            holder.ll_consume_toy.setVisibility(View.GONE);
            holder.tv_jifen.setText(String.valueOf(bean.getIntegral()));
        }

        // A new listener is set on every bind and captures the position passed to that bind, which
        // is what onItemClick receives.
        holder.ll_consume_toy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        // The listener keeps the bean from this bind and reads its waybill number only when
        // tapped, falling back to an empty string.
        holder.goods_number_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", StringUtil.defaultIfEmpty(bean.getWaybillNo(),""));
                // setPrimaryClip replaces whatever the clipboard held. The Label text is the
                // clip's description, not part of the copied text.
                cmb.setPrimaryClip(clipData);
                UIUtils.showToastMessage("复制成功");
            }
        });
    }

    @Override
    protected GiftViewHolder createItem(ViewGroup viewGroup, int type) {
        // attachToRoot is false because RecyclerView adds the view to its parent itself.
        return new GiftViewHolder(inflater.inflate(R.layout.item_gift_deliver, viewGroup, false));
    }

}
