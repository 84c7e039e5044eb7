/*
 * Centered two-button dialog with a single text line above the buttons. Title and both button
 * labels come in through the constructor and are applied in setupWindow; the public setters can
 * change them afterwards. Either button calls the matching listener method and then dismisses. Its
 * width is the screen width minus 60dp.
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

public class TwoNoTitleDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    AlertDialogUtil.DialogTwoListener listener;
    private String leftText;
    private String rightText;
    private String titleText;

    public TwoNoTitleDialog(@NonNull Context context, String title, String leftText, String rightText, AlertDialogUtil.DialogTwoListener listener) {
        super(context, R.style.dialog1);
        this.listener = listener;
        this.titleText = title;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    protected void setupWindow() {
        // Outside taps do not close it, but the back key still can, since cancelable is left at
        // the default; that path calls neither listener method.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Example: a 1080px-wide screen at density 3 gives 1080 - 180 = 900px, leaving 30dp on
        // each side.
        lp.width = Utils.getScreenWidth(UIUtils.getAppContext()) - UIUtils.dpToPx(60);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        setTitleText(titleText);
        setLeftText(leftText);
        setRightText(rightText);
    }

    /**
     * The null checks make these setters no-ops before the views are bound; values given to the
     * constructor are still applied by setupWindow.
     */
    public void setLeftText(String leftText) {
        if (null != mTvLeft)
            mTvLeft.setText(leftText);
    }

    public void setRightText(String rightText) {
        if (mTvRight != null)
            mTvRight.setText(rightText);
    }

    public void setTitleText(String titleText) {
        if (mTvTitle != null)
            mTvTitle.setText(titleText);
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, and a null listener simply leaves the dialog closed
        // with no callback.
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
        return R.layout.dialog_twobtn_no_title;
    }
}
