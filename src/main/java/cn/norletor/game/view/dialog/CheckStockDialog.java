/*
 * Shows a non-cancelable centred dialog with two tabs, one for sold-out toys and one for toys in
 * short supply, both taken from a DollBean. setupWindow copies the bean's two lists into separate
 * fields and gives each its own RecyclerView and adapter. It then sets up the bottom area from
 * showRightButton and opens on the sold-out tab. Tapping a tab title calls switchTab, and the
 * exchange links open an in-app web page without closing the dialog. The left or right button
 * notifies the listener and dismisses.
 */
package cn.norletor.game.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.bean.DollBean;
import cn.norletor.game.model.impel.MainModel;
import cn.norletor.game.ui.adapter.doll.DollCheckStockAdapter;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.ToWebViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckStockDialog extends BaseDialog implements View.OnClickListener {

    private List<DollBean.ToysDataBean> notEnoughToys = new ArrayList<>();
    private List<DollBean.ToysDataBean> sellOutToys = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.left_button)
    TextView left_button;
    @BindView(R.id.right_button)
    TextView right_button;
    AlertDialogUtil.DialogTwoListener listener;
    private volatile boolean showRightButton;
    private DollCheckStockAdapter notEnoughAdapter;
    private DollCheckStockAdapter sellOutAdapter;
    private DollBean dollBean;
    @BindView(R.id.ll_no_goods)
    View ll_no_goods;
    @BindView(R.id.ll_sell_out)
    View ll_sell_out;
    @BindView(R.id.rv_sellout)
    RecyclerView rv_sellout;
    @BindView(R.id.tv_title_no)
    TextView tv_title_no;
    @BindView(R.id.tv_title_sellout)
    TextView tv_title_sellout;
    @BindView(R.id.to_auto_exchange)
    TextView mAutoExchange;
    @BindView(R.id.to_auto_exchange0)
    TextView mAutoExchange0;
    @BindView(R.id.bottom0)
    View bottom0;

    public CheckStockDialog(@NonNull Context context,DollBean dollBean, boolean showRightButton, AlertDialogUtil.DialogTwoListener listener) {
        super(context, R.style.dialog1);
        this.listener = listener;
        this.dollBean = dollBean;
        this.showRightButton = showRightButton;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_check_stock;
    }

    /**
     * Shows the chosen tab title in #DC4034 and the other in #B4B4B4, and shows only the matching
     * list container. switchTab(true) shows ll_sell_out and hides ll_no_goods.
     */
    private void switchTab(boolean isSellOut) {
        tv_title_sellout.setTextColor(!isSellOut ? Color.parseColor("#B4B4B4") : Color.parseColor("#DC4034"));
        tv_title_no.setTextColor(isSellOut ? Color.parseColor("#B4B4B4") : Color.parseColor("#DC4034"));

        ll_sell_out.setVisibility(isSellOut ? View.VISIBLE : View.GONE);
        ll_no_goods.setVisibility(isSellOut ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void setupWindow() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);

        sellOutToys.clear();
        notEnoughToys.clear();
        // Both bean lists are copied into this dialog's own lists, so later adds or removals on
        // the bean's lists do not reach the adapters. Each getter must return non-null here, since
        // addAll throws on null.
        notEnoughToys.addAll(dollBean.getNotEnoughToys());
        sellOutToys.addAll(dollBean.getSellOutToys());

        // Exactly one of the two exchange links is visible. With showRightButton the second link,
        // the right button and bottom0 appear; otherwise the first link shows alone.
        if(showRightButton) {
            mAutoExchange.setVisibility(View.GONE);
            mAutoExchange0.setVisibility(View.VISIBLE);
            right_button.setVisibility(View.VISIBLE);
            bottom0.setVisibility(View.VISIBLE);
        } else {
            mAutoExchange.setVisibility(View.VISIBLE);
            mAutoExchange0.setVisibility(View.GONE);
            right_button.setVisibility(View.GONE);
            bottom0.setVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        notEnoughAdapter = new DollCheckStockAdapter(context, notEnoughToys);
        recyclerView.setAdapter(notEnoughAdapter);

        rv_sellout.setLayoutManager(new LinearLayoutManager(context));
        // The sold-out adapter is built with the extra true argument; the short-supply adapter is
        // built without it.
        sellOutAdapter = new DollCheckStockAdapter(context, sellOutToys, true);
        rv_sellout.setAdapter(sellOutAdapter);
        // Called last so that the sold-out tab is selected and highlighted when the dialog first
        // appears.
        switchTab(true);
    }

    @OnClick({R.id.left_button, R.id.right_button, R.id.tv_title_sellout, R.id.tv_title_no, R.id.to_auto_exchange, R.id.to_auto_exchange0})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                if (listener != null) listener.onClickLeft();
                dismiss();
                break;
            case R.id.right_button:
                if (listener != null) listener.onClickRight();
                dismiss();
                break;
            case R.id.tv_title_sellout:
                switchTab(true);
                break;
            case R.id.tv_title_no:
                switchTab(false);
                break;
            case R.id.to_auto_exchange:
            case R.id.to_auto_exchange0:
                // The cast requires the dialog to have been built with an Activity context, or it
                // throws ClassCastException. The dialog is not dismissed here.
                ToWebViewUtils.openWebView((Activity) context, new MainModel(), "/route/exchangeToys");
                break;
        }
    }
}
