/*
 * Shows delivery addresses in a RecyclerView with one checked row. While no row is chosen
 * (selectedPosition below zero), binding the row marked default "Y" makes it the chosen one; after
 * that, only the chosen row is checked. Tapping a row moves the choice, redraws every row and
 * reports the new position. The edit button reports its own row's position to the same listener.
 */
package cn.norletor.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.norletor.game.R;
import cn.norletor.game.bean.GetLocationInfo;
import cn.norletor.game.utils.StringUtil;

import java.util.List;

/**
 * @Title: LiveAddressAdapter
 */

public class LiveAddressAdapter extends RecyclerView.Adapter<LiveAddressAdapter.ViewHolder>{
    private LayoutInflater inflater;
    private Context context;
    private List<GetLocationInfo.DataBean> dataList;
    /**
     * Stays negative until a default row is adopted or a row is tapped; setSelectedPosition can
     * set it back.
     */
    private int selectedPosition = -1; // 选中的position的值
    private int defaultPosition = -2; // 默认的position的值
    private OnItemClickListener onItemClickListener;

    public LiveAddressAdapter(Context context, List<GetLocationInfo.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final GetLocationInfo.DataBean info = dataList.get(position);
        // Cleared first because holders are reused across rows.
        holder.cbAddress.setChecked(false);
        // Example: rows [N, Y, N] with nothing chosen. Binding row 1 sets selectedPosition to 1
        // and checks it; row 2 then takes the else branch and stays unchecked. If no row is "Y",
        // the choice stays at -1 and every row is unchecked.
        if (selectedPosition < 0) {
            if ("Y".equals(info.getIsdefault())) {
                setDefaultPosition(position);
                selectedPosition = position;
                holder.cbAddress.setChecked(true);
            } else {
                // defaultPosition is rewritten at each bind while nothing is chosen, so it
                // reflects only the last row bound in that state.
                setDefaultPosition(-2);
            }
        } else {
            if (position == selectedPosition) {
                holder.cbAddress.setChecked(true);
            }
        }

        holder.tvDefault.setVisibility("Y".equals(info.getIsdefault()) ? View.VISIBLE : View.GONE);
        holder.tvName.setText(StringUtil.safeString(info.getReceiver()));
        holder.tvPhone.setText(StringUtil.safeString(info.getPhone()));
        // Location and street text are joined with no separator.
        holder.tvAddress.setText(StringUtil.safeString(info.getLocation()) + StringUtil.safeString(info.getAddress()));
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyDataSetChanged rebinds all visible rows, so the old check mark clears and
                // only the tapped row is checked.
                selectedPosition = position;
                notifyDataSetChanged();

                if (onItemClickListener != null) {
                    // position is the one captured at bind time; the range check keeps the
                    // callback to indices inside the current list.
                    if (selectedPosition > -1 && selectedPosition < dataList.size()) {
                        onItemClickListener.onItemSelected(selectedPosition);
                    }
                }
            }
        });
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onEditClick(position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_live_address, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        View itemRoot;
        CheckBox cbAddress;
        TextView tvName;
        TextView tvPhone;
        TextView tvAddress;
        TextView tvDefault;
        TextView btnEdit;

        public ViewHolder(View itemView) {
            super(itemView);

            itemRoot = itemView.findViewById(R.id.itemView);
            cbAddress = itemView.findViewById(R.id.cb_address);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvDefault = itemView.findViewById(R.id.tv_default);
            btnEdit = itemView.findViewById(R.id.edit_address);
        }
    }

    public interface OnItemClickListener {
        void onItemSelected(int position);
        void onEditClick(int position);
    }
}
