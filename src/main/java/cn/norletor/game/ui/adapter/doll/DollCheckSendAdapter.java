/*
 * Shows one row per toy, with a picture, a name, a quantity and an optional message, in rows
 * inflated from dialog_item_check_send. createItem and bindItem override hooks of
 * BaseRecyclerViewAdapter, which also provides the data, context and inflater fields used here.
 * Each holder looks up its views once in its constructor through ButterKnife, and later binds
 * reuse them as rows are recycled.
 */
package cn.norletor.game.ui.adapter.doll;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.bean.DollBean;
import cn.norletor.game.ui.adapter.BaseRecyclerViewAdapter;
import cn.norletor.game.utils.StringUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class DollCheckSendAdapter extends BaseRecyclerViewAdapter<DollBean.ToysDataBean, DollCheckSendAdapter.ShipViewHolder> {

    public DollCheckSendAdapter(Context context, List<DollBean.ToysDataBean> list) {
        super(context, list);
    }

    @Override
    protected void bindItem(ShipViewHolder holder, final int position) {
        // A null entry leaves the row's views as they were.
        DollBean.ToysDataBean bean = data.get(position);
        if (bean == null) {
            return;
        }

        // Hidden first so a recycled row never keeps the previous item's message. It reappears
        // only when StringUtil.isEmpty returns false for this item's message.
        holder.tv_date.setVisibility(View.GONE);
        if(!StringUtil.isEmpty(bean.getNotCheckMsg())){
            holder.tv_date.setText(bean.getNotCheckMsg());
            holder.tv_date.setVisibility(View.VISIBLE);
        }

        // The same drawable appears while the picture loads and when the load fails.
        Glide.with(context)
                .load(bean.getToyPictureUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.loading_default_bg)
                        .error(R.drawable.loading_default_bg))
                .into(holder.ivPic);

        holder.tvDollName.setText(StringUtil.defaultIfEmpty(bean.getToyName(), ""));
        // Quantities of zero or below display as one: 3 gives "X3", while 0 or -2 give "X1".
        holder.tvDollNum.setText(String.format("X%d", bean.getNum() > 0 ? bean.getNum() : 1));
    }

    @Override
    protected ShipViewHolder createItem(ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView adds the row itself, and passing parent still
        // applies the layout root's params.
        return new ShipViewHolder(inflater.inflate(R.layout.dialog_item_check_send, parent, false));
    }

    static class ShipViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPic)
        ImageView ivPic;
        @BindView(R.id.tvDollName)
        TextView tvDollName;
        @BindView(R.id.tvDollNum)
        TextView tvDollNum;
        @BindView(R.id.tv_date)
        TextView tv_date;

        public ShipViewHolder(View itemView) {
            super(itemView);
            // This fills the four annotated fields once per holder, and bindItem relies on them
            // being set.
            ButterKnife.bind(this, itemView);

        }

    }
}
