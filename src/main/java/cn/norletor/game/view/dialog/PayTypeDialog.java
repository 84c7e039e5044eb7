/*
 * Shows a content-sized, centered dialog with two payment rows and a close icon. Choosing a row
 * calls the matching listener method and stores a one-letter trade type in shared storage under
 * tradeTypeSave. The close icon dismisses without any callback or storage write.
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
import cn.norletor.game.utils.ShareFirstUtil;
import cn.norletor.game.utils.UIUtils;

public class PayTypeDialog extends BaseDialog implements View.OnClickListener {


    AlertDialogUtil.DialogTwoListener listener;

    public PayTypeDialog(Context context, AlertDialogUtil.DialogTwoListener listener) {
        super(context, R.style.dialog1);
        this.listener = listener;
    }

    @Override
    protected void setupWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Both dimensions wrap content, so the sizes in the layout decide how large the dialog is.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;  // 居中
        if (dialogWindow != null) {
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    @OnClick({R.id.ll_alipay, R.id.ll_weipay, R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_alipay:
                // ll_alipay calls onClickRight and ll_weipay calls onClickLeft. The preference
                // write happens only when a listener is set, so with a null listener the stored
                // type stays unchanged.
                if (listener != null) {
                    listener.onClickRight();
                    ShareFirstUtil.putString(UIUtils.getAppContext(), "tradeTypeSave", "W");
                }
                dismiss();
                break;
            case R.id.ll_weipay:
                if (listener != null) {
                    listener.onClickLeft();
                    ShareFirstUtil.putString(UIUtils.getAppContext(), "tradeTypeSave", "A");
                }
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_paytype;
    }

}
