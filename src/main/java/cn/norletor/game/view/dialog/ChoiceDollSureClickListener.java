/*
 * On click, joins the catch ids of the dialog's selected items with commas and passes the string
 * to the exchange listener. Ids 3 and 7 give "3,7". The dialog field must be set before any click.
 */
package cn.norletor.game.view.dialog;

import android.view.View;

import cn.norletor.game.bean.RegisterDollInfo;

class ChoiceDollSureClickListener implements View.OnClickListener {
    ChoiceDollDialog dialog;

    @Override
    public void onClick(View v) {
        StringBuilder sb = new StringBuilder("");
        for (RegisterDollInfo.DataBean.ItemsBean item : dialog.selectedItems) {
            sb.append(item.getLvUserCatchedToyId());
            sb.append(",");
        }
        if (dialog.exchangeListener != null) {
            // Drops the trailing comma. Math.max makes an empty selection produce "" instead of
            // calling substring(0, -1).
            dialog.exchangeListener.onExchangeConfirmed(sb.toString().substring(0, Math.max(0, sb.toString().length() - 1)));
        }
    }
}
