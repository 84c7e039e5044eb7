package cn.norletor.game.bean;

/**
 * A room offered to the user on the home page for a number of seconds.
 */
public class InterruptBean {

    private int seconds;
    private String img;
    private String name;
    private long lvRoomId;
    private String roomNo;
    private int lvToyId;

    public int getSeconds() {
        return seconds;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public long getLvRoomId() {
        return lvRoomId;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public int getLvToyId() {
        return lvToyId;
    }
}
