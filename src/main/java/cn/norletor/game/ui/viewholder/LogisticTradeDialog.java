/*
 * Shows a shipment's carrier, tracking number and trade list in a DownMatchDialog, and lets the
 * user copy the tracking number. The constructor fills the list with four empty entries.
 * showLogistics replaces them with the given list, stores the shipment for the copy button and
 * opens the dialog.
 */
package cn.norletor.game.ui.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.bean.logistic.LogisticTrade;
import cn.norletor.game.bean.toy.Logistics;
import cn.norletor.game.ui.adapter.LogisticTradeAdapter;
import cn.norletor.game.utils.UIUtils;

import java.util.Arrays;
import java.util.List;

public class LogisticTradeDialog {
  private Context context;
  private DownMatchDialog dialog;
  private View contentView;
  private Logistics logistics;
  private LogisticTradeAdapter adapter;

  @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.mLogisticsNo) TextView mLogisticsNo;

  public LogisticTradeDialog(Context context) {
    this.context = context;
    contentView = LayoutInflater.from(context).inflate(R.layout.logistic_trade_dialog, null);
    dialog = new DownMatchDialog(this.context, contentView);
    ButterKnife.bind(this, contentView);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(this.context));
    // Four blank LogisticTrade items give the list placeholder rows until showLogistics supplies
    // real data.
    adapter = new LogisticTradeAdapter(Arrays.asList(new LogisticTrade(), new LogisticTrade(), new LogisticTrade(), new LogisticTrade()));
    mRecyclerView.setAdapter(adapter);
  }

  public void showLogistics(Logistics logistics, List<LogisticTrade> list) {
    this.logistics = logistics;
    adapter.setNewData(list);
    // Carrier and number are joined by two spaces; for example, carrier A and number 123 give "A
    // 123".
    mLogisticsNo.setText(logistics.getLogisticsCompany() + "  " + logistics.getLogisticsNo());
    adapter.notifyDataSetChanged();
    dialog.showDialog();
  }

  @OnClick({R.id.parent_layout, R.id.close, R.id.copy}) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.parent_layout:
      case R.id.close:
        dialog.dismissDialog();
        break;
      case R.id.copy:
        // Before any showLogistics there is nothing to copy, so the tap is ignored.
        if (logistics == null) return;
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the tracking number goes to the clipboard, not the carrier.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", logistics.getLogisticsNo()));
        UIUtils.showToastMessage("复制成功");
        break;
    }
  }
}
