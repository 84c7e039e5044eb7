/*
 * Shows a centred dialog with a title, a message and download, view and cancel buttons, and
 * reports each press to the OnClickListener passed to the constructor. The constructor stores the
 * title, content and style, and they reach the views only in setupWindow. BaseDialog.onCreate runs
 * setupWindow after ButterKnife has bound the views. The public text setters do nothing while the
 * views are still null.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.Utils;

public class ApkWithTitleDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.download_btn)
    TextView mTvLeft;
    @BindView(R.id.cancel_divider)
    View mCancelDivider;
    @BindView(R.id.cancel)
    View mCancel;

    OnClickListener listener;
    /**
     * Style 1 removes the cancel button and its divider; any other value leaves them as the layout
     * defines them.
     */
    private int style;
    String title, content;

    public interface OnClickListener {
        void onConfirm();
        void onDownload();
        void onCancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.apk_layout_pop_onebtn_and_title;
    }

    @Override
    protected void setupWindow() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        p.width = Utils.getScreenWidth(UIUtils.getAppContext()) - UIUtils.dpToPx(60); // 屏幕宽度减去 60dp
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);

        setTitleText(title);
        setContentText(content);

        if(style == 1) { // 隐藏取消按钮
            mCancel.setVisibility(View.GONE);
            mCancelDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Writes straight to the view and does not update the stored content, so a call made before
     * the dialog is created has no effect.
     */
    public void setContentText(String text) {
        if(mTvContent != null) {
            mTvContent.setText(text);
        }
    }

    public void setLeftText(String text) {
        if(mTvLeft != null) {
            mTvLeft.setText(text);
        }
    }

    public void setTitleText(String text) {
        if(mTvTitle != null) {
            mTvTitle.setText(text);
        }
    }

    public ApkWithTitleDialog(@NonNull Context context, String title, String content, int style, OnClickListener listener) {
        super(context, R.style.dialog1);
        this.listener = listener;
        this.title = title;
        this.style = style;
        this.content = content;
    }

    @OnClick({R.id.cancel, R.id.download_btn, R.id.view_btn})
    @Override
    public void onClick(View v) {
        // Only cancel closes the dialog. Download keeps it open and relabels its button to show
        // progress, and view leaves it open for the listener to handle.
        switch (v.getId()) {
            case R.id.cancel:
                listener.onCancel();
                dismiss();
                break;
            case R.id.download_btn:
                listener.onDownload();
                mTvLeft.setText("下载中...");
                break;
            case R.id.view_btn:
                listener.onConfirm();
                break;
        }
    }

}
