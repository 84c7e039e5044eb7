/*
 * Describes one room by its screenshot address, room number, status string and numeric id; it is
 * Serializable, so it can be passed on in serialized form.
 */
package cn.norletor.game.bean;

import java.io.Serializable;

/**
 * One machine (room) of a toy.
 */
public class ToyRoom implements Serializable {

    private String roomScreenshotUrl;
    private String roomNo;
    private String roomStatus;
    private long lvRoomId;

    public String getRoomScreenshotUrl() {
        return roomScreenshotUrl;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getRoomStatus() {
        return roomStatus;
    }

    public long getLvRoomId() {
        return lvRoomId;
    }
}
