/*
 * Relays message code 257, which RoomConnectDialog's repeating timer task posts, to that dialog's
 * reconnect listener on this handler's thread. The dialog field must be set before any such
 * message arrives.
 */
package cn.norletor.game.view.dialog;

import android.os.Handler;
import android.os.Message;

import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.DEBUG;

class ConnectHandler extends Handler {
    RoomConnectDialog dialog;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 257) {
            AlertDialogUtil.OnLiveConnnectListener listener = dialog.listener;
            if (null != listener) {
                listener.onConnect();
                DEBUG.logTagged("HAHA", "onConnect+++++++++++++++++++LiveConnectDialog");
            }
        }
    }
}
