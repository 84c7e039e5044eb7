/*
 * Forwards a click to its SignDialog's sign listener, if set, leaving the dialog open.
 */
package cn.norletor.game.view.dialog;

import android.view.View;

class SignClickListener implements View.OnClickListener {
    SignDialog dialog;


    @Override
    public void onClick(View v) {
        if (dialog.signClickListener != null) {
            dialog.signClickListener.onSignClick();
        }
    }
}
