/*
 * Shows a non-cancelable centred list of the toys returned by dollBean.getNoCheckToyList(), with
 * an optional right button. Left or right presses are reported to the listener before the dialog
 * closes.
 */
package cn.norletor.game.view.dialog;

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
import cn.norletor.game.ui.adapter.doll.DollCheckStockAdapter;
import cn.norletor.game.utils.AlertDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckJiFenDialog extends BaseDialog implements View.OnClickListener {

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
    /**
     * When true, the right button is made visible; false leaves it as the layout sets it.
     */
    private volatile boolean showRightButton;
    private DollCheckStockAdapter adapter;
    private DollBean dollBean;

    public CheckJiFenDialog(@NonNull Context context, DollBean dollBean, boolean showRightButton, AlertDialogUtil.DialogTwoListener listener) {
        super(context, R.style.dialog1);
        this.listener = listener;
        this.dollBean = dollBean;
        this.showRightButton = showRightButton;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_check_jifen;
    }

    @Override
    protected void setupWindow() {
        // Back and outside touches are disabled, so the left and right buttons are the only way to
        // close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
        toys.clear();
        // toys is replaced by the bean's own list rather than filled, so the adapter displays and
        // shares that list object. dollBean must be non-null by the time the dialog is created.
        toys = dollBean.getNoCheckToyList();

        if (showRightButton) {
            right_button.setVisibility(View.VISIBLE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DollCheckStockAdapter(context, toys);
        // Among the dialogs here that use DollCheckStockAdapter, only this one turns
        // setShowZeroPoints on.
        adapter.setShowZeroPoints(true);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.left_button, R.id.right_button})
    @Override
    public void onClick(View v) {
        // Both buttons notify the listener, if one is set, before dismissing.
        if (v.getId() == R.id.left_button) {
            if (listener != null) listener.onClickLeft();
            dismiss();
        } else if (v.getId() == R.id.right_button) {
            if (listener != null) listener.onClickRight();
            dismiss();
        }
    }
}
