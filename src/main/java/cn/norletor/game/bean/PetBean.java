/*
 * Holds a graduation flag stored as a string, a string tag map, a map from long ids to red-point
 * flags, and an address.
 */
package cn.norletor.game.bean;

import java.util.Map;

public class PetBean {

    private String showGraduate;
    private Map<String, String> tags;
    /**
     * Values are boxed Booleans, so get on a missing id returns null rather than false.
     */
    private Map<Long, Boolean> showRedPoint;
    private String url;

    public String getShowGraduate() {
        return showGraduate;
    }

    public Map<String, String> getTags() {
        return tags;
    }

    public Map<Long, Boolean> getShowRedPoint() {
        return showRedPoint;
    }

    public String getUrl() {
        return url;
    }
}
