/*
 * Wraps the region picker in a title-less dialog pinned to the bottom of the window, full width
 * and 320dp tall, using the AnimBottom window animation. It builds the picker over a new
 * AddressModel and wires the picker's close text to dismiss. The selection listener and the text
 * size are passed straight through to the picker.
 */
package cn.norletor.game.utils.address;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.norletor.game.R;
import cn.norletor.game.model.impel.AddressModel;
import cn.norletor.game.utils.UIUtils;

/**
 * Dialog at the bottom of the screen that holds the region picker (AddressSelector), fed by the
 * address model's region lists. Its close button dismisses it.
 */
public class BottomDialog extends Dialog {

    private final AddressSelector selector;

    public BottomDialog(Context context) {
        super(context);
        // This must come before setContentView, because Android throws when a window feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        selector = new AddressSelector(context, new AddressModel());
        selector.setOnDialogCloseListener(this::dismiss);
        setContentView(selector.getView());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = UIUtils.dpToPx(320);
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.AnimBottom);
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    public void setTextSize(float textSize) {
        selector.setTextSize(textSize);
    }
}
