/*
 * Lists gift orders through BaseQuickAdapter, which inflates gift_item for each row and calls
 * convert with the GiftBean at that row. A logisticsMode flag, fixed in the constructor, chooses
 * between two displays. In pending-shipment display, the logistics line is hidden. In delivery
 * display, the logistics line is shown and the status depends on the logistic state. The flag also
 * decides whether the change-address button can appear. Taps on the change-address button and the
 * logistics line are registered as child clicks and go to whatever child-click listener the
 * adapter has.
 */
package cn.norletor.game.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.bean.GiftInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GiftList2Adapter extends BaseQuickAdapter<GiftInfo.GiftBean, GiftList2Adapter.ViewHolder> {

    /**
     * There is no setter, so the mode holds for the adapter's whole life. A different mode needs a
     * new adapter.
     */
    private boolean logisticsMode;

    public GiftList2Adapter(@Nullable List<GiftInfo.GiftBean> data, boolean logisticsMode) {
        super(R.layout.gift_item, data);
        this.logisticsMode = logisticsMode;
    }

    @Override
    protected void convert(@NonNull ViewHolder viewHolder, GiftInfo.GiftBean gift) {

        // getChangeAddress returns a Boolean. The null check keeps unboxing from throwing and
        // treats null as false. setGone shows the view when its second argument is true and sets
        // it to GONE otherwise, so the button appears only for true here outside logistics mode.
        if(gift.getChangeAddress() != null && gift.getChangeAddress()) {
            viewHolder.setGone(R.id.change_address, !logisticsMode);
            viewHolder.addOnClickListener(R.id.change_address);
        } else viewHolder.setGone(R.id.change_address, false);

        if (logisticsMode) {
            viewHolder.addOnClickListener(R.id.logistic_tips);
            // The logistics line is visible and clickable only in this mode. Its text is the
            // carrier name and the latest station joined by a full-width colon.
            viewHolder.logisticTips.setVisibility(View.VISIBLE);
            viewHolder.logisticTips.setText(gift.getExpressName() + "：" + gift.getAcceptStation());
            int token = gift.getLogisticState();
            // Only states 3 and 4 count as finished. Any other value, such as 0 or 2, shows the
            // in-transit icon and 运送中.
            if(token == 3 || token == 4) {
                viewHolder.statusImage.setImageResource(R.mipmap.ic_nsh_ed);
                viewHolder.statusText.setText("已完成");
            } else {
                viewHolder.statusImage.setImageResource(R.mipmap.ic_nsh_ing);
                viewHolder.statusText.setText("运送中");
            }
        } else {
            // Outside logistics mode every row reads as awaiting shipment, whatever its logistic
            // state.
            viewHolder.statusImage.setImageResource(R.mipmap.ic_nsh);
            viewHolder.statusText.setText("待发货");
            viewHolder.logisticTips.setVisibility(View.GONE);
        }
        viewHolder.statusTime.setText(gift.getCreated());
        viewHolder.orderNo.setText(gift.getOrderNo());
        viewHolder.addressName.setText(gift.getReceiver());
        viewHolder.addressPhone.setText(gift.getPhone());
        viewHolder.address.setText(gift.getAddress());
        GiftInfo.GiftBean.GiftData sku = gift.getGift();
        // A bean without gift data hides the whole gift block. The block is set visible again in
        // the other branch because holders are reused.
        if (sku == null) {
            viewHolder.skuContainer.setVisibility(View.GONE);
        } else {
            viewHolder.skuContainer.setVisibility(View.VISIBLE);
            viewHolder.skuName.setText(sku.getGiftName());
            // Concatenating with an empty string passes text to setText. An int passed directly
            // would be looked up as a string resource id.
            viewHolder.skuNum.setText("" + sku.getNum());
            Glide.with(mContext).load(sku.getGiftHeadImg()).
                    apply(new RequestOptions().
                            placeholder(R.drawable.loading_default_bg).
                            error(R.drawable.loading_default_bg)).
                    into(viewHolder.skuImage);
        }
    }

    /**
     * Non-static inner class. Its fields are filled by ButterKnife through
     * GiftList2Adapter$ViewHolder_ViewBinding when the constructor calls bind.
     */
    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.status_image) ImageView statusImage;
        @BindView(R.id.status_text) TextView statusText;
        @BindView(R.id.status_time) TextView statusTime;
        @BindView(R.id.logistic_tips) TextView logisticTips;
        @BindView(R.id.order_no) TextView orderNo;
        @BindView(R.id.address_name) TextView addressName;
        @BindView(R.id.address_phone) TextView addressPhone;
        @BindView(R.id.address) TextView address;
        @BindView(R.id.image) ImageView skuImage;
        @BindView(R.id.name) TextView skuName;
        @BindView(R.id.num) TextView skuNum;
        @BindView(R.id.gift_sku_container) View skuContainer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
