/*
 * Groups a list of message-centre entries with a list of notice-board items; each getter returns
 * null until the list is set.
 */
package cn.norletor.game.bean;

import cn.norletor.game.bean.notice.NoticeBoard;

import java.util.List;

public class MessageCenterBeanContainer {

    private List<MessageCenterBean> list;
    private List<NoticeBoard> notice;

    public List<MessageCenterBean> getList() {
        return list;
    }

    public List<NoticeBoard> getNotice() {
        return notice;
    }
}
