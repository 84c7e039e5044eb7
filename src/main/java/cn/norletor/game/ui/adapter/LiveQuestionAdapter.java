/*
 * Shows complaint options as rows with a checkbox and a description, and remembers one selected
 * position. Tapping a row records the position and tells the listener, but the checkboxes reflect
 * the new choice only when rows are bound again.
 */
package cn.norletor.game.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.bean.complain.RoomComplainListBean;
import cn.norletor.game.utils.StringUtil;

import java.util.List;

/**
 * @Title: LiveQuestionAdapter
 */

public class LiveQuestionAdapter extends BaseRecyclerViewAdapter<RoomComplainListBean.OptionsBean, LiveQuestionAdapter.RegisViewHolder> {

    /**
     * Stays -1 until a row with a description is tapped; getSelectedPosition returns this value.
     */
    private int selectedPosition = -1;
    private OnClickListener listener;

    public LiveQuestionAdapter(Context context, List<RoomComplainListBean.OptionsBean> data) {
        super(context, data);
    }

    @Override
    protected void bindItem(RegisViewHolder holder, final int position) {
        RoomComplainListBean.OptionsBean item = data.get(position);
        // Rows with a null item or an empty description are cleared and get no click handling.
        if (item == null || StringUtil.isEmpty(item.getDescription())) {
            holder.tv_item.setText("");
            holder.cbQuestion.setChecked(false);
            // Removing the listener keeps a reused holder from carrying a click handler over from
            // a row that had text.
            holder.itemView.setOnClickListener(null);
            return;
        }

        holder.tv_item.setText(item.getDescription());
        // Unchecked first so a reused holder shows a check only for the selected position.
        holder.cbQuestion.setChecked(false);
        if (selectedPosition == position) {
            holder.cbQuestion.setChecked(true);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No notify call here. With 0 selected and row 2 tapped, row 0 keeps its check
                // until the host refreshes the list, for example by calling notifyDataSetChanged.
                selectedPosition = position;
                if (listener != null) {
                    // The callback gets the bind-time position, which is the same value stored in
                    // selectedPosition.
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    protected RegisViewHolder createItem(ViewGroup parent, int viewType) {
        return new LiveQuestionAdapter.RegisViewHolder(inflater.inflate(R.layout.item_live_question, parent, false));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    static class RegisViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item)
        TextView tv_item;
        @BindView(R.id.cbQuestion)
        CheckBox cbQuestion;

        public RegisViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        void onClick(int position);
    }

}
