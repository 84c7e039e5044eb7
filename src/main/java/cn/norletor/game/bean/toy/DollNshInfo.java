package cn.norletor.game.bean.toy;

import cn.norletor.game.bean.notice.NoticeBoard;

import java.util.List;

/**
 * A page of shipped orders with the page's notices.
 */
public class DollNshInfo {

    private List<DollNshToy> toys;
    private List<NoticeBoard> notice;

    public List<DollNshToy> getToys() {
        return toys;
    }

    public List<NoticeBoard> getNotice() {
        return notice;
    }
}
