package cn.norletor.game.view.dialog;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import cn.norletor.game.utils.AlertDialogUtil;

/**
 * Handles tick 261: shows the current seconds on the right button, then decrements them.
 */
class LiveCatchToyDialog$1 extends Handler {
   LiveCatchToyDialog dialog;

   LiveCatchToyDialog$1(LiveCatchToyDialog dialog) {
      super();
      this.dialog = dialog;
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 261) {
         TextView mTvRight = dialog.mTvRight;
         if (mTvRight != null) {
            mTvRight.setText(String.format("再来一局(%ss)", String.valueOf(dialog.countdownSeconds)));
         }

         // The decrement happens after display. Starting at 3, the button shows 3, 2, 1, 0, and
         // the dialog closes on the tick that shows 0.
         --dialog.countdownSeconds;
         if (dialog.countdownSeconds < 0) {
            AlertDialogUtil.DialogHasTwoListener listener = dialog.listener;
            if (listener != null) {
               listener.onSelected(0);
            }

            dialog.reportCancel(0);
            dialog.dismiss();
            dialog.releaseTimers();
         }
      }

   }
}
