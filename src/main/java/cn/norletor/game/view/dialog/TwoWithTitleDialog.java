/*
 * Centered dialog with a title, a content text and two buttons, sized to the screen width minus
 * 60dp. The four texts are held in fields from the constructor until setupWindow copies them into
 * the bound views. The public setters can change them later and do nothing while the views are
 * unbound. Left and right clicks call the matching listener method and then dismiss.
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

public class TwoWithTitleDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    AlertDialogUtil.DialogTwoListener listener;
    /**
     * Kept only until setupWindow applies them; changing these fields afterwards does not update
     * the views.
     */
    String title;
    String content;
    String leftText;
    String rightText;

    public TwoWithTitleDialog(@NonNull Context context, String title, String content, String leftText,
                              String rightText, AlertDialogUtil.DialogTwoListener listener) {
        super(context, R.style.dialog1);
        this.listener = listener;
        this.title = title;
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    protected void setupWindow() {
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Example: a 720px screen at density 2 gives 720 - 120 = 600px.
        lp.width = Utils.getScreenWidth(UIUtils.getAppContext()) - UIUtils.dpToPx(60);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        // A String argument selects the setTitle(String) declared below over Dialog's CharSequence
        // version, so this fills the title TextView rather than the window title.
        setTitle(title);
        setContent(content);
        setLeftText(leftText);
        setRightText(rightText);
    }

    /**
     * Safe to call at any time; calls before the views are bound are silently ignored.
     */
    public void setContent(String content) {
        if (null != mTvContent)
            mTvContent.setText(content);
    }

    public void setLeftText(String leftText) {
        if (mTvLeft != null)
            mTvLeft.setText(leftText);
    }

    public void setRightText(String rightText) {
        if (mTvRight != null)
            mTvRight.setText(rightText);
    }

    public void setTitle(String title) {
        if (null != mTvTitle)
            mTvTitle.setText(title);
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    @Override
    public void onClick(View v) {
        // A null listener still dismisses, and the back key closes the dialog without reaching
        // either branch.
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
        return R.layout.layout_pop_twobtn_and_title;
    }
}
