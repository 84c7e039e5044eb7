/*
 * Non-cancelable centered dialog that shows the constructor's text in mDesc; only the close icon
 * dismisses it.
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

public class ToyLawDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.mDesc)
    TextView mDesc;
    /**
     * Body text for mDesc, taken from the constructor's title parameter.
     */
    private String text;

    public ToyLawDialog(@NonNull Context context, String title) {
        super(context, R.style.dialog1);
        this.text = title;
    }

    @Override
    protected void setupWindow() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Only height and gravity are set; width keeps the window's existing value.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // mDesc must already be bound here, or this throws NullPointerException.
        mDesc.setText(text);

    }

    @OnClick(R.id.iv_close)
    @Override
    public void onClick(View v) {
        // Dismisses without checking the id, since only the close icon is wired to this handler.
        dismiss();

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_law_toy;
    }


}
