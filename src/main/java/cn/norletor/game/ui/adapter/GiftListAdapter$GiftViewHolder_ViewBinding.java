/*
 * Binds the fourteen views of a delivered-gift row into the holder's fields: order number and
 * time, the delivery block with waybill text and copy button, receiver, phone and address, the
 * block holding tv_jifen, the ll_consume_toy block, and the gift's picture, name and count. Unbind
 * nulls all fourteen. The holder's constructor reaches this class through ButterKnife.bind.
 */
package cn.norletor.game.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class GiftListAdapter$GiftViewHolder_ViewBinding implements Unbinder {
    private GiftListAdapter.GiftViewHolder holder;

    @UiThread
    public GiftListAdapter$GiftViewHolder_ViewBinding(GiftListAdapter.GiftViewHolder holder, View source) {
        this.holder = holder;

        holder.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
        holder.tvExchangeTime = Utils.findRequiredViewAsType(source, R.id.tvExchangeTime, "field 'tvExchangeTime'", TextView.class);
        // Container views are fetched untyped, as plain View, because the adapter only toggles
        // their visibility or sets click listeners on them.
        holder.rl_deliver = Utils.findRequiredView(source, R.id.rl_deliver, "field 'rl_deliver'");
        holder.tvDeliverNumber = Utils.findRequiredViewAsType(source, R.id.tvDeliverNumber, "field 'tvDeliverNumber'", TextView.class);
        holder.goods_number_copy = Utils.findRequiredViewAsType(source, R.id.goods_number_copy, "field 'goods_number_copy'", TextView.class);
        holder.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
        holder.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        holder.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        holder.ll_consume_jifen = Utils.findRequiredView(source, R.id.ll_consume_jifen, "field 'll_consume_jifen'");
        holder.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
        holder.ll_consume_toy = Utils.findRequiredView(source, R.id.ll_consume_toy, "field 'll_consume_toy'");
        // The gift fields map to the ids ivPic, tvDollName and tvDollNum, so item_gift_deliver
        // must keep those ids with an ImageView and two TextViews.
        holder.ivGiftPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivGiftPic'", ImageView.class);
        holder.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tvDollName, "field 'tvGiftName'", TextView.class);
        holder.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tvDollNum, "field 'tvGiftNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftListAdapter.GiftViewHolder holder = this.holder;
        // A null reference shows unbind already ran, and the repeat call fails here.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is nulled before the fields, so the check above catches every later call.
        this.holder = null;

        holder.tvOrder = null;
        holder.tvExchangeTime = null;
        holder.rl_deliver = null;
        holder.tvDeliverNumber = null;
        holder.goods_number_copy = null;
        holder.tvReceiver = null;
        holder.tvPhone = null;
        holder.tvAddress = null;
        holder.ll_consume_jifen = null;
        holder.tv_jifen = null;
        holder.ll_consume_toy = null;
        holder.ivGiftPic = null;
        holder.tvGiftName = null;
        holder.tvGiftNum = null;
    }
}
