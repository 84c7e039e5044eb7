/*
 * Shows a centered dialog that the user cannot cancel, in one of two states. In the donation state
 * it lists the toys about to be donated, with the pickup deadline. In the error state it lists the
 * toys that failed the check, with the check message. The constructor stores the bean, both flags
 * and the listener, and setupWindow picks the state from donateMode and partialDonate. In the
 * error state with partialDonate set, the first right-button tap only switches to the donation
 * panel; a second tap confirms and dismisses.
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
import cn.norletor.game.ui.adapter.doll.DollCheckSendAdapter;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 赠送娃娃前的检查弹窗
 */
public class CheckToyDonateDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.left_button)
    TextView left_button;

    @BindView(R.id.right_button)
    TextView right_button;

    @BindView(R.id.tv_title)
    TextView tv_title;
    //赠送明细界面
    @BindView(R.id.rl_donate)
    View rl_donate;
    //err界面
    @BindView(R.id.ll_error)
    View ll_error;
    @BindView(R.id.rv_detail)
    RecyclerView rv_detail;
    @BindView(R.id.rv_errror)
    RecyclerView rv_errror;

    //列表错误提示
    @BindView(R.id.tv_error_tip)
    TextView tv_error_tip;
    //赠送提示
    @BindView(R.id.tv_send_tip)
    TextView tv_send_tip;

    private DollCheckSendAdapter noCheckAdapter;
    private DollCheckSendAdapter checkToyAdapter;
    private List<DollBean.ToysDataBean> noCheckToys = new ArrayList<>();
    private List<DollBean.ToysDataBean> checkToys = new ArrayList<>();
    /**
     * When true, the detail panel is shown and the right button confirms. When false, the error
     * panel is shown and the right button first switches panels, then sets this to true.
     */
    private volatile boolean donateMode = false;

    AlertDialogUtil.DialogTwoListener listener;
    private DollBean dollBean;
    /**
     * Read only in the error state. When true, the right button is offered and the passing toys
     * are loaded into the detail list ahead of time.
     */
    private volatile boolean partialDonate;

    public CheckToyDonateDialog(@NonNull Context context, DollBean dollBean, boolean partialDonate, boolean donateMode, AlertDialogUtil.DialogTwoListener listener) {
        super(context, R.style.dialog1);
        this.listener = listener;
        this.dollBean = dollBean;
        this.partialDonate = partialDonate;
        this.donateMode = donateMode;
    }


    @Override
    protected void setupWindow() {

        // With both cancel paths disabled, back and outside touches do nothing, so the user leaves
        // only through the two buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams lps = getWindow().getAttributes();
        lps.gravity = Gravity.CENTER;
        window.setAttributes(lps);
        // Empties the starting lists; both fields are then pointed at the bean's own lists, so the
        // adapters show those lists.
        noCheckToys.clear();
        checkToys.clear();
        if (donateMode) {
            tv_title.setText("赠送明细");
            right_button.setText("确认赠送");
            rl_donate.setVisibility(View.VISIBLE);
            ll_error.setVisibility(View.GONE);
            donateMode = true;
            right_button.setVisibility(View.VISIBLE);
            checkToys = dollBean.getCheckToyList();
            checkToyAdapter = new DollCheckSendAdapter(context, checkToys);
            rv_detail.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            rv_detail.setAdapter(checkToyAdapter);
            tv_send_tip.setText("领取有效期截至" + dollBean.getLastReceiveTime() + "\n逾期未领取将退回您的背包并按照原寄存期处理");
            // Returning here keeps the error-state steps below from hiding the detail panel and
            // the right button again.
            return;
        }
        noCheckToys = dollBean.getNoCheckToyList();
        ll_error.setVisibility(View.VISIBLE);
        noCheckAdapter = new DollCheckSendAdapter(context, noCheckToys);
        rv_errror.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rv_errror.setAdapter(noCheckAdapter);
        rl_donate.setVisibility(View.GONE);
        // The right button stays hidden unless partialDonate shows it again, so without partial
        // donation only the left button can close the dialog.
        right_button.setVisibility(View.GONE);
        tv_error_tip.setText(StringUtil.safeText(dollBean.getCheckMsg()));
        if (partialDonate) {
            right_button.setText("仅赠送其余的");
            right_button.setVisibility(View.VISIBLE);
            // Filling the detail list now means the panel switch in onClick shows ready content
            // without building an adapter.
            checkToys = dollBean.getCheckToyList();
            checkToyAdapter = new DollCheckSendAdapter(context, checkToys);
            rv_detail.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            rv_detail.setAdapter(checkToyAdapter);
            tv_send_tip.setText("领取有效期截至" + dollBean.getLastReceiveTime() + "\n逾期未领取将退回您的背包并按照原寄存期处理");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_check_donate_toy;
    }

    @OnClick({R.id.left_button, R.id.right_button})
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.left_button) {
            if (listener != null) {
                listener.onClickLeft();
            }
            dismiss();
        } else if (i == R.id.right_button) {
            if (donateMode) {
                if (listener != null) {
                    listener.onClickRight();
                }
                dismiss();
            } else {
                tv_title.setText("赠送明细");
                right_button.setText("确认赠送");
                rl_donate.setVisibility(View.VISIBLE);
                ll_error.setVisibility(View.GONE);
                donateMode = true;
            }
        }
    }
}
