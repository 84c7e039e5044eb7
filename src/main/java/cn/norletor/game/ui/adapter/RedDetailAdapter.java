/*
 * Shows RedDetailBean items as rows. createItem inflates item_red_detail into a RedViewHolder,
 * whose constructor binds three TextViews through ButterKnife. bindItem then fills them from the
 * item at the given position with a label, the created time and a signed amount. The amount is the
 * item's number divided by 100 and formatted by the shared decimalFormat.
 */
package cn.norletor.game.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.bean.RedDetailBean;

import java.text.DecimalFormat;
import java.util.List;

public class RedDetailAdapter extends BaseRecyclerViewAdapter<RedDetailBean.DataBean.ItemsBean, RedDetailAdapter.RedViewHolder> {


    @Override
    protected void bindItem(RedViewHolder viewHolder, int position) {
        // data is the list held by BaseRecyclerViewAdapter, so position must lie inside it.
        RedDetailBean.DataBean.ItemsBean bean = data.get(position);
        // The label and the sign below both depend on the type being exactly the string "1"; any
        // other value, including "01", takes the second branch.
        viewHolder.mTvTitle.setText(bean.getType().equals("1") ? "支付红包" : "购买游戏币");
        viewHolder.mTvTime.setText(bean.getCreated());
        // type "1" is income, everything else is spending; the number is divided by 100 for display
        if(bean.getType().equals("1")){
            // Example: number 1234 parses to 1234.0, divided by 100.0 gives 12.34, and
            // decimalFormat prints 12.34, so the row reads +12.34元; text that does not parse makes
            // Float.parseFloat throw NumberFormatException.
            viewHolder.mTvMoney.setText(String.format("+%s元",decimalFormat.format(Float.parseFloat(bean.getNumber()+"")/100.0)));
        } else {
            // Same conversion with a minus sign; 500 shows as -5元 because the default pattern
            // drops a zero fraction.
            viewHolder.mTvMoney.setText(String.format("-%s元",decimalFormat.format(Float.parseFloat(bean.getNumber()+"")/100.0)));
        }

    }



    static class RedViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title) TextView mTvTitle;
        @BindView(R.id.tv_money) TextView mTvMoney;
        @BindView(R.id.tv_time) TextView mTvTime;


        public RedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One formatter built from the default locale's pattern is reused for every row; it keeps at
     * most three fraction digits and may group thousands, so 123456 shows as 1,234.56 in an
     * English locale.
     */
    DecimalFormat decimalFormat = new DecimalFormat();



    @Override
    protected RedDetailAdapter.RedViewHolder createItem(ViewGroup viewGroup, int type) {
        // attachToRoot is false, so the RecyclerView adds the row itself while viewGroup still
        // supplies the layout parameters.
        return new RedDetailAdapter.RedViewHolder(inflater.inflate(R.layout.item_red_detail, viewGroup, false));
    }

    /**
     * Protected, so only classes in this package or subclasses can create the adapter.
     */
    protected RedDetailAdapter(Context context, List<RedDetailBean.DataBean.ItemsBean> data) {
        super(context, data);
    }


}
