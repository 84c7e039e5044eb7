/*
 * Read-only holder of one home page entry as parsed, with getters and no setters.
 */
package cn.norletor.game.bean;

/**
 * One home page activity entry.
 */
public class IndexPageBean {

    private String appUrl;
    private String pictureUrl;
    private String name;
    /**
     * Only the id is numeric; the rest are Strings.
     */
    private long lvHomePageId;

    public String getAppUrl() {
        return appUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getName() {
        return name;
    }

    public long getLvHomePageId() {
        return lvHomePageId;
    }
}
