/*
 * Lists top recharge offers, each row showing a name, a fee and a coin description styled by the
 * offer's type. Binding resets the icon and tip first. A "daily_first" offer then gets a tip line
 * and a green background, while a "pay_bag" offer shows its toy picture with rounded corners and a
 * purple background. Taps report the row position to the listener.
 */
package cn.norletor.game.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.bean.ChargeBean;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.taransform.RoundedCornersTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * @Title: LiveSuperChargeAdapter
 */

public class LiveSuperChargeAdapter extends BaseRecyclerViewAdapter<ChargeBean.LvUserPaymentRulesBean, LiveSuperChargeAdapter.DollViewHolder> {
    private OnItemClickListener itemClickListener;

    public LiveSuperChargeAdapter(Context context, List<ChargeBean.LvUserPaymentRulesBean> data) {
        super(context, data);
    }

    @Override
    protected void bindItem(DollViewHolder holder, int position) {
        ChargeBean.LvUserPaymentRulesBean item = data.get(position);
        if (item == null)
            return;

        // Icon and tip start hidden on every bind, so a reused holder shows them only for offer
        // types that turn them on.
        holder.iv_icon.setVisibility(View.GONE);
        // The fee is prefixed with ¥ whatever the type.
        holder.tv_fee.setText("¥" + item.getFee());
        holder.tv_name.setText(StringUtil.defaultIfEmpty(item.getName(),""));
        holder.tv_tip.setVisibility(View.GONE);
        // Other type strings get only the name and fee set here.
        switch (item.getType()){
            case "daily_first":
                holder.tv_fee.setTextColor(Color.parseColor("#6277fe"));
                holder.tv_tip.setText("每日0点更新");
                holder.tv_tip.setVisibility(View.VISIBLE);
                // Needs an integer coin count for %d: 100 coins at a fee printed as 6 read
                // 100游戏币仅需6元.
                holder.tv_desc.setText(String.format("%d游戏币仅需%s元", item.getCoins(), item.getFee() + ""));
                holder.rl_charge_bg.setBackground(context.getResources().getDrawable(R.drawable.shape_charge_green_bg));
                break;
            case "pay_bag":
                holder.iv_icon.setVisibility(View.VISIBLE);
                // Loaded with the adapter's context and rounded on all corners by 5 dp converted
                // to pixels.
                Glide.with(context)
                        .load(item.getToyPicture())
                        .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(UIUtils
                                .dpToPx(5), 0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(holder.iv_icon);
                // Overwrites the name set above with the offer name followed directly by the toy
                // name.
                holder.tv_name.setText(StringUtil.defaultIfEmpty(item.getName() + item.getToyName(), ""));
                holder.tv_fee.setTextColor(Color.parseColor("#8f12fd"));
                // Here the description gives only the coins received alongside the pack.
                holder.tv_desc.setText(String.format("同时得%d游戏币", item.getCoins()));
                holder.rl_charge_bg.setBackground(context.getResources().getDrawable(R.drawable.shape_charge_purple_bg));
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when the row was bound.
                if (itemClickListener != null && true)
                    itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    protected DollViewHolder createItem(ViewGroup parent, int viewType) {
        // Each row uses the same top-offer layout regardless of viewType.
        return new LiveSuperChargeAdapter.DollViewHolder(inflater.inflate(R.layout.item_dialog_charge_top, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    static class DollViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.tv_fee)
        TextView tv_fee;
        @BindView(R.id.rl_charge_bg)
        View rl_charge_bg;
        @BindView(R.id.tv_tip)
        TextView tv_tip;

        public DollViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
