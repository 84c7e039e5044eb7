/*
 * Declares message-centre calls: list, claim an attachment, clear all and count unread. Only
 * loadUnreadCount uses SYStringCallback, where a reply without data becomes error 601.
 */
package cn.norletor.game.model;

import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;

public interface IMsgCenterModel {
    //消息中心
    void loadMessageList(SYDialogCallback callback);


    //领取消息附件
    void receiveAttachment(long lvUserMessageId,String messageType,SYDialogCallback callback);


    //清除消息
    void clearMessages(SYDialogCallback callback);



    //未读信息数量
    void loadUnreadCount(SYStringCallback callback);
}
