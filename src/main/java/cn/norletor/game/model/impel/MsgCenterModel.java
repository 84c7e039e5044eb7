/*
 * Builds the message center requests. Listing and clearing messages go through sendDialogRequest
 * with a progress dialog, and the unread count goes through the string sender. Claiming a
 * message's attachment is posted as JSON with a dialog.
 */
package cn.norletor.game.model.impel;

import cn.norletor.game.model.IMsgCenterModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.utils.DollUrl;

import java.util.HashMap;
import java.util.Map;

/**消息中心模块 Model实现类*/
public class MsgCenterModel extends BaseModel implements IMsgCenterModel {
    @Override
    public void loadMessageList(final SYDialogCallback callback) {
        sendDialogRequest(DollUrl.MESSAGE_LIST,null,callback,true);
    }

    @Override
    public void receiveAttachment(long lvUserMessageId, String messageType, final SYDialogCallback
            callback) {
        // The message id and type are posted as JSON to messageReceiveAttachment, with a dialog.
        Map map =new HashMap();
        map.put("lvUserMessageId", lvUserMessageId);
        map.put("messageType",messageType);
        sendJsonDialogRequest(DollUrl.messageReceiveAttachment,map,callback,true);
    }

    @Override
    public void clearMessages(final SYDialogCallback callback) {
        // Clearing uses the same dialog sender as the list and sends no parameters.
        sendDialogRequest(DollUrl.CLEAR_MESSAGES,null,callback,true);
    }

    @Override
    public void loadUnreadCount(final SYStringCallback callback) {
        // The unread count has no dialog, so only onFinish, the response and the subscription
        // reach the callback.
        sendStringRequest(DollUrl.UNREAD_COUNT,null,callback);
    }
}
