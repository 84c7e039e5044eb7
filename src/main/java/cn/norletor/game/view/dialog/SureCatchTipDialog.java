/*
 * Full-screen tip dialog in the alphaDialog style that shifts an image to a caller-given left
 * margin and closes when the container is tapped.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;

public class SureCatchTipDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Pixel offset, since it is written straight into RelativeLayout margins.
     */
    private final int leftMargin;
    @BindView(R.id.mImageView)
    ImageView mImageView;

    public SureCatchTipDialog(int leftMargin, @NonNull Context context) {
        super(context, R.style.alphaDialog);
        this.leftMargin = leftMargin;
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        // Cancelability is set as a side effect whenever the layout id is requested.
        setCancelable(true);
        return R.layout.dialog_sure_catch_tip;
    }

    @Override
    protected void setupWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        // The cast requires mImageView's parent to be a RelativeLayout; the params are changed in
        // place, so the margin applies on the next layout pass.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
    }

    @OnClick(R.id.container)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.container) {
            dismiss();
        }
    }

}
