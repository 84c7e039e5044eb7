/*
 * Lists addresses in a RecyclerView, showing receiver, phone, location joined with address, and a
 * default tag per row. The only click handled is on each row's edit view, which redraws the whole
 * list and then passes the row position to the single registered listener. The adapter keeps the
 * caller's list as given and never modifies it, so changes must come from outside followed by a
 * notify call.
 */
package cn.norletor.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.norletor.game.R;
import cn.norletor.game.bean.GetLocationInfo;
import cn.norletor.game.utils.StringUtil;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<GetLocationInfo.DataBean> beans;
    private OnItemClickListener listener;

    public AddressAdapter(Context context, List<GetLocationInfo.DataBean> beans) {
        this.context = context;
        this.beans = beans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_address_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetLocationInfo.DataBean dataBean = beans.get(position);
        // The default tag shows only when isdefault is exactly "Y"; null, empty or any other value
        // hides it, and both branches set visibility, so a recycled row never keeps a stale tag.
        if (StringUtil.isEmpty(dataBean.getIsdefault())) {
            holder.tvDefault.setVisibility(View.GONE);
        }else {
            holder.tvDefault.setVisibility("Y".equals(dataBean.getIsdefault()) ? View.VISIBLE : View.GONE);
        }
        holder.tvName.setText(StringUtil.nullToEmpty(dataBean.getReceiver()));
        holder.tvPhone.setText(StringUtil.nullToEmpty(dataBean.getPhone()));
        // Location and address are joined without a separator, with null parts turned into empty
        // text, so two nulls show an empty line.
        holder.tvAddress.setText(StringUtil.nullToEmpty(dataBean.getLocation()) + StringUtil.nullToEmpty(dataBean.getAddress()));
        //设置点击事件
        holder.editAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // notifyDataSetChanged runs before the listener, rebinding every visible row.
                notifyDataSetChanged();
                if (listener != null) {
                    // position is the index from this bind, not read again at click time.
                    listener.onItemClick(position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Returns the position as the id; this only matters if stable ids are enabled, which this
     * class does not do.
     */
    @Override
    public long getItemId(int i) {

        return i;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        TextView editAddress;
        TextView tvName;
        TextView tvPhone;
        TextView tvAddress;
        TextView tvDefault;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looks up a child with id itemView inside the row and stores it in a field that hides
            // the inherited RecyclerView.ViewHolder itemView; the result is null if the layout has
            // no such child.
            this.itemView = itemView.findViewById(R.id.itemView);
            this.editAddress = itemView.findViewById(R.id.edit_address);
            this.tvName = itemView.findViewById(R.id.tv_name);
            this.tvPhone = itemView.findViewById(R.id.tv_phone);
            this.tvAddress = itemView.findViewById(R.id.tv_address);
            this.tvDefault = itemView.findViewById(R.id.tv_default);
        }
    }

}
