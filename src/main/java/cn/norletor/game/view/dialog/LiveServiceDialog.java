/*
 * Bottom sheet offering support options: cancel, phone hotline, or online service. Every button
 * closes the sheet after acting.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.Utils;

public class LiveServiceDialog extends BaseDialog implements View.OnClickListener {

    @Override
    protected void setupWindow() {
        // Both back and outside taps close the sheet without calling anything.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Spans the full screen width and is anchored to the bottom edge.
        attributes.width = Utils.getScreenWidth(UIUtils.getAppContext());
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //弹出动画
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        attributes.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(attributes);
    }

    @Override
    @OnClick({R.id.tv_cancel, R.id.tv_hot_server, R.id.tv_online_server})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_hot_server:
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:000-00000000"));
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.tv_online_server:
                AlertDialogUtil.contactCustomerService(context);
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_service;
    }

    public LiveServiceDialog(Context context) {
        super(context, R.style.dialog1);
    }
}
