/*
 * Shows complaint options as rows with a check box and keeps a single selection among them. A row
 * click stores its position, tells the listener set by setOnClickListener, then redraws every row
 * so that only the chosen one stays checked. getSelectedPosition lets callers read the choice
 * later.
 */
package cn.norletor.game.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.bean.complain.RoomComplainListBean;
import cn.norletor.game.utils.StringUtil;

import java.util.List;

public class ComplainAdapter extends BaseRecyclerViewAdapter<RoomComplainListBean.OptionsBean, ComplainAdapter.RegisViewHolder> {
    /**
     * -1 means nothing is chosen yet, and getSelectedPosition returns it as is.
     */
    private int selectedPosition = -1;

    public ComplainAdapter(Context context, List<RoomComplainListBean.OptionsBean> data) {
        super(context, data);
    }

    @Override
    protected void bindItem(RegisViewHolder holder, final int position) {
        RoomComplainListBean.OptionsBean bean = data.get(position);
        if (bean == null) {
            return;
        }
        // Unchecking first is needed because rows are recycled; without it, a reused row could
        // stay checked.
        holder.cbComplain.setChecked(false);
        if (selectedPosition == position) {
            holder.cbComplain.setChecked(true);
        }
        holder.tv_title.setText(StringUtil.valueOrDefault(bean.getName(), ""));
        holder.tv_subtitile.setText(StringUtil.valueOrDefault(bean.getDescription(), ""));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the refresh, so it already sees the new selection
                // through getSelectedPosition.
                selectedPosition = position;
                if (clickListener != null) {
                    clickListener.onClick(position);
                }
                // The full refresh is what unchecks the previously selected row; it rebinds every
                // visible row.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected RegisViewHolder createItem(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_complain, parent, false);
        return new RegisViewHolder(view);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private OnClickListener clickListener;

    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    static class RegisViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cbComplain)
        CheckBox cbComplain;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_subtitile)
        TextView tv_subtitile;

        public RegisViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
