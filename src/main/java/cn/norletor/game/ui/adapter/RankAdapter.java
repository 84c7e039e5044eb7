/*
 * Fills a ranking list. Each RankInfo.DataBean.RanksBean becomes an item_rank row showing avatar,
 * overall rank, name, toy count and, when known, a province with the rank within it. createItem
 * inflates the row into a RankTodayViewHolder, and bindItem copies one bean's fields into that
 * holder.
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
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 排行榜列表适配器
 */

public class RankAdapter extends BaseRecyclerViewAdapter<RankInfo.DataBean.RanksBean, RankAdapter.RankTodayViewHolder> {
    public RankAdapter(Context context, List<RankInfo.DataBean.RanksBean> datas) {
        super(context, datas);
    }

    @Override
    protected void bindItem(RankTodayViewHolder holder, int position) {
        RankInfo.DataBean.RanksBean info = data.get(position);
        if (info == null) return;

        // The avatar URL passes through UIUtils.toHttps before loading, and head_default replaces
        // it when the load fails.
        Glide.with(context).load(UIUtils.toHttps(info.getHeadImg()))
                .apply(new RequestOptions().error(R.drawable.head_default))
                .into(holder.head_view);


        // Numbers go through String.valueOf because setText with an int would be read as a string
        // resource id.
        holder.tv_rank.setText(String.valueOf(info.getRank()));
        holder.tv_name.setText(StringUtil.orDefault(info.getName(), ""));
        holder.tv_gift_num.setText(String.valueOf(info.getToyNum()));

        // Whether the province block appears depends on the province name alone. When a name is
        // present, the province rank is shown whatever its value; for example, 5 is shown as "#5".
        if (info.getProvinceName() != null) {
            holder.mProvinceContainer.setVisibility(View.VISIBLE);
            holder.mProvince.setText(info.getProvinceName());
            holder.mProvinceRank.setText("#" + info.getProvinceRank());
        } else {
            // Both branches set visibility, so a recycled holder never keeps the province block of
            // an earlier row.
            holder.mProvinceContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected RankTodayViewHolder createItem(ViewGroup viewGroup, int viewType) {
        return new RankTodayViewHolder(inflater.inflate(R.layout.item_rank, viewGroup, false));
    }

    static class RankTodayViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank)
        TextView tv_rank;
        @BindView(R.id.head_view)
        ImageView head_view;
        @BindView(R.id.tv_gift_num)
        TextView tv_gift_num;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.province_container)
        View mProvinceContainer;
        @BindView(R.id.province)
        TextView mProvince;
        @BindView(R.id.province_rank)
        TextView mProvinceRank;

        public RankTodayViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
