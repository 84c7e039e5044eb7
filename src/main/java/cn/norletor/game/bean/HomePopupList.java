/*
 * Wraps a reply's list of home popups, null when the key is absent.
 */
package cn.norletor.game.bean;

import java.util.List;

public class HomePopupList {

    private List<HomePopup> popupList;

    public List<HomePopup> getPopupList() {
        return popupList;
    }
}
