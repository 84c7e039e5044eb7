/*
 * Carries only the new room's numeric id, fixed at construction.
 */
package cn.norletor.game.bean.event;

/**
 * Posted when the room changes.
 */
public class NextRoomEvent {

    private long lvRoomId;

    public NextRoomEvent(long lvRoomId) {
        this.lvRoomId = lvRoomId;
    }

    public long getLvRoomId() {
        return lvRoomId;
    }
}
