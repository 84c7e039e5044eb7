/*
 * Shows a list of TicketBean vouchers, one inflated item_ticket row each, with name, description
 * and expiry text. Unless actions are hidden, each row also gets a use button, a near-date marker
 * and a picture loaded with Glide. The hideActions flag is fixed at construction. The click
 * listener can be set at any time, because it is read only when a button is tapped, so setting it
 * late still works for rows already bound.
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
import cn.norletor.game.bean.TicketBean;
import cn.norletor.game.utils.StringUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * TicketAdapter
 * 我的抵用卷
 */

public class TicketAdapter extends BaseRecyclerViewAdapter<TicketBean, TicketAdapter.TicketHolder> {
    private OnItemClickListener onItemClickListener;
    /**
     * When true, rows show neither the use button nor the marker, and no picture is requested.
     */
    private boolean hideActions = false;
    public TicketAdapter(Context context, List<TicketBean> data, boolean hideActions) {
        super(context, data);
        this.hideActions = hideActions;
    }

    @Override
    protected void bindItem(TicketHolder holder, int position) {

        TicketBean bean = data.get(position);

        // A null entry returns before any view is touched, so the recycled row keeps the content
        // it was last bound with.
        if (null == bean) {
            return;
        }

        // Each text falls back through StringUtil.orDefault with an empty string as the default.
        holder.ticket_name.setText(StringUtil.orDefault(bean.getPropsName(), ""));
        holder.ticket_title.setText(StringUtil.orDefault(bean.getPropsDescription(), ""));
        holder.tv_date.setText(StringUtil.orDefault(bean.getExpireTime(), ""));

        if (hideActions) {
            holder.tv_use.setVisibility(View.GONE);
            holder.iv_near_date.setVisibility(View.GONE);
        } else {
            holder.tv_use.setVisibility(View.VISIBLE);
            // The marker shows only when isExpire() is true. Both branches set visibility
            // explicitly because a recycled row keeps the state of its previous item.
            holder.iv_near_date.setVisibility(bean.isExpire()?View.VISIBLE:View.GONE);
            // A new listener replaces the row's previous one on every bind. It reports the
            // position captured at bind time and the bean's function code.
            holder.tv_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, bean.getFunctionCode());
                    }
                }
            });
            // If the load fails, icon_ticket_default is shown instead.
            Glide.with(context).load(bean.getPropsPictureUrl())
                    .apply(new RequestOptions().error(R.drawable.icon_ticket_default))
                    .into(holder.img_ticket);
        }
    }

    @Override
    protected TicketHolder createItem(ViewGroup parent, int i) {
        // The parent is passed for layout params, but with false the row is not attached, since
        // RecyclerView attaches it itself.
        return new TicketHolder(inflater.inflate(R.layout.item_ticket, parent, false));
    }

    static class TicketHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_ticket)
        ImageView img_ticket;
        @BindView(R.id.iv_near_date)
        View iv_near_date;
        @BindView(R.id.ticket_name)
        TextView ticket_name;
        @BindView(R.id.ticket_title)
        TextView ticket_title;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_use)
        TextView tv_use;
        public TicketHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Called with the bound position and the ticket's function code when a row's use button is
     * tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos, String functionCode);
    }

}
