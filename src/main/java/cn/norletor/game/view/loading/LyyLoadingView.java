/*
 * Builds its whole view in code: a vertical, centred panel padded by UIUtils.dpToPx(20), holding a
 * ProgressBar, plus a white TextView only when content is non-null.
 */
package cn.norletor.game.view.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.norletor.game.utils.UIUtils;

/**
 * Loading box: a spinner above a line of text, on a dark panel, that the user cannot
 * cancel by tapping outside.
 */
public class LyyLoadingView extends Dialog {

    public LyyLoadingView(Context context, String content) {
        super(context);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int padding = UIUtils.dpToPx(20);
        panel.setPadding(padding, padding, padding, padding);
        panel.setBackgroundColor(Color.parseColor("#B3000000"));
        panel.addView(new ProgressBar(context));
        if (content != null) {
            TextView text = new TextView(context);
            text.setTextColor(Color.WHITE);
            text.setText(content);
            panel.addView(text);
        }
        setContentView(panel);
        // Taps outside the panel do not close it; the back key is not turned off here.
        setCanceledOnTouchOutside(false);
        // The dialog window's default background is made transparent, so only the panel's own
        // colour frames the spinner and text.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
