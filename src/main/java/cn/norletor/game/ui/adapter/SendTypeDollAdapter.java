/*
 * Shows ShipInfo shipments as rows. createItem inflates item_ship_doll into a ShipViewHolder bound
 * by ButterKnife. bindItem fills the receiver, phone, address, created time, order number and
 * waybill line, sets a click action that copies the waybill number, and rebuilds llRoot with one
 * inflated child row per toy. Context, data and inflater come from BaseRecyclerViewAdapter, which
 * is given them by the protected constructor.
 */
package cn.norletor.game.ui.adapter;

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
import cn.norletor.game.bean.ShipInfo;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Lists shipments with receiver, order and waybill details and the dolls they contain.
 */
public class SendTypeDollAdapter extends BaseRecyclerViewAdapter<ShipInfo.DataBean.ItemsBean, SendTypeDollAdapter.ShipViewHolder> {


    @Override
    protected void bindItem(ShipViewHolder viewHolder, int position) {
        // final so the click listener below can capture this item and copy its own waybill number.
        final ShipInfo.DataBean.ItemsBean item = data.get(position);
        // Each text goes through StringUtil.orDefault with an empty default before it reaches the
        // view.
        viewHolder.tvReceiver.setText(StringUtil.orDefault(item.getReceiver(), ""));
        viewHolder.tvPhone.setText(StringUtil.orDefault(item.getPhone(), ""));
        viewHolder.tvAddress.setText(StringUtil.orDefault(item.getAddress(), ""));
        viewHolder.tvCreateTime.setText(StringUtil.orDefault(item.getCreated(), ""));
        viewHolder.tvOrder.setText(StringUtil.orDefault(item.getOrderNo(), ""));
        // Unlike the fields above, these two values are formatted directly, and String.format
        // prints a null argument as the text null. For example, waybill 123 and express name X
        // give 123(X).
        viewHolder.tvDeliver.setText(String.format("%s(%s)", item.getWaybillNo(), item.getExpressName()));

        // copies the waybill number to the clipboard
        viewHolder.goods_number_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clipboard service comes from the adapter's context, not from the clicked
                // view.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text is the waybill number alone, without the express name shown
                // beside it, and goes through orDefault with an empty default.
                ClipData mClipData = ClipData.newPlainText("Label", StringUtil.orDefault(item.getWaybillNo(), ""));
                // This replaces whatever is already on the primary clip; the toast confirms the
                // copy.
                cm.setPrimaryClip(mClipData);
                UIUtils.showToastMessage("复制成功");
            }
        });
        // Holders are reused, so the previous shipment's toy rows must be removed; without this,
        // rows from earlier binds would pile up below the new ones.
        viewHolder.llRoot.removeAllViews();
        // getToys() is read on each pass; an empty list leaves llRoot with no children.
        for (int i = 0; i < item.getToys().size(); i++) {
            // The cast assumes every element is a ToysBean; any other element type throws
            // ClassCastException.
            ShipInfo.DataBean.ItemsBean.ToysBean toysBean = (ShipInfo.DataBean.ItemsBean.ToysBean) item.getToys().get(i);
            // Inflating with llRoot as parent but attachToRoot false gives the child LinearLayout
            // parameters, and addView below attaches it.
            View view = inflater.inflate(R.layout.item_deliver_item_doll, viewHolder.llRoot, false);
            ImageView ivPic = view.findViewById(R.id.ivPic);
            TextView tvDollName = view.findViewById(R.id.tvDollName);
            TextView tvDollNum = view.findViewById(R.id.tvDollNum);
            viewHolder.llRoot.addView(view);
            // Each toy picture loads into its own new ImageView, with loading_default_bg shown
            // while loading and on failure.
            Glide.with(context).load(toysBean.getToyPictureUrl()).apply(new RequestOptions().placeholder(R.drawable.loading_default_bg).error(R.drawable.loading_default_bg)).into(ivPic);
            tvDollName.setText(toysBean.getToyName());
            // The quantity is the constant 1 for every toy entry, so a shipment holding three toy
            // entries shows three rows of x1.
            tvDollNum.setText(String.format("x%d",1));
        }
    }

    static class ShipViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDeliver) TextView tvDeliver;
        @BindView(R.id.tvOrder) TextView tvOrder;
        @BindView(R.id.tvCreateTime) TextView tvCreateTime;
        @BindView(R.id.goods_number_copy) TextView goods_number_copy;
        @BindView(R.id.llRoot) LinearLayout llRoot;
        @BindView(R.id.tv_receiver) TextView tvReceiver;
        @BindView(R.id.tv_phone) TextView tvPhone;
        @BindView(R.id.tv_address) TextView tvAddress;

        public ShipViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    protected ShipViewHolder createItem(ViewGroup viewGroup, int type) {
        // Inflated against viewGroup for layout parameters only; the RecyclerView attaches it.
        return new ShipViewHolder(inflater.inflate(R.layout.item_ship_doll, viewGroup, false));
    }

    /**
     * Protected, so only this package or subclasses can create the adapter.
     */
    protected SendTypeDollAdapter(Context context, List<ShipInfo.DataBean.ItemsBean> data) {
        super(context, data);
    }
}
