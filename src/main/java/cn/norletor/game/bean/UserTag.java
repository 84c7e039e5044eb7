/*
 * Describes one user tag with an int type, a target address, a description, an icon and a name;
 * nothing here writes them.
 */
package cn.norletor.game.bean;

public class UserTag {

    private int type;
    private String appUrl;
    private String description;
    private String icon;
    private String name;

    public int getType() {
        return type;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
