/*
 * Full-screen tip that closes on a tap on its container and then calls the listener's onConfirm,
 * if a listener is set.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.utils.AlertDialogUtil;

public class LiveSwichTipDialog extends BaseDialog implements View.OnClickListener {

    private AlertDialogUtil.DialogOneListener listener;

    @Override
    public int getLayoutId() {
        // setCancelable runs here, inside getLayoutId, so it takes effect whenever the layout id
        // is requested.
        setCancelable(true);
        // The layout depends on whether listener is set at the moment of this call:
        // layout_switch_tip if it is, layout_switch_tip2 if not.
        return listener != null ? R.layout.layout_switch_tip : R.layout.layout_switch_tip2;
    }

    @Override
    protected void setupWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Fills the screen both ways so that the container covers the whole window.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(attributes);
    }

    @Override
    @OnClick(R.id.container)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.container:
                // Dismissing comes before onConfirm, so the listener runs while the dialog is
                // already closing.
                dismiss();
                if (listener != null)
                    listener.onConfirm();
                break;

        }
    }

    public LiveSwichTipDialog(Context context, AlertDialogUtil.DialogOneListener listener) {
        super(context, R.style.dialog1);
        this.listener = listener;
    }
}
