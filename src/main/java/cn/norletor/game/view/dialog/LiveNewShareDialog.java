/*
 * Shows a bottom sheet with two share targets and a cancel button. Each share button calls
 * ShareUtil with the app context. It uses a default share when no DataBean was given and a toy
 * picture share built from the DataBean otherwise. It then calls the listener's onConfirm and
 * dismisses; cancel only dismisses.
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
import cn.norletor.game.bean.CommonSocketInfo;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.ShareUtil;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.Utils;

public class LiveNewShareDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Null selects the default share methods in onClick instead of the toy picture share.
     */
    private CommonSocketInfo.DataBean shareData;
    AlertDialogUtil.DialogOneListener listener;

    public LiveNewShareDialog(@NonNull Context context, CommonSocketInfo.DataBean data, AlertDialogUtil.DialogOneListener listener) {
        super(context, R.style.dialog1);
        this.context = context;
        this.shareData = data;
        this.listener = listener;
    }

    @Override
    protected void setupWindow() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The sheet spans the full screen width, wraps its height and sits at the bottom.
        params.width = Utils.getScreenWidth(UIUtils.getAppContext());
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.AnimBottom);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @OnClick({R.id.share_circle, R.id.share_friend, R.id.tv_cancel})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_circle:
                if (shareData == null) {
                    ShareUtil.shareTimelineDefault(UIUtils.getAppContext());
                } else {
                    // The boolean passed to shareToyPicture is false here and true for
                    // share_friend; it is the only difference between the two toy picture calls.
                    ShareUtil.shareToyPicture(UIUtils.getAppContext(), false, shareData);
                }

                // onConfirm runs after the share call and before dismissal and is skipped when no
                // listener was passed; the cancel branch does not call it.
                if (listener != null) {
                    listener.onConfirm();
                }

                LiveNewShareDialog.this.dismiss();

                break;
            case R.id.share_friend:
                if (shareData == null) {
                    ShareUtil.shareSessionDefault(UIUtils.getAppContext());
                } else {
                    ShareUtil.shareToyPicture(UIUtils.getAppContext(), true, shareData);
                }

                if (listener != null) {
                    listener.onConfirm();
                }
                LiveNewShareDialog.this.dismiss();

                break;
            case R.id.tv_cancel:
                LiveNewShareDialog.this.dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_new_live_share;
    }
}
