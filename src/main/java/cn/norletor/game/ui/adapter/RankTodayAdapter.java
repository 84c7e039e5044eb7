/*
 * Renders a ranking list whose top three rows show a medal image instead of a number. Two flags
 * shape it: isLiveMode picks the row layout when createItem inflates a holder, and showToyNum
 * picks whether the last column shows the toy count or the mark. bindItem calls setRankIcon first
 * to choose between number and medal, then loads the avatar and sets the texts.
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
import cn.norletor.game.bean.RankInfo;
import cn.norletor.game.view.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 排行榜列表适配器
 */

public class RankTodayAdapter extends BaseRecyclerViewAdapter<RankInfo.DataBean.RanksBean, RankTodayAdapter.RankTodayViewHolder> {

    /**
     * Read only in createItem, so a change affects holders created afterwards, not rows already
     * inflated. When false, item_rank_today is used.
     */
    private boolean isLiveMode = false;

    /**
     * Read on every bind; when false, the tvTodayPay column shows the mark.
     */
    private boolean showToyNum = false;

    public RankTodayAdapter(Context context, List<RankInfo.DataBean.RanksBean> datas) {
        super(context, datas);
    }

    /**
     * Ranks 1, 2 and 3 hide the number and show live_rank_first, live_rank_second or
     * live_rank_third. Any other rank shows the number and hides the icon; rank 4, for example,
     * shows the text "4".
     */
    private void setRankIcon(RankTodayViewHolder viewHolder, RankInfo.DataBean.RanksBean info) {
        if (info.getRank() == 1) {
            viewHolder.tvRank.setVisibility(View.GONE);
            viewHolder.ivRankIcon.setVisibility(View.VISIBLE);
            viewHolder.ivRankIcon.setImageResource(R.drawable.live_rank_first);
        } else if (info.getRank() == 2) {
            viewHolder.tvRank.setVisibility(View.GONE);
            viewHolder.ivRankIcon.setVisibility(View.VISIBLE);
            viewHolder.ivRankIcon.setImageResource(R.drawable.live_rank_second);
        } else if (info.getRank() == 3) {
            viewHolder.tvRank.setVisibility(View.GONE);
            viewHolder.ivRankIcon.setVisibility(View.VISIBLE);
            viewHolder.ivRankIcon.setImageResource(R.drawable.live_rank_third);
        } else {
            // Each branch sets the visibility of both views, because a recycled holder may arrive
            // with a medal or a number left visible by an earlier rank.
            viewHolder.ivRankIcon.setVisibility(View.GONE);
            viewHolder.tvRank.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindItem(RankTodayViewHolder holder, int position) {
        RankInfo.DataBean.RanksBean info = data.get(position);
        if (info == null) return;

        setRankIcon(holder, info);
        // Unlike RankAdapter, the URL is loaded as given, with no https conversion, and
        // head_default is shown on error.
        Glide.with(context).load(info.getHeadImg())
                .apply(new RequestOptions().error(R.drawable.head_default))
                .into(holder.ivHeadImg);

        // Set for every rank, although for ranks 1 to 3 setRankIcon has already hidden this view.
        holder.tvRank.setText(String.valueOf(info.getRank()));
        holder.tvRankUserName.setText(info.getName());

        if (showToyNum) {
            holder.tvTodayPay.setText(String.valueOf(info.getToyNum()));
        } else {
            // Concatenating with "" turns the mark into text whatever its type.
            holder.tvTodayPay.setText(info.getMark() + "");
        }

    }

    @Override
    protected RankTodayViewHolder createItem(ViewGroup viewGroup, int viewType) {
        // The layout is fixed when the holder is created, so every holder follows the mode that
        // was in effect at its creation.
        if (isLiveMode)
            return new RankTodayViewHolder(inflater.inflate(R.layout.item_rank_live_today, viewGroup, false));
        else
            return new RankTodayViewHolder(inflater.inflate(R.layout.item_rank_today, viewGroup, false));
    }

    static class RankTodayViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvRank)
        TextView tvRank;
        @BindView(R.id.ivRankIcon)
        ImageView ivRankIcon;
        @BindView(R.id.ivHeadImg)
        CircleImageView ivHeadImg;
        @BindView(R.id.tvRankUserName)
        TextView tvRankUserName;
        @BindView(R.id.tvTodayPay)
        TextView tvTodayPay;

        public RankTodayViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
