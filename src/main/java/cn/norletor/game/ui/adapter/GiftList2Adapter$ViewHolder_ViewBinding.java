/*
 * Finds the twelve views of a gift order row and assigns them to the holder's fields: status icon,
 * text and time, logistics tip, order number, receiver name, phone and address, and the gift block
 * with its picture, name and count. Unbind nulls the same fields. ButterKnife.bind in the holder's
 * constructor reaches this class through the holder's binary name.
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

public class GiftList2Adapter$ViewHolder_ViewBinding implements Unbinder {
    private GiftList2Adapter.ViewHolder holder;

    @UiThread
    public GiftList2Adapter$ViewHolder_ViewBinding(GiftList2Adapter.ViewHolder holder, View source) {
        this.holder = holder;

        holder.statusImage = Utils.findRequiredViewAsType(source, R.id.status_image, "field 'statusImage'", ImageView.class);
        holder.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
        holder.statusTime = Utils.findRequiredViewAsType(source, R.id.status_time, "field 'statusTime'", TextView.class);
        holder.logisticTips = Utils.findRequiredViewAsType(source, R.id.logistic_tips, "field 'logisticTips'", TextView.class);
        holder.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
        holder.addressName = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'addressName'", TextView.class);
        holder.addressPhone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'addressPhone'", TextView.class);
        holder.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        // These three fields take the generic ids image, name and num rather than ids matching
        // their names. Renaming those ids in gift_item must be mirrored here.
        holder.skuImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'skuImage'", ImageView.class);
        holder.skuName = Utils.findRequiredViewAsType(source, R.id.name, "field 'skuName'", TextView.class);
        holder.skuNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'skuNum'", TextView.class);
        // This lookup has no type argument, so any View subclass is accepted for the container,
        // which is only shown or hidden.
        holder.skuContainer = Utils.findRequiredView(source, R.id.gift_sku_container, "field 'skuContainer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftList2Adapter.ViewHolder holder = this.holder;
        // A second unbind finds the reference already nulled below and throws, instead of silently
        // nulling the fields again.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference first is what lets the null check above detect repeat calls.
        this.holder = null;

        holder.statusImage = null;
        holder.statusText = null;
        holder.statusTime = null;
        holder.logisticTips = null;
        holder.orderNo = null;
        holder.addressName = null;
        holder.addressPhone = null;
        holder.address = null;
        holder.skuImage = null;
        holder.skuName = null;
        holder.skuNum = null;
        holder.skuContainer = null;
    }
}
