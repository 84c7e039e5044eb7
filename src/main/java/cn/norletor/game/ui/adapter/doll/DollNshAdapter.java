/*
 * Lists shipment orders with BaseQuickAdapter, inflating doll_nsh_item for each DollNshToy and
 * filling it in convert. Each ViewHolder creates its own DollNshSkuAdapter and nested list once,
 * in its constructor; convert only swaps that adapter's data, so a recycled row reuses both.
 * convert chooses the status icon and label from getLogisticState and registers child click ids,
 * which the base adapter passes to its child click listener.
 */
package cn.norletor.game.ui.adapter.doll;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.bean.toy.DollNshToy;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DollNshAdapter extends BaseQuickAdapter<DollNshToy, DollNshAdapter.ViewHolder> {

    public DollNshAdapter(@Nullable List<DollNshToy> data) {
        super(R.layout.doll_nsh_item, data);
    }

    @Override
    protected void convert(@NonNull ViewHolder helper, DollNshToy item) {
        // The logistics line is registered for child clicks on every row, even when it is hidden
        // further down.
        helper.addOnClickListener(R.id.logistic_tips);

        // getChangeAddress is a Boolean that may be null, and null counts as false; setGone's flag
        // is the visible state, so change_address appears only while getLogisticState is still
        // null.
        if (item.getChangeAddress() != null && item.getChangeAddress() == true) {
            helper.setGone(R.id.change_address, item.getLogisticState() == null);
            helper.addOnClickListener(R.id.change_address);
        } else {
            // Passing false hides the button, which also resets a recycled row that showed it.
            helper.setGone(R.id.change_address, false);
        }
        // With no logistic state, the ic_nsh icon is shown and the logistics line is hidden.
        if (item.getLogisticState() == null) {
            helper.statusImage.setImageResource(R.mipmap.ic_nsh);
            helper.statusText.setText("待发货");
            helper.logisticTips.setVisibility(View.GONE);
        } else {
            helper.logisticTips.setVisibility(View.VISIBLE);
            // Company and accept station are joined by a full-width colon; a null part is printed
            // as "null".
            helper.logisticTips.setText(item.getLogisticsCompany() + "：" + item.getAcceptStation());
            // The switch unboxes the Integer, which is non-null in this branch; states 3 and 4
            // share ic_nsh_ed and its label, and any other value falls to ic_nsh_ing.
            switch (item.getLogisticState()) {
                case 3:
                case 4:
                    helper.statusImage.setImageResource(R.mipmap.ic_nsh_ed);
                    helper.statusText.setText("已完成");
                    break;
                default: // 其它状态都认为运送中
                    helper.statusImage.setImageResource(R.mipmap.ic_nsh_ing);
                    helper.statusText.setText("运送中");
                    break;
            }
        }

        helper.statusTime.setText(item.getCreated());
        helper.orderNo.setText(item.getOrderNo());
        helper.addressName.setText(item.getReceiver());
        helper.addressPhone.setText(item.getPhone());
        helper.address.setText(item.getAddress());

        // Replaces the nested list's data with this order's toys; each toy is drawn by
        // DollNshSkuAdapter.
        helper.skuAdapter.setNewData(item.getToys());
    }


    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.status_image)
        ImageView statusImage;
        @BindView(R.id.status_text)
        TextView statusText;
        @BindView(R.id.status_time)
        TextView statusTime;
        @BindView(R.id.logistic_tips)
        TextView logisticTips;
        @BindView(R.id.order_no)
        TextView orderNo;
        @BindView(R.id.address_name)
        TextView addressName;
        @BindView(R.id.address_phone)
        TextView addressPhone;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        /**
         * One SKU adapter per holder, kept across rebinds.
         */
        private DollNshSkuAdapter skuAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            skuAdapter = new DollNshSkuAdapter();
            // mContext belongs to the outer BaseQuickAdapter; ViewHolder is a non-static inner
            // class, so it can reach it.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(skuAdapter);
        }
    }
}
