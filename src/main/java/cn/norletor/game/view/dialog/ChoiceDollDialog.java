/*
 * Plain Dialog that holds exchange-selection state: the exchange count, all items, the selected
 * items, the exchange listener and a title view. ChoiceDollSureClickListener reads selectedItems
 * and exchangeListener from it.
 */
package cn.norletor.game.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.norletor.game.bean.RegisterDollInfo;
import cn.norletor.game.utils.AlertDialogUtil;

import java.util.List;

public class ChoiceDollDialog extends Dialog {
    int exchangeCount;
    List<RegisterDollInfo.DataBean.ItemsBean> allItems;
    List<RegisterDollInfo.DataBean.ItemsBean> selectedItems;
    AlertDialogUtil.OnSureExchangeListener exchangeListener;
    TextView titleView;

    protected ChoiceDollDialog(Context context) {
        super(context);
    }
}
