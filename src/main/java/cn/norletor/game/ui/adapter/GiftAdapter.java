/*
 * Shows exchangeable gifts as grid cells. createItem inflates item_gift, and the holder's
 * constructor binds its views and sets the picture height to one column width. bindItem then fills
 * the picture, name, price, stock and the optional label picture and center label from the bean at
 * the given position. The data list, context and inflater it reads are held by its base class.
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
import cn.norletor.game.base.Dollapplication;
import cn.norletor.game.bean.GiftExchangeInfo;
import cn.norletor.game.utils.DimenUtils;
import cn.norletor.game.utils.StringUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class GiftAdapter extends BaseRecyclerViewAdapter<GiftExchangeInfo.GiftExchangeBean, GiftAdapter.GiftViewHolder> {

    public GiftAdapter(Context context, List<GiftExchangeInfo.GiftExchangeBean> data) {
        super(context, data);
    }


    static class GiftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivGiftPic)
        ImageView ivGiftPic;
        @BindView(R.id.tvGiftName)
        TextView tvGiftName;
        @BindView(R.id.tvGiftPrice)
        TextView tvGiftPrice;
        @BindView(R.id.tvBalance)
        TextView tvBalance;
        @BindView(R.id.centerLabel)
        TextView centerLabel;
        @BindView(R.id.iv_lable)
        ImageView iv_lable;


        public GiftViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Two columns: picture height equals half of the screen minus 42dp of padding
            int pad = DimenUtils.dipToPx(Dollapplication.getInstance(), 42.0F);
            // Integer division floors the result. For example, a short side of 1080 px, with
            // dipToPx returning 126 for 42 dp, gives (1080 - 126) / 2 = 477 px.
            final int width = (Dollapplication.screenShortSide - pad) / 2;
            // Only the height in the existing layout params is changed, before the first layout
            // pass, so the cell's width still comes from the layout file.
            ivGiftPic.getLayoutParams().height = width ;
        }
    }

    @Override
    protected void bindItem(GiftViewHolder holder, int position) {
        GiftExchangeInfo.GiftExchangeBean info = data.get(position);

        // A null entry returns before any view is touched, so the cell keeps what it showed for
        // the last item bound to it.
        if(info == null) return;
        // The label is hidden on every bind because holders are reused. It is made visible again
        // below only when this bean has a non-blank label picture.
        holder.iv_lable.setVisibility(View.GONE);
        Glide.with(context).load(info.getHeadImg()).
                apply(new RequestOptions().
                placeholder(R.drawable.loading_default_bg).
                error(R.drawable.loading_default_bg)).
                into(holder.ivGiftPic);

        holder.tvGiftName.setText(info.getName());
        holder.tvGiftPrice.setText(String.valueOf(info.getExchangeQuantity()));
        // %d formats the quantity as a whole number, so a quantity of 5 reads 库存：5件.
        holder.tvBalance.setText(String.format("库存：%d件", info.getQuantity()));
        if(!StringUtil.isBlank(info.getLabelPicture())){
            Glide.with(context).load(info.getLabelPicture()).into(holder.iv_lable);
            holder.iv_lable.setVisibility(View.VISIBLE);
        }
        // Both branches set visibility, so a reused cell never keeps a center label from a
        // previous bean.
        if(StringUtil.isEmpty(info.getCenterLabelName())){
            holder.centerLabel.setVisibility(View.GONE);
        }else{
            holder.centerLabel.setVisibility(View.VISIBLE);
            holder.centerLabel.setText(info.getCenterLabelName());
        }

    }

    @Override
    protected GiftViewHolder createItem(ViewGroup viewGroup, int type) {
        // attachToRoot is false because RecyclerView attaches the item view to its parent itself.
        return new GiftViewHolder(inflater.inflate(R.layout.item_gift, viewGroup, false));
    }

}
