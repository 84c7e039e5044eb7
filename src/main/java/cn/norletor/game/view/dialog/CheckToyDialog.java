/*
 * Shows a non-cancelable centred list of either sold-out or short-supply toys from a DollBean,
 * with the category chosen by isSellOut. setupWindow sets a matching title and hint and copies the
 * chosen list into toys. It then arranges the exchange links and right button from
 * showExchangeButton and attaches the adapter. The left or right button notifies the listener and
 * dismisses, while the exchange links open a web page without dismissing.
 */
package cn.norletor.game.view.dialog;

import android.app.Activity;
import android.content.Context;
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

public class CheckToyDialog extends BaseDialog implements View.OnClickListener {

    private List<DollBean.ToysDataBean> toys = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.left_button)
    TextView left_button;
    @BindView(R.id.right_button)
    TextView right_button;
    AlertDialogUtil.DialogTwoListener listener;
    private volatile boolean showExchangeButton;
    private DollCheckStockAdapter adapter;
    /**
     * Read only in setupWindow, where it picks which of the bean's lists and which texts to show.
     */
    private volatile boolean isSellOut;
    private DollBean dollBean;
    @BindView(R.id.to_auto_exchange)
    TextView mAutoExchange;
    @BindView(R.id.to_auto_exchange0)
    TextView mAutoExchange0;
    @BindView(R.id.bottom0)
    View bottom0;

    public CheckToyDialog(@NonNull Context context, DollBean dollBean, boolean showExchangeButton, boolean isSellOut, AlertDialogUtil.DialogTwoListener listener) {
        super(context, R.style.dialog1);
        this.listener = listener;
        this.dollBean = dollBean;
        this.showExchangeButton = showExchangeButton;
        this.isSellOut = isSellOut;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_check_toy;
    }

    @Override
    protected void setupWindow() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
        // toys is emptied before filling so that it holds only the chosen list.
        toys.clear();

        // True gives a sold-out title and a hint to exchange for points or contact support; false
        // gives a short-supply title and a hint to wait for restock.
        if(isSellOut) {
            tv_title.setText("售罄商品");
            tv_tip.setText("以下商品已售罄，请兑换积分或联系客服");
            // A null bean or a null or empty list leaves toys empty, so the dialog shows no rows
            // instead of failing.
            if(dollBean != null && dollBean.getSellOutToys() != null && !dollBean.getSellOutToys().isEmpty()) {
                toys.addAll(dollBean.getSellOutToys());
            }
        } else {
            tv_title.setText("缺货商品");
            tv_tip.setText("以下商品缺货了，请等待补货");
            if(dollBean != null && dollBean.getNotEnoughToys() != null && !dollBean.getNotEnoughToys().isEmpty()) {
                toys.addAll(dollBean.getNotEnoughToys());
            }
        }

        // Same arrangement as in CheckStockDialog: exactly one exchange link is visible, and the
        // right button and bottom0 appear only with showExchangeButton.
        if(showExchangeButton) {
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
        adapter = new DollCheckStockAdapter(context, toys);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.left_button, R.id.right_button, R.id.to_auto_exchange, R.id.to_auto_exchange0})
    @Override
    public void onClick(View v) {
        // Both buttons call the listener only when it is set, then dismiss.
        switch (v.getId()) {
            case R.id.left_button:
                if (listener != null) listener.onClickLeft();
                dismiss();
                break;
            case R.id.right_button:
                if (listener != null) listener.onClickRight();
                dismiss();
                break;
            case R.id.to_auto_exchange:
            case R.id.to_auto_exchange0:
                // The cast needs an Activity context, otherwise ClassCastException is thrown; the
                // dialog is not dismissed.
                ToWebViewUtils.openWebView((Activity) context, new MainModel(), "/route/exchangeToys");
                break;
        }
    }
}
