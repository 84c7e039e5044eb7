/*
 * Wraps the address list reply: the saved addresses as GetLocationInfo.DataBean and any notices,
 * each null when absent.
 */
package cn.norletor.game.bean;

import cn.norletor.game.bean.notice.NoticeBoard;

import java.util.List;

/**
 * Reply of the address list.
 */
public class GetLocationInfoContainer {

    private List<GetLocationInfo.DataBean> address;
    private List<NoticeBoard> notice;

    public List<GetLocationInfo.DataBean> getAddress() {
        return address;
    }

    public List<NoticeBoard> getNotice() {
        return notice;
    }
}
