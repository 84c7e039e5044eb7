/*
 * Lists the toys offered in a gift exchange, one row each with picture, name and a count.
 * createItem inflates the row and the holder binds its views as it is constructed. bindItem then
 * loads the picture through Glide and writes the name and count from the list entry.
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
import cn.norletor.game.bean.ExchangeGiftDollInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ExchangeGiftDollAdapter extends BaseRecyclerViewAdapter<ExchangeGiftDollInfo.ExchangeGiftDoll, ExchangeGiftDollAdapter.ExchangeDollGiftViewHolder> {

    public ExchangeGiftDollAdapter(Context context, List<ExchangeGiftDollInfo.ExchangeGiftDoll> toyList) {
        super(context, toyList);
    }

    @Override
    protected ExchangeDollGiftViewHolder createItem(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, since RecyclerView attaches the row itself.
        return new ExchangeDollGiftViewHolder(inflater.inflate(R.layout.item_deliver_item_doll, parent, false));
    }

    @Override
    protected void bindItem(ExchangeDollGiftViewHolder holder, int position) {
        ExchangeGiftDollInfo.ExchangeGiftDoll toy = data.get(position);
        // The default background covers both the loading state and a failed load.
        Glide.with(context).load(toy.getToyPictureUrl())
                .apply(new RequestOptions().error(R.drawable.loading_default_bg).placeholder(R.drawable.loading_default_bg))
                .into(holder.ivDollPic);
        holder.tvDollName.setText(toy.getToyName());
        // The count is fixed at one, so every row reads "X1".
        holder.tvDollNum.setText(String.format("X%d", 1));
    }

    static class ExchangeDollGiftViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDollName)
        TextView tvDollName;
        @BindView(R.id.tvDollNum)
        TextView tvDollNum;
        @BindView(R.id.ivPic)
        ImageView ivDollPic;

        public ExchangeDollGiftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
