/*
 * Lists recharge options in an AdapterView, each row showing a fee and a coin amount, with the row
 * at selectedIndex highlighted. Rows are reused through a holder kept in the view's tag. Tapping a
 * row moves the highlight, redraws all rows and passes the new index to the listener.
 */
package cn.norletor.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.norletor.game.R;
import cn.norletor.game.bean.GetChargeInfo;
import cn.norletor.game.utils.StringUtil;

import java.util.List;

/**
 * @Title: LiveChargeAdapter
 */

public class LiveChargeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<GetChargeInfo.DataBean.LvRechargeListBean> dataList;
    /**
     * Starts at 0 as an int field default, so the first option is highlighted before any tap.
     */
    private int selectedIndex;
    private OnItemClickListener onItemClickListener;

    public LiveChargeAdapter(Context context, List<GetChargeInfo.DataBean.LvRechargeListBean> dataList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the AdapterView asks getView for no rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public GetChargeInfo.DataBean.LvRechargeListBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row is inflated and its child views are looked up once. The holder is stored in
        // the tag so reused rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_charge, parent, false);

            holder = new ViewHolder();
            holder.itemLayout = convertView.findViewById(R.id.item_charge);
            holder.tvMoney = convertView.findViewById(R.id.tv_money);
            holder.tvCoin = convertView.findViewById(R.id.tv_coin);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the background and text colours, so a reused row never keeps the look
        // of its previous position.
        if (position == selectedIndex) {
            holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_charge_selected));
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvCoin.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_charge_nomal));
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.base_text));
            holder.tvCoin.setTextColor(context.getResources().getColor(R.color.base_text));
        }

        GetChargeInfo.DataBean.LvRechargeListBean info = getItem(position);
        // Shows the fee's string form plus the 元 suffix, so a fee printed as 6 shows as 6元; coins
        // get the 币 suffix the same way.
        holder.tvMoney.setText(String.format("%s元", StringUtil.defaultIfEmpty("" + info.getFee(), "0")));
        holder.tvCoin.setText(String.format("%s币", StringUtil.defaultIfEmpty("" + info.getCoins(), "0")));

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = position;
                // Redraws every row so the old highlight clears before the listener runs.
                notifyDataSetChanged();

                if (onItemClickListener != null) {
                    if (selectedIndex > -1 && selectedIndex < dataList.size()) {
                        onItemClickListener.onItemSelected(selectedIndex);
                    }
                }
            }
        });

        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    class ViewHolder {
        LinearLayout itemLayout;
        TextView tvMoney;
        TextView tvCoin;
    }

    public interface OnItemClickListener {
        void onItemSelected(int position);
    }
}
