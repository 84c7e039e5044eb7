/*
 * Lists deposited toys, one row per item from item_regis_doll, with a checkbox, picture, name,
 * time, exchange-points text, up to two tip lines and an optional style picker. bindItem first
 * hides the optional labels and then shows each one the item calls for, so a recycled row starts
 * from a known state. Taps reach the host through two listener interfaces. A tap on the middle
 * area goes to OnItemClickListener when the item allows choosing a style. A tap on the
 * auto-exchange view goes through the holder's ButterKnife-bound onClick to
 * OnItemChildClickListener, with the position stored on the holder during binding.
 */
package cn.norletor.game.ui.adapter.doll;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.bean.DollBean;
import cn.norletor.game.ui.adapter.BaseRecyclerViewAdapter;
import cn.norletor.game.utils.StringUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 潮玩娃娃-登记
 */

public class DollDepositAdapter extends BaseRecyclerViewAdapter<DollBean.ToysDataBean, DollDepositAdapter.RegisViewHolder> {

    public DollDepositAdapter(Context context, List<DollBean.ToysDataBean> list) {
        super(context, list);
    }
    /**
     * Both listeners are read when a tap happens, not at bind time, so setting them after rows are
     * bound still takes effect.
     */
    private OnItemClickListener itemClickListener;
    private OnItemChildClickListener itemChildClickListener;

    @Override
    protected void bindItem(RegisViewHolder holder, final int position) {
        DollBean.ToysDataBean bean = data.get(position);
        if (bean == null) {
            return;
        }
        // The position is stored so the holder's onClick can report which row's auto-exchange view
        // was tapped, and it is updated on every bind because holders are reused.
        holder.setPosition(position);
        holder.tvChooseStyle.setVisibility(View.GONE);
        holder.tv_no.setVisibility(View.GONE);
        holder.tv_no_send.setVisibility(View.GONE);
        holder.iv_fen.setVisibility(View.GONE);
        Glide.with(context)
                .load(bean.getToyPictureUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.loading_default_bg)
                        .error(R.drawable.loading_default_bg))
                .into(holder.ivPic);

        holder.tvDollName.setText(bean.getToyName());
        holder.tvDollTime.setText(bean.getCreated());

        // When StringUtil.isEmpty returns true for the message, iv_fen shows and only the coin count is
        // printed. Otherwise the message comes first, e.g. "msg" with 50 coins gives
        // "msg后自动兑换50积分".
        if(StringUtil.isEmpty(bean.getAutoExchangeMsg())){
            holder.iv_fen.setVisibility(View.VISIBLE);
            holder.tv_exChange.setText( String.format("可兑换%d积分", bean.getExchangeCoins()) );
        }else{
            holder.tv_exChange.setText( String.format("%s后自动兑换%d积分", bean.getAutoExchangeMsg(), bean.getExchangeCoins()) );
        }

        // The checkbox state comes only from isSelect, and clearing it first stops a recycled row
        // from staying checked.
        holder.tv_no_send.setVisibility(View.GONE);
        holder.cbAddress.setChecked(false);
        if (bean.isSelect()) {
            holder.cbAddress.setChecked(true);
        }
        if (bean.isAutoExchange()) {
            holder.toAutoExchange.setVisibility(View.VISIBLE);
        } else {
            holder.toAutoExchange.setVisibility(View.GONE);
        }

        // Only the first two entries are shown: ["a"] fills tv_no, and ["a","b","c"] fills tv_no
        // and tv_no_send while "c" is not shown.
        List<String> tips = bean.getTipList();
        // 提示信息
        if (tips != null && !tips.isEmpty()) {
            holder.tv_no.setVisibility(View.VISIBLE);
            holder.tv_no.setText(tips.get(0));

            if (tips.size() > 1) {
                holder.tv_no_send.setVisibility(View.VISIBLE);
                holder.tv_no_send.setText(tips.get(1));
            }
        }

        if (bean.isCanSelectSku()) {
            holder.tvChooseStyle.setVisibility(View.VISIBLE);
            // This shows the chosen style name, or the prompt text when no style name is set.
            holder.tvChooseStyle.setText(StringUtil.isEmpty(bean.getSkuName()) ? "选款" : bean.getSkuName());

            // A new listener is attached on every bind and captures this bind's position, so the
            // reported index is the one the row had when it was bound.
            holder.middle_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            holder.middle_container.setClickable(true);
        } else {
            // A listener attached in an earlier bind stays on the view, and turning clickability
            // off keeps it from reacting to taps on this row.
            holder.middle_container.setClickable(false);
        }

    }

    @Override
    protected RegisViewHolder createItem(ViewGroup parent, int viewType) {
        return new RegisViewHolder(inflater.inflate(R.layout.item_regis_doll, parent, false));
    }

    public void setOnItemChildClickListener(final OnItemChildClickListener listener) {
        this.itemChildClickListener = listener;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The class is not static, so onClick can read the adapter's itemChildClickListener directly.
     */
    class RegisViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cbAddress)
        CheckBox cbAddress;
        @BindView(R.id.ivPic)
        ImageView ivPic;
        @BindView(R.id.tvDollName)
        TextView tvDollName;
        @BindView(R.id.tvDollTime)
        TextView tvDollTime;
        @BindView(R.id.tv_no)
        TextView tv_no;
        @BindView(R.id.tv_no_send)
        TextView tv_no_send;
        @BindView(R.id.to_auto_exchange)
        View toAutoExchange;
        @BindView(R.id.tv_choose_style)
        TextView tvChooseStyle;
        @BindView(R.id.middle_container)
        View middle_container;
        @BindView(R.id.tv_exChange)
        TextView tv_exChange;
        @BindView(R.id.iv_fen)
        View iv_fen;

        private int position;

        public RegisViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setPosition(int position) {
            this.position = position;
        }

        @OnClick({R.id.to_auto_exchange})
        public void onClick(View view) {
            if (view.getId() == R.id.to_auto_exchange) {
                if (itemChildClickListener != null) {
                    itemChildClickListener.onItemChildClick(view, position);
                }
            }
        }

    }

    /**
     * childPosition receives the row's adapter position as stored by setPosition, not an index
     * inside the row.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int childPosition);
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
