/*
 * Holds the newcomer block's data: a Newbie object, an address, a room list, a visibility flag, a
 * red-point flag, a day count, a coin count and a home-page id.
 */
package cn.norletor.game.bean;

import java.util.List;

/**
 * The newcomer block of the home page.
 */
public class StudentListBean {

    private Newbie newbie;
    private String appUrl;
    private List<RoomBean> roomList;
    private boolean show;
    private boolean showRedPoint;
    private int days;
    private int coins;
    private long lvHomePageId;

    public Newbie getNewbie() {
        return newbie;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public List<RoomBean> getRoomList() {
        return roomList;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    /**
     * The only setter in the class, so callers can change the red-point flag locally while every
     * other field stays as received.
     */
    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }

    public int getDays() {
        return days;
    }

    public int getCoins() {
        return coins;
    }

    public long getLvHomePageId() {
        return lvHomePageId;
    }
}
