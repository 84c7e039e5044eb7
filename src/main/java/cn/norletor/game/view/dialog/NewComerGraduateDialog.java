/*
 * Shows a content-sized, centered dialog whose whole container view is the confirm control. A tap
 * notifies the optional listener and then dismisses the dialog.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.utils.AlertDialogUtil;

public class NewComerGraduateDialog extends BaseDialog implements View.OnClickListener {

    private AlertDialogUtil.DialogOneListener listener;

    public NewComerGraduateDialog(@NonNull Context context, AlertDialogUtil.DialogOneListener listener) {
        super(context, R.style.dialog1);
        this.listener = listener;
    }

    @Override
    protected void setupWindow() {
        // Neither back press nor an outside touch closes it, so the container tap handled in
        // onClick is the exit this class provides.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;  // 中间
        dialogWindow.setAttributes(lp);
    }

    @Override
    @OnClick(R.id.container)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container:
                // onConfirm is called before dismiss, so the listener runs while the dialog is
                // still showing.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_newcomer_graduate;
    }

}
