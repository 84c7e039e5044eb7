/*
 * Lists coin records, one CoinRegisterInfo.ItemsBean per row, inflated from item_red_detail.
 * bindItem shows the title and date, and signs and colours the coin amount by the bean's numeric
 * type.
 */
package cn.norletor.game.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.bean.CoinRegisterInfo;
import cn.norletor.game.utils.StringUtil;

import java.util.List;

public class CoinDetailAdapter extends BaseRecyclerViewAdapter<CoinRegisterInfo.ItemsBean, CoinDetailAdapter.RedViewHolder> {
    public CoinDetailAdapter(Context context, List<CoinRegisterInfo.ItemsBean> data) {
        super(context, data);
    }

    @Override
    protected void bindItem(RedViewHolder holder, final int position) {
        CoinRegisterInfo.ItemsBean bean = data.get(position);
        holder.mTvTitle.setText(StringUtil.valueOrDefault(bean.getTitle(),""));
        // The money text is hidden on every bind and shown again only for positive types, so
        // recycled rows do not carry an old amount.
        holder.mTvMoney.setVisibility(View.GONE);
        // A positive type, e.g. 1 with coins 50 and total fee 6, shows +50币 and 6元. A negative
        // type shows -50币 in a second colour without money. Type 0 shows +50币 like a positive one,
        // but without money.
        if (bean.getType() > 0) {
            holder.mTvCoin.setTextColor(context.getResources().getColor(R.color.coin_add_color));
            // Appending an empty string turns the coin value into text for the %s pattern.
            holder.mTvCoin.setText(String.format("+%s币", bean.getCoins()+""));
            holder.mTvMoney.setText(String.valueOf(String.format("%s元", bean.getTotalFee())));
            holder.mTvMoney.setVisibility(View.VISIBLE);
        } else if (bean.getType() < 0) {
            holder.mTvCoin.setTextColor(context.getResources().getColor(R.color.live_invite_tv));
            holder.mTvCoin.setText(String.format("-%s币", bean.getCoins()+""));
        } else if (bean.getType() == 0) {
            holder.mTvCoin.setTextColor(context.getResources().getColor(R.color.coin_add_color));
            holder.mTvCoin.setText(String.format("+%s币", bean.getCoins()+""));
        }
        holder.mTvTime.setText(StringUtil.valueOrDefault(bean.getDate(),""));
    }

    @Override
    protected RedViewHolder createItem(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_red_detail, parent, false);
        return new RedViewHolder(view);
    }


    static class RedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_coin)
        TextView mTvCoin;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        public RedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
