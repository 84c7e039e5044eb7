package cn.norletor.game.bean.notice;

import java.io.Serializable;

/**
 * One notice shown on a page's notice board; appUrl is where a tap leads, if anywhere.
 */
public class NoticeBoard implements Serializable {

    private String content;
    private String appUrl;

    public String getContent() {
        return content;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
