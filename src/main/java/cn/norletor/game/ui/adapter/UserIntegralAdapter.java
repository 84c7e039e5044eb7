/*
 * Shows a history of point changes, one user_integral_item row each, with a title, a creation time
 * and the signed amount followed by 分. The gold and red colors are resolved once by the
 * ButterKnife.bind call in the constructor and then reused for every row.
 */
package cn.norletor.game.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.bean.UserIntegralInfo;

import java.util.List;

public class UserIntegralAdapter extends BaseRecyclerViewAdapter<UserIntegralInfo.ItemsBean, UserIntegralAdapter.ViewHolder> {

    public UserIntegralAdapter(Context context, List<UserIntegralInfo.ItemsBean> data) {
        super(context, data);
        // The cast needs an Activity context; any other Context type throws ClassCastException
        // here.
        ButterKnife.bind(this, (Activity) context);
    }

    @BindColor(R.color.gold)
    int mTextColorGold;
    @BindColor(R.color.redPrimary)
    int mTextColorRed;

    @Override
    protected void bindItem(ViewHolder holder, int i) {
        UserIntegralInfo.ItemsBean itemsBean = data.get(i);
        holder.mTitle.setText(itemsBean.getTitle());
        holder.mTime.setText(itemsBean.getCreated());
        // Positive amounts get a plus sign in gold, so 5 becomes +5分. Zero and negative amounts
        // are red with no added sign, so -3 becomes -3分 and 0 becomes 0分.
        if (itemsBean.getIntegral() > 0){
            holder.mIntegral.setTextColor(mTextColorGold);
            holder.mIntegral.setText("+" + itemsBean.getIntegral() + "分");
        } else {
            holder.mIntegral.setTextColor(mTextColorRed);
            holder.mIntegral.setText(itemsBean.getIntegral() + "分");
        }
    }

    @Override
    protected ViewHolder createItem(ViewGroup parent, int i) {
        return new ViewHolder(inflater.inflate(R.layout.user_integral_item, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.integral)
        TextView mIntegral;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
