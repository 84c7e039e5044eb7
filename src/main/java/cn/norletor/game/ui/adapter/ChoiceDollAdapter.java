/*
 * Lists toys for the user to pick, one RegisterDollInfo.DataBean.ItemsBean per row. bindItem shows
 * each toy's picture and name and mirrors the bean's selected flag in the row's check box; it does
 * not change that flag itself. A row click hands the check box and the position to
 * itemClickListener, which decides what selection means.
 */
package cn.norletor.game.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.bean.RegisterDollInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ChoiceDollAdapter extends BaseRecyclerViewAdapter<RegisterDollInfo.DataBean.ItemsBean, ChoiceDollAdapter.ChoiceDollViewHolder> {
    /**
     * Public, and settable directly or through setOnItemClickListener. It is read at click time,
     * so a null value makes clicks do nothing.
     */
    public OnItemClickListener itemClickListener;


    @Override
    protected void bindItem(final ChoiceDollViewHolder holder, final int position) {
        final RegisterDollInfo.DataBean.ItemsBean bean = data.get(position);

        // The empty icon is shown while loading and when loading fails, so a recycled row does not
        // keep showing the previous toy's picture while the new one loads.
        Glide.with(context).load(bean.getToyPictureUrl())
                .apply(new RequestOptions().error(R.drawable.empty_icon).placeholder(R.drawable.empty_icon).centerCrop()).into(holder.ivDollPic);
        holder.tvDollName.setText(bean.getToyName());

        // The check box is set from the bean on every bind, so its state survives recycling only
        // as far as the bean is kept up to date.
        holder.cbDollSelected.setChecked(bean.isSelect());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.cbDollSelected, position);
                }
            }
        });
    }

    @Override
    protected ChoiceDollViewHolder createItem(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_choice_doll, parent, false);
        return new ChoiceDollViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Protected, so only this package or a subclass can create the adapter.
     */
    protected ChoiceDollAdapter(Context context, List<RegisterDollInfo.DataBean.ItemsBean> data) {
        super(context, data);
    }


    static class ChoiceDollViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivDollPic)
        ImageView ivDollPic;
        @BindView(R.id.tvDollName)
        TextView tvDollName;
        @BindView(R.id.cbDollSelected)
        CheckBox cbDollSelected;

        public ChoiceDollViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CheckBox cb, int position);
    }
}
