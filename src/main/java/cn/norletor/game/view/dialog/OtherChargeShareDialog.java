/*
 * Shows a bottom sheet that slides in with two share choices and a cancel row. Each share choice
 * calls ShareUtil with the application context and then closes the sheet. It reuses the
 * dialog_live_service layout and relabels its two text views as share targets.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.utils.ShareUtil;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.Utils;

public class OtherChargeShareDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.tv_online_server)
    TextView tvShareFriend;

    @BindView(R.id.tv_hot_server)
    TextView tvShareCircle;

    public OtherChargeShareDialog(Context context) {
        super(context, R.style.dialog1);
    }

    @Override
    protected void setupWindow() {
        // These views are used without null checks, so they must already be bound when setupWindow
        // runs.
        tvShareFriend.setText("微信好友");
        tvShareCircle.setText("微信朋友圈");

        // Unlike most dialogs here, both back press and outside touch dismiss it, and neither
        // triggers a callback.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = Utils.getScreenWidth(UIUtils.getAppContext());
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setWindowAnimations(R.style.AnimBottom);//添加动画
        lp.gravity = Gravity.BOTTOM;  // 底部
        dialogWindow.setAttributes(lp);
    }

    @Override
    @OnClick({R.id.tv_cancel, R.id.tv_hot_server, R.id.tv_online_server})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // tv_hot_server was relabelled as the timeline choice and tv_online_server as the
            // friend choice, matching the setText calls above.
            case R.id.tv_hot_server:
                ShareUtil.shareTimeline(UIUtils.getAppContext());
                dismiss();
                break;
            case R.id.tv_online_server:
                ShareUtil.shareSession(UIUtils.getAppContext());
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_service;
    }

}
