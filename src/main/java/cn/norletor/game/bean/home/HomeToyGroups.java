/*
 * Holds the home page's toy groups, one theme group and that theme's room list, each behind its
 * own getter.
 */
package cn.norletor.game.bean.home;

import cn.norletor.game.bean.RoomBean;

import java.util.List;

public class HomeToyGroups {

    private List<HomeToyGroup> groups;
    private HomeThemeGroup themeGroup;
    private List<RoomBean> themeToyList;

    public List<HomeToyGroup> getGroups() {
        return groups;
    }

    public HomeThemeGroup getThemeGroup() {
        return themeGroup;
    }

    public List<RoomBean> getThemeToyList() {
        return themeToyList;
    }
}
