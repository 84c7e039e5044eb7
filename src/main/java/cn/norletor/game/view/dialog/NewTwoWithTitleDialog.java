/*
 * Shows a centered two-button confirm dialog with a title, body text and button labels supplied by
 * the caller. The strings are stored at construction and pushed into the bound TextViews in
 * setupWindow through the public setters, which callers may also call later to change the text.
 * Each button calls its own listener method and then dismisses.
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
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.Utils;

public class NewTwoWithTitleDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_content)
    TextView mTvContent;

    @BindView(R.id.tv_left)
    TextView mTvLeft;

    @BindView(R.id.tv_right)
    TextView mTvRight;

    String leftText;
    String rightText;
    String title;
    String content;
    AlertDialogUtil.DialogTwoListener listener;

    public NewTwoWithTitleDialog(Context context, String title, String content, String left, String right, AlertDialogUtil.DialogTwoListener listener) {
        super(context, R.style.dialog1);
        this.title = title;
        this.content = content;
        this.leftText = left;
        this.rightText = right;
        this.listener = listener;
    }

    @Override
    protected void setupWindow() {
        // Outside touches do not close it. Unlike some sibling dialogs, cancelable is not set
        // false here.
        setCanceledOnTouchOutside(false);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is screen width minus 60dp, leaving 30dp on each side. For example, on a 1080px
        // screen where 60dp is 180px, the width is 900px.
        lp.width = Utils.getScreenWidth(UIUtils.getAppContext()) - UIUtils.dpToPx(60);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;  // 居中
        dialogWindow.setAttributes(lp);

        setTitleText(title);
        setContentText(content);
        setLeftText(leftText);
        setRightText(rightText);
    }

    /**
     * Each setter checks for an unbound view, so calling it while the TextView field is null does
     * nothing instead of throwing.
     */
    public void setContentText(String content) {

        if (mTvContent != null) {
            mTvContent.setText(content);
        }
    }

    public void setLeftText(String leftText) {

        if (mTvLeft != null) {
            mTvLeft.setText(leftText);
        }
    }

    public void setRightText(String rightText) {

        if (mTvRight != null) {
            mTvRight.setText(rightText);
        }
    }

    public void setTitleText(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    @Override
    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            // Left calls onClickLeft and right calls onClickRight. Both buttons dismiss even when
            // no listener is set.
            case R.id.tv_left:
                if (listener != null) {
                    listener.onClickLeft();
                }
                dismiss();
                break;
            case R.id.tv_right:
                if (listener != null) {
                    listener.onClickRight();
                }
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pop_twobtn_and_title;
    }

}
