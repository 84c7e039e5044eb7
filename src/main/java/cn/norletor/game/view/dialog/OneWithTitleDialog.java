/*
 * Shows a centered single-button dialog with a title, content and button label supplied by the
 * caller. The strings are kept from the constructor and applied in setupWindow through
 * null-checked setters, which callers can also use later. The one button notifies the listener and
 * closes the dialog.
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

public class OneWithTitleDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_content)
    TextView mTvContent;

    @BindView(R.id.tv_left)
    TextView mTvLeft;

    String leftText;
    String title;
    String content;
    AlertDialogUtil.DialogOneListener listener;

    public OneWithTitleDialog(@NonNull Context context, String title, String content, String left, AlertDialogUtil.DialogOneListener listener) {
        super(context, R.style.dialog1);
        this.listener = listener;
        this.title = title;
        this.content = content;
        this.leftText = left;
    }

    @Override
    protected void setupWindow() {
        // Unlike the two-button version, no cancelable or outside-touch settings are made here, so
        // those behaviours stay as the dialog already has them.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is screen width less 60dp; for example, 1080px minus 180px gives 900px when 60dp
        // is 180px. Height wraps content.
        lp.width = Utils.getScreenWidth(UIUtils.getAppContext()) - UIUtils.dpToPx(60);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;  // 居中
        dialogWindow.setAttributes(lp);

        setTitleText(title);
        setContentText(content);
        setLeftText(leftText);
    }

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

    public void setTitleText(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    @Override
    @OnClick(R.id.tv_left)
    public void onClick(View v) {
        switch (v.getId()) {
            // onConfirm runs before dismiss, and a null listener just closes the dialog.
            case R.id.tv_left:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_pop_onebtn_and_title;
    }

}
