/*
 * Binds a parcel's tracking events as a timeline, one row per LogisticTrade. The row that is the
 * very object at index 0 of the list is drawn in the highlight colour and, for some statuses, with
 * a top variant icon; later rows use the subdued colour. Rows with no status hide the status text
 * and icon and show a separate placeholder icon instead, and every row except the last shows a
 * divider.
 */
package cn.norletor.game.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.norletor.game.R;
import cn.norletor.game.bean.logistic.LogisticTrade;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LogisticTradeAdapter extends BaseQuickAdapter<LogisticTrade, BaseViewHolder> {

	public LogisticTradeAdapter(@Nullable List<LogisticTrade> data) {
		super(R.layout.logistic_trade_item, data);
	}

	@Override
	protected void convert(@NonNull BaseViewHolder holder, final LogisticTrade logisticTrade) {
		// The comparison is by reference, so a row is highlighted only when it is the exact object
		// stored at index 0.
		holder.setTextColor(R.id.status,
				getData().get(0) == logisticTrade ? mContext.getResources().getColor(R.color.my_color) : mContext.getResources().getColor(R.color.sub_title_text));
		holder.setTextColor(R.id.station,
				getData().get(0) == logisticTrade ? mContext.getResources().getColor(R.color.my_color) : mContext.getResources().getColor(R.color.sub_title_text));
		holder.setText(R.id.station, logisticTrade.getAcceptStation());
		holder.setText(R.id.date, logisticTrade.getDate());
		holder.setText(R.id.time, logisticTrade.getTime());
		holder.setGone(R.id.status, logisticTrade.getStatus() != null);
		if (logisticTrade.getStatus() != null) {
			// Status strings other than these five set no icon here, so the view keeps the image
			// it already holds.
			switch (logisticTrade.getStatus()) {
				case "运输中":
					holder.setImageResource(R.id.status_icon, (getData().get(0) == logisticTrade) ? R.mipmap.ic_logistic_1_top : R.mipmap.ic_logistic_1);
					break;
				case "已签收":
				case "问题件":
					holder.setImageResource(R.id.status_icon, R.mipmap.ic_logistic_3);
					break;
				case "已发货":
				case "已揽件":
					holder.setImageResource(R.id.status_icon, (getData().get(0) == logisticTrade) ? R.mipmap.ic_logistic_0_top : R.mipmap.ic_logistic_0);
					break;
			}
			holder.setText(R.id.status, logisticTrade.getStatus());
		}
		holder.setGone(R.id.status_icon, logisticTrade.getStatus() != null);
		holder.setGone(R.id.status_null_icon, logisticTrade.getStatus() == null);
		// setGone shows the view when its condition is true, so the divider appears on every row
		// but the last.
		holder.setGone(R.id.divider, getData().get(getData().size() - 1) != logisticTrade);
	}
}
