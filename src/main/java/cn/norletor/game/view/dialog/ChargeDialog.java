/*
 * Shows a full-width sheet anchored to the bottom of the screen with two payment choices. Each
 * choice reports to an AlertDialogUtil.OnChargeListener and then closes the dialog.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.Utils;

public class ChargeDialog extends BaseDialog implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_charge;
    }

    /**
     * May be null; a click still dismisses the dialog without notifying anyone.
     */
    AlertDialogUtil.OnChargeListener listener;

    @Override
    protected void setupWindow() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        // Width is the full screen width with no margin, unlike the centred dialogs, and height
        // wraps the content.
        p.width = Utils.getScreenWidth(UIUtils.getAppContext());
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        p.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(p);
    }

    public ChargeDialog(Context context, AlertDialogUtil.OnChargeListener listener) {
        super(context, R.style.dialog1);
        this.listener = listener;
    }

    @OnClick({R.id.we_pay, R.id.ali_pay})
    @Override
    public void onClick(View v) {
        // The we_pay view reports onChargeCancel and the ali_pay view reports onChargeConfirm. A
        // null listener is skipped, and both paths dismiss.
        switch (v.getId()) {
            case R.id.we_pay:
                if (listener != null) {
                    listener.onChargeCancel();
                }
                dismiss();
                break;
            case R.id.ali_pay:
                if (listener != null) {
                    listener.onChargeConfirm();
                }
                dismiss();
                break;
        }
    }
}
