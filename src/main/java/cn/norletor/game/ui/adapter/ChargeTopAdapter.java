/*
 * Shows top-up offers as RecyclerView rows, one per ChargeBean.LvUserPaymentRulesBean. createItem
 * inflates item_charge_top into a DollViewHolder, whose fields ButterKnife fills. bindItem then
 * fills the row from the bean at that position and styles it by the bean's type string. A click
 * reports the bound position to the listener set through setOnItemClickListener, except on rows
 * that bindItem marks unclickable. The listener is read on each click, so it may be set at any
 * time.
 */
package cn.norletor.game.ui.adapter;

import android.content.Context;
import android.graphics.Color;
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
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.taransform.RoundedCornersTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ChargeTopAdapter extends BaseRecyclerViewAdapter<ChargeBean.LvUserPaymentRulesBean, ChargeTopAdapter.DollViewHolder> {

    private OnItemClickListener itemClickListener;

    public ChargeTopAdapter(Context context, List<ChargeBean.LvUserPaymentRulesBean> data) {
        super(context, data);
    }

    @Override
    protected void bindItem(DollViewHolder holder, final int position) {
        final ChargeBean.LvUserPaymentRulesBean bean = data.get(position);
        // A null entry returns before any view is touched, so the row keeps its previous content
        // and click listener.
        if (bean == null) {
            return;
        }
        holder.iv_icon.setVisibility(View.GONE);

        holder.tv_fee.setText("¥" + bean.getFee());
        holder.tv_coin.setText(String.valueOf(bean.getCoins()));
        holder.tv_name.setText(StringUtil.valueOrDefault(bean.getName(), ""));
        holder.iv_coin.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_my_coin_yellow));
        holder.tv_tip.setVisibility(View.GONE);
        boolean isClickable = true;
        // The type must not be null, since a switch on a null String throws NullPointerException.
        // Types other than the three cases keep only the common settings above.
        switch (bean.getType()) {
            case "pay_bag":
                holder.iv_icon.setVisibility(View.VISIBLE);
                // The toy picture is loaded with a rounded-corner transform of 5 dp on all
                // corners, converted to pixels by UIUtils.dpToPx.
                Glide.with(context).load(bean.getToyPicture()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(UIUtils.dpToPx(5)
                        , 0, RoundedCornersTransformation.CornerType.ALL))).into(holder.iv_icon);
                holder.tv_name.setText(StringUtil.valueOrDefault(bean.getName() + bean.getToyName(), ""));
                holder.tv_fee.setTextColor(Color.parseColor("#8f12fd"));
                holder.tv_desc.setText("可得" + bean.getCoins() + "游戏币 + 上述礼品");
                holder.rl_charge_bg.setBackground(context.getResources().getDrawable(R.drawable.shape_charge_purple_bg));
                break;
            case "daily_first":
                holder.tv_fee.setTextColor(Color.parseColor("#6277fe"));
                holder.tv_tip.setText("每日0点更新");
                holder.tv_tip.setVisibility(View.VISIBLE);
                holder.tv_desc.setText("超值特惠 每日限购一次");
                holder.rl_charge_bg.setBackground(context.getResources().getDrawable(R.drawable.shape_charge_green_bg));
                break;
            case "sign":
                // With coins 100, sign coins 20 and sign days 7, the coin text reads 100+20×7. The
                // description takes the same values in the order coins, days, sign coins.
                holder.tv_coin.setText(String.format("%d+%d×%d", bean.getCoins(),bean.getSignCoins(), bean.getSignDay()));
                holder.tv_desc.setText(String.format("立即获得%d金币 连续%d天每天领%d金币",bean.getCoins(), bean.getSignDay(), bean.getSignCoins()));
                // An expire day count of 0 gets the orange, clickable style; any other value goes
                // to the greyed branch.
                if (bean.getExpireSignDay() == 0) {
                    holder.tv_fee.setTextColor(Color.parseColor("#fa9a02"));
                    holder.rl_charge_bg.setBackground(context.getResources().getDrawable(R.drawable.shape_charge_orange_bg));
                } else {
                    // Already bought and still running: shown greyed out and not clickable
                    holder.tv_tip.setText(String.format("剩余%d天", bean.getExpireSignDay()));
                    holder.tv_tip.setVisibility(View.VISIBLE);
                    holder.iv_coin.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_my_coin_white));
                    holder.tv_fee.setTextColor(Color.parseColor("#BEBEBE"));
                    holder.rl_charge_bg.setBackground(context.getResources().getDrawable(R.drawable.shape_charge_gray_bg));
                    holder.tv_fee.setText("已购买");
                    isClickable = false;
                }
                break;
        }
        // The anonymous listener can only capture an effectively final local, hence the copy of
        // isClickable.
        final boolean finalIsClickable = isClickable;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time; rows marked unclickable swallow
                // the click.
                if (null != itemClickListener && finalIsClickable) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    protected DollViewHolder createItem(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that the RecyclerView, not the inflater, adds the
        // row to parent.
        View view = inflater.inflate(R.layout.item_charge_top, parent, false);
        return new DollViewHolder(view);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Adds nothing to the base class's choice of view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Holder for one row; its fields are filled by ButterKnife.bind during construction.
     */
    static class DollViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_coin)
        TextView tv_coin;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.tv_fee)
        TextView tv_fee;

        @BindView(R.id.rl_charge_bg)
        View rl_charge_bg;

        @BindView(R.id.tv_tip)
        TextView tv_tip;

        @BindView(R.id.iv_coin)
        ImageView iv_coin;

        public DollViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }
}
