/*
 * Lists donation records, and each row shows a date, a status and every toy in the record. Status
 * codes map to text and color: "0" and "2" each have their own, and any other value, null
 * included, shows as the third state. Toy entries are built from item_donate_toy2 into the row's
 * LinearLayout on each bind, so a row's child count matches its record.
 */
package cn.norletor.game.ui.adapter.doll;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * 潮玩娃娃-捐赠
 */

public class DollDonateAdapter extends BaseRecyclerViewAdapter<DollBean.ToysDataBean, DollDonateAdapter.DonateRegisterViewHolder> {

    public DollDonateAdapter(Context context, List<DollBean.ToysDataBean> list) {
        super(context, list);
    }

    @Override
    protected void bindItem(DonateRegisterViewHolder holder, final int position) {
        DollBean.ToysDataBean bean = data.get(position);
        holder.tvOrder.setText(String.format("日期：%s", StringUtil.defaultIfEmpty(bean.getCreated(), "")));

        // The literal is the receiver, so a null status takes the else branch instead of throwing.
        if (("0").equals(bean.getStatus())) {
            holder.tv_status.setText("未被领取");
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.title_text));
        } else if ("2".equals(bean.getStatus())) {
            holder.tv_status.setText("已失效");
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.donate_single_num));
        } else {
            holder.tv_status.setText("已被领取");
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.donate_has_status));
        }

        // This clears the toy views from the previous bind; without it, a recycled row would keep
        // the old list and add the new toys after it.
        holder.llRoot.removeAllViews();

        for (int i = 0; i < bean.getToys().size(); i++) {
            DollBean.ToysDataBean.ToysBean toy = bean.getToys().get(i);
            // Passing llRoot with attachToRoot false gives the child layout params suited to the
            // LinearLayout, and addView then attaches it.
            View view = inflater.inflate(R.layout.item_donate_toy2, holder.llRoot, false);
            ImageView iv = view.findViewById(R.id.ivPic);
            TextView name = view.findViewById(R.id.tvDollName);

            holder.llRoot.addView(view);

            // Each toy gets its own Glide request, and the placeholder and error image are the
            // same drawable.
            Glide.with(context)
                    .load(toy.getToyPictureUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.loading_default_bg)
                            .error(R.drawable.loading_default_bg))
                    .into(iv);

            name.setText(StringUtil.defaultIfEmpty(toy.getToyName(), ""));
        }
    }

    @Override
    protected DonateRegisterViewHolder createItem(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView attaches the row itself.
        return new DonateRegisterViewHolder(inflater.inflate(R.layout.item_donate_register, parent, false));
    }

    static class DonateRegisterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.llRoot)
        LinearLayout llRoot;
        @BindView(R.id.tvOrder)
        TextView tvOrder;
        @BindView(R.id.tv_status)
        TextView tv_status;

        public DonateRegisterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
