/*
 * Holds one queued user's avatar image, nickname and numeric user id; nothing here writes them, so
 * they can only be read.
 */
package cn.norletor.game.bean;

/**
 * One user in a room's queue.
 */
public class LineUpListInfo {

    private String headImg;
    private String nickName;
    private long lvUserId;

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public long getLvUserId() {
        return lvUserId;
    }
}
