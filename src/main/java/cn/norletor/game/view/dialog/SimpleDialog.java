/*
 * Centered two-button dialog built from dialog_simple; each button calls the matching
 * DialogTwoListener method, if a listener is set, then dismisses.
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

public class SimpleDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Optional; when null, the buttons only dismiss.
     */
    AlertDialogUtil.DialogTwoListener listener;

    public SimpleDialog(@NonNull Context context, AlertDialogUtil.DialogTwoListener listener ) {
        super(context,R.style.dialog1);
        this.listener = listener;
    }

    @Override
    protected void setupWindow() {
        // Taps outside do not close it.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Only gravity is changed; width and height keep the window's existing values.
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    @OnClick({R.id.left_button, R.id.right_button})
    @Override
    public void onClick(View v) {
        // Clicks from other ids leave the dialog open.
        int id = v.getId();
        if (id == R.id.left_button) {
            if (listener != null) {
                listener.onClickLeft();
            }
            dismiss();
        } else if (id == R.id.right_button) {
            if (listener != null) {
                listener.onClickRight();
            }
            dismiss();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_simple;
    }


}
