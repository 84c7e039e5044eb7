/*
 * Shows coin packages as rows, one per ChargeBean.LvUserPaymentRulesBean. Each row has a price, a
 * coin count, an optional label picture and a coin picture chosen by row position. createItem
 * inflates item_charge_coin and bindItem fills it. Clicks go to the listener from
 * setOnItemClickListener with the bound position.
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

public class CoinAdapter extends BaseRecyclerViewAdapter<ChargeBean.LvUserPaymentRulesBean, CoinAdapter.DollViewHolder> {

    private OnItemClickListener itemClickListener;

    public CoinAdapter(Context context, List<ChargeBean.LvUserPaymentRulesBean> data) {
        super(context, data);
    }

    @Override
    protected void bindItem(DollViewHolder holder, final int position) {
        final ChargeBean.LvUserPaymentRulesBean bean = data.get(position);
        // A null entry returns early, leaving the recycled row's previous content and listener in
        // place.
        if (bean == null) {
            return;
        }
        // The label is hidden first and shown again below only when the bean has a label picture,
        // so a recycled row does not keep an old label.
        holder.iv_lable.setVisibility(View.GONE);
        // The coin picture depends on the position, not on the bean.
        setCoinDrawable(holder.imageView, position);
        holder.tv_money.setText("¥" + bean.getFee());
        holder.tv_coin.setText(String.valueOf(bean.getCoins()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        // StringUtil.isEmpty decides whether there is a label picture to load.
        if(!StringUtil.isEmpty(bean.getLabelPicture())) {
            Glide.with(context).load(bean.getLabelPicture()).into(holder.iv_lable);
            holder.iv_lable.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected DollViewHolder createItem(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_charge_coin, parent, false);
        return new DollViewHolder(view);
    }

    /**
     * Maps the row position to one of eight coin pictures. Positions 0 to 6 get coin_one to
     * coin_seven, and position 7 and beyond, or a negative one, share coin_eight. For example,
     * position 3 shows coin_four and position 10 shows coin_eight.
     */
    private void setCoinDrawable(ImageView imageView, int position) {
        Drawable drawable = null;
        switch (position) {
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
            default:
                drawable = context.getResources().getDrawable(R.drawable.coin_eight);
                break;
        }
        imageView.setImageDrawable(drawable);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Holder for one coin row; its fields are filled by ButterKnife.bind in the constructor.
     */
    static class DollViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_coin)
        TextView tv_coin;

        @BindView(R.id.iv_img)
        ImageView imageView;

        @BindView(R.id.tv_money)
        TextView tv_money;

        @BindView(R.id.iv_lable)
        ImageView iv_lable;

        public DollViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }
}
