/*
 * Shows a non-cancelable centred error dialog with one message and one button, which calls
 * listener.onConfirm and then dismisses.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.Utils;

public class LiveErrorDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    AlertDialogUtil.DialogOneListener listener;
    String message;
    /**
     * message is only stored here; setupWindow applies it to mTvTitle.
     */
    public LiveErrorDialog(@NonNull Context context, String message, AlertDialogUtil.DialogOneListener listener) {
        super(context, R.style.dialog1);
        this.listener = listener;
        this.message = message;
    }

    @Override
    protected void setupWindow() {
        // Outside taps and back press cannot close it, so only the button does.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Width is the screen width less 60 dp.
        attributes.width = Utils.getScreenWidth(UIUtils.getAppContext()) - UIUtils.dpToPx(60);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        setMessage(message);
    }

    /**
     * Can be called again later to change the text. While mTvTitle is null the call does nothing,
     * and the text is not kept for later.
     */
    public void setMessage(String message){
        if (mTvTitle != null)
        mTvTitle.setText(message);
    }

    @Override
    @OnClick({R.id.tv_left})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_left:
                // listener may be null; the dialog dismisses either way.
                if (listener != null)
                listener.onConfirm();
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_pop_error;
    }
}
