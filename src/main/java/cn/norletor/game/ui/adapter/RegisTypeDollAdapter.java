/*
 * Shows RegisterDollInfo items as rows with a picture, a name, a created time, an exchange value
 * and a checkbox. createItem inflates item_regis_doll into a RegisViewHolder bound by ButterKnife.
 * bindItem reads the item at the given position from the inherited data list and writes it into
 * the views, loading the picture through Glide. Selection only flows from the bean's isSelect flag
 * into the checkbox; no listener here writes it back.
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

/**
 * Lists registered dolls with their exchange value and a selection checkbox.
 */
public class RegisTypeDollAdapter extends BaseRecyclerViewAdapter<RegisterDollInfo.DataBean.ItemsBean, RegisTypeDollAdapter.RegisViewHolder> {


    @Override
    protected void bindItem(RegisViewHolder viewHolder, int position) {
        RegisterDollInfo.DataBean.ItemsBean bean = data.get(position);
        // Glide ties the request to context and shows loading_default_bg both while loading and on
        // failure. into replaces any earlier request on the same ImageView, so a recycled row does
        // not later get the previous doll's picture.
        Glide.with(context).load(bean.getToyPictureUrl()).apply(new RequestOptions().placeholder(R.drawable.loading_default_bg).error(R.drawable.loading_default_bg)).into(viewHolder.ivPic);
        viewHolder.tvDollName.setText(bean.getToyName());
        viewHolder.tvDollTime.setText(bean.getCreated());
        // %d needs an integer value; for example 50 exchange coins puts the digits 50 into the
        // fixed text.
        viewHolder.tv_exChange.setText(String.format("可兑换%d积分", bean.getExchangeCoins()));
        // Resetting first matters because holders are reused: without it, a row that held a
        // selected item would stay checked for an unselected one.
        viewHolder.cbAddress.setChecked(false);
        if (bean.isSelect()) {
            viewHolder.cbAddress.setChecked(true);
        }
    }

    @Override
    protected RegisViewHolder createItem(ViewGroup viewGroup, int type) {
        // The row is inflated against viewGroup for its layout parameters but not attached, which
        // the RecyclerView does itself.
        return new RegisViewHolder(inflater.inflate(R.layout.item_regis_doll, viewGroup, false));
    }

    static class RegisViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cbAddress) CheckBox cbAddress;
        @BindView(R.id.ivPic) ImageView ivPic;
        @BindView(R.id.tvDollName) TextView tvDollName;
        @BindView(R.id.tvDollTime) TextView tvDollTime;
        @BindView(R.id.tv_exChange) TextView tv_exChange;

        public RegisViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Protected, so only this package or subclasses can build it; context and data go to
     * BaseRecyclerViewAdapter, which supplies context, data and inflater to the methods above.
     */
    protected RegisTypeDollAdapter(Context context, List<RegisterDollInfo.DataBean.ItemsBean> data) {
        super(context, data);
    }
}
