/*
 * Plain dialog holding two optional callbacks in package-private fields; SignClickListener and
 * CloseClickListener read them on click and skip whichever is null. The setters simply replace any
 * earlier callback.
 */
package cn.norletor.game.view.dialog;

import android.app.Dialog;
import android.content.Context;

public class SignDialog extends Dialog {

   protected SignDialog(Context context) {
        super(context);
    }

    public interface OnSignClickListener {
        void onSignClick();
    }

    public interface OnCloseListener {
        void onClose();
    }

    OnSignClickListener signClickListener;
    OnCloseListener closeListener;

    public void setOnCloseClickListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    public void setOnSignClickListener(OnSignClickListener listener) {
        this.signClickListener = listener;
    }


}
