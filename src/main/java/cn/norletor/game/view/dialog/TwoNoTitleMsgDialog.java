/*
 * Centered two-button dialog whose texts all come from its layout; only the listener is
 * configurable. The left button calls onClickLeft and the right button calls onClickRight, and
 * both then dismiss.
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

public class TwoNoTitleMsgDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    AlertDialogUtil.DialogTwoListener listener;

    public TwoNoTitleMsgDialog(@NonNull Context context, AlertDialogUtil.DialogTwoListener listener) {
        super(context, R.style.dialog1);
        this.listener = listener;
    }

    @Override
    protected void setupWindow() {
        // Outside taps are ignored, while the back key can still cancel without calling the
        // listener.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Only gravity is changed here, so width and height keep whatever the dialog style and
        // layout give.
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    @Override
    public void onClick(View v) {
        // Each branch notifies first and dismisses second, so listener code runs while the dialog
        // is still showing.
        switch (v.getId()) {
            case R.id.tv_left:
                if (null != listener) {
                    listener.onClickLeft();
                }
                dismiss();
                break;
            case R.id.tv_right:
                if (null != listener) {
                    listener.onClickRight();
                }
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_twobtn_no_title_msg;
    }
}
