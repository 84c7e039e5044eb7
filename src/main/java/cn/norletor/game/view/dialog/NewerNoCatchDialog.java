/*
 * Shows a centered dialog with a close icon and two buttons, whose content text is prefixed with a
 * fixed question line. Only the content is configurable; the title and button labels come from the
 * layout. Each of the three clickable views calls a different DialogThreeListener method and then
 * dismisses.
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

public class NewerNoCatchDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_content)
    TextView mTvContent;

    @BindView(R.id.tv_left)
    TextView mTvLeft;

    @BindView(R.id.tv_right)
    TextView mTvRight;

    String content;
    AlertDialogUtil.DialogThreeListener listener;

    public NewerNoCatchDialog(Context context, String content, AlertDialogUtil.DialogThreeListener listener) {
        super(context, R.style.dialog1);
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void setupWindow() {
        setCanceledOnTouchOutside(false);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sized like the other titled dialogs: full screen width less 60dp, with height wrapping
        // content.
        lp.width = Utils.getScreenWidth(UIUtils.getAppContext()) - UIUtils.dpToPx(60);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;  // 居中
        dialogWindow.setAttributes(lp);

        setContentText(content);
    }

    public void setContentText(String content) {

        if (mTvContent != null) {
            // The fixed prefix and a newline come first, so the caller's text starts on the second
            // line. A null content would be appended as the text null.
            mTvContent.setText("喜欢这个娃娃?\n" + content);
        }
    }

    @Override
    @OnClick({R.id.tv_left, R.id.iv_close, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            // tv_left passes 0 to onClickMiddle, the close icon calls onClickLeft2, and tv_right
            // calls onClickRight. The method names differ from the view ids, so change the layout
            // and the listener together.
            case R.id.tv_left:
                if (listener != null) {
                    listener.onClickMiddle(0);
                }
                dismiss();
                break;
            case R.id.iv_close:
                if (listener != null) {
                    listener.onClickLeft2();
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
        return R.layout.dialog_newcomer_no_catch;
    }

}
