/*
 * Carries one theme's display data: an image URL, a description, a name and the toy-group id it
 * points to, through plain getters and setters with no checks.
 */
package cn.norletor.game.bean.home;

public class HomeThemeGroup {
    private String imageUrl;
    /**
     * This is a primitive long, so an unset id reads as 0 rather than null.
     */
    private long lvToyGroupId;
    private String themeDesc;
    private String themeName;

    public String getImageUrl() {
        return imageUrl;
    }

    public long getLvToyGroupId() {
        return lvToyGroupId;
    }

    public String getThemeDesc() {
        return themeDesc;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLvToyGroupId(long lvToyGroupId) {
        this.lvToyGroupId = lvToyGroupId;
    }

    public void setThemeDesc(String themeDesc) {
        this.themeDesc = themeDesc;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }
}
