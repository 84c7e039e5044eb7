/*
 * Click handler for a SignDialog: runs its close listener when one is set, then always dismisses
 * the dialog.
 */
package cn.norletor.game.view.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    SignDialog dialog;


    @Override
    public void onClick(View v) {
        if (dialog.closeListener != null) {
            dialog.closeListener.onClose();
        }
        dialog.dismiss();
    }
}
