/*
 * Shows recharge tiers in a RecyclerView. Each ChargeBean.LvUserPaymentRulesBean becomes a row
 * with a coin icon picked by row index, a price after a ¥ sign, a coin amount and an optional
 * label picture. createItem inflates item_charge into a DollViewHolder. bindItem fills that holder
 * and attaches a click handler that passes the row index to the listener registered with
 * setOnItemClickListener. The listener is optional: clicks made before one is set do nothing.
 */
package cn.norletor.game.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.bean.ChargeBean;
import cn.norletor.game.utils.StringUtil;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 充值界面充值档位的适配器
 */

public class NewLiveChargeAdapter extends BaseRecyclerViewAdapter<ChargeBean.LvUserPaymentRulesBean, NewLiveChargeAdapter.DollViewHolder> {

    /**
     * Null until setOnItemClickListener is called. The click handler reads it at click time, so a
     * listener set after binding still receives clicks.
     */
    private NewLiveChargeAdapter.OnItemClickListener itemClickListener;


    public NewLiveChargeAdapter(Context context, List<ChargeBean.LvUserPaymentRulesBean> datas) {
        super(context, datas);
    }


    /**
     * The icon depends only on the position, not on the bean, so reordering the data changes which
     * tier gets which picture. Indices 0 to 6 each have their own drawable.
     */
    private void setCoinIcon(ImageView icView, int pos) {
        Drawable drawable;
        switch (pos) {
            case 0:
                drawable = context.getResources().getDrawable(R.drawable.coin_one);
                break;
            case 1:
                drawable = context.getResources().getDrawable(R.drawable.coin_two);
                break;
            case 2:
                drawable = context.getResources().getDrawable(R.drawable.coin_three);
                break;
            case 3:
                drawable = context.getResources().getDrawable(R.drawable.coin_four);
                break;
            case 4:
                drawable = context.getResources().getDrawable(R.drawable.coin_five);
                break;
            case 5:
                drawable = context.getResources().getDrawable(R.drawable.coin_six);
                break;
            case 6:
                drawable = context.getResources().getDrawable(R.drawable.coin_seven);
                break;
            // Every index from 7 up shares coin_eight; row 9, for example, also shows coin_eight.
            default:
                drawable = context.getResources().getDrawable(R.drawable.coin_eight);
                break;
        }
        icView.setImageDrawable(drawable);
    }


    @Override
    protected void bindItem(DollViewHolder holder, final int position) {
        ChargeBean.LvUserPaymentRulesBean info = data.get(position);
        if (info == null) return;

        // Hidden first because holders are recycled. Without this, a row with no label picture
        // would keep the label of a row bound earlier.
        holder.iv_lable.setVisibility(View.GONE);

        setCoinIcon(holder.imageView, position);
        // The fee is appended as-is after the ¥ sign, with no formatting of its own.
        holder.tv_money.setText("¥" + info.getFee());
        holder.tv_coin.setText(String.valueOf(info.getCoins()));
        // A new listener is set on every bind, replacing the one from the row this holder showed
        // before. The index passed on is the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        // Only a non-empty label URL makes the label visible, and Glide loads it into the view
        // that was hidden above.
        if (!StringUtil.isEmpty(info.getLabelPicture())) {
            Glide.with(context).load(info.getLabelPicture()).into(holder.iv_lable);
            holder.iv_lable.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected DollViewHolder createItem(ViewGroup viewGroup, int i) {
        // Rows are inflated against the parent for layout parameters but not attached, because
        // RecyclerView attaches them itself.
        return new DollViewHolder(inflater.inflate(R.layout.item_charge, viewGroup, false));
    }


    public void setOnItemClickListener(NewLiveChargeAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    static class DollViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_coin)
        TextView tv_coin;

        @BindView(R.id.tv_money)
        TextView tv_money;

        @BindView(R.id.iv_img)
        ImageView imageView;

        @BindView(R.id.iv_lable)
        ImageView iv_lable;

        public DollViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
