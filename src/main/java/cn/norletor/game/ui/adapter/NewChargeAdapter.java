/*
 * Shows recharge options as selectable cards and reports taps to an OnItemClickListener. One
 * position is selected at a time, held in selectedPosition. The selected card gets the selected
 * background and white text, and the others get the normal background and base text colour. A tap
 * stores the new position, redraws every card, then passes the position to the listener if it is
 * inside the list.
 */
package cn.norletor.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.norletor.game.R;
import cn.norletor.game.bean.GetChargeInfo;
import cn.norletor.game.utils.StringUtil;

import java.util.List;

public class NewChargeAdapter extends RecyclerView.Adapter<NewChargeAdapter.ViewHolder> {
	private List<GetChargeInfo.DataBean.LvRechargeListBean> dataList;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Starts at 0, so the first card shows as selected before any tap.
	 */
	private int selectedPosition;

	public NewChargeAdapter(Context context, List<GetChargeInfo.DataBean.LvRechargeListBean> dataList) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.dataList = dataList;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		if (position == selectedPosition) {
			holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_charge_selected));
			holder.moneyView.setTextColor(context.getResources().getColor(R.color.white));
			holder.coinView.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_charge_nomal));
			holder.moneyView.setTextColor(context.getResources().getColor(R.color.base_text));
			holder.coinView.setTextColor(context.getResources().getColor(R.color.base_text));
		}


		GetChargeInfo.DataBean.LvRechargeListBean dataBean = dataList.get(position);
		// Values become text by concatenation before formatting, so a fee of 30 and 300 coins show
		// as "30元" and "300币".
		holder.moneyView.setText(String.format("%s元", StringUtil.defaultIfEmpty(dataBean.getFee() + "", "0")));
		holder.coinView.setText(String.format("%s币", StringUtil.defaultIfEmpty(dataBean.getCoins() + "", "0")));


		holder.itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position captured at bind time becomes the selection, and
				// notifyDataSetChanged rebinds all cards so the previous one loses its highlight.
				selectedPosition = position;
				notifyDataSetChanged();
				// The listener is told only when the stored position is a valid index into
				// dataList.
				if (onItemClickListener != null && selectedPosition > -1 && selectedPosition < dataList.size()) {
					onItemClickListener.onItemClick(selectedPosition);
				}
			}
		});
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.item_charge_red, parent, false);
		return new ViewHolder(view);
	}

	/**
	 * Looks up the card layout and its two text views once per inflated item_charge_red view.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		LinearLayout itemLayout;
		TextView moneyView, coinView;

		public ViewHolder(View itemView) {
			super(itemView);
			itemLayout = itemView.findViewById(R.id.item_charge);
			moneyView = itemView.findViewById(R.id.tv_money);
			coinView = itemView.findViewById(R.id.tv_coin);
		}
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	private OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
