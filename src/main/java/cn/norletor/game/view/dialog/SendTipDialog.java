/*
 * Two-button prompt whose title, body and button labels are passed to the constructor and applied
 * to the bound views in setupWindow. Either button calls the matching DialogTwoListener method,
 * when a listener is set, and then dismisses.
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

public class SendTipDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    String title, content, leftText, rightText;
    AlertDialogUtil.DialogTwoListener listener;

    public SendTipDialog(@NonNull Context context, String title, String content, String leftText, String rightText, AlertDialogUtil.DialogTwoListener listener) {
        super(context, R.style.dialog1);
        this.listener = listener;
        this.title = title;
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    protected void setupWindow() {
        // Taps outside the window do not close it.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is the screen width minus 60dp, e.g. a 1080px screen at density 3 gives 1080 - 180
        // = 900px, leaving 30dp on each side when centered.
        lp.width = Utils.getScreenWidth(UIUtils.getAppContext()) - UIUtils.dpToPx(60);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        setTitleText(title);
        setContent(content);
        setLeftText(leftText);
        setRightText(rightText);

    }

    /**
     * These setters skip unbound views and do not change the stored fields, so text set before
     * binding is lost while setupWindow still applies the constructor values.
     */
    public void setContent(String content) {
        if (mTvContent != null) mTvContent.setText(content);
    }

    public void setLeftText(String left) {
        if (mTvLeft != null) mTvLeft.setText(left);
    }

    public void setRightText(String right) {
        if (mTvRight != null) mTvRight.setText(right);
    }

    public void setTitleText(String title) {
        if (mTvTitle != null) mTvTitle.setText(title);
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    @Override
    public void onClick(View v) {
        // Ids other than the two buttons are ignored.
        int id = v.getId();
        if (id == R.id.tv_left) {
            if (listener != null) listener.onClickLeft();
            dismiss();
        } else if (id == R.id.tv_right) {
            if (listener != null) listener.onClickRight();
            dismiss();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_send_tip;
    }

}
