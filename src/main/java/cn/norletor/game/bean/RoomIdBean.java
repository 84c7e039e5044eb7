/*
 * Holds the room ids as one string rather than as a list.
 */
package cn.norletor.game.bean;

public class RoomIdBean {

    private String roomIds;

    public String getRoomIds() {
        return roomIds;
    }
}
