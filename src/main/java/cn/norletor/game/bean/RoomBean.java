/*
 * Holds one room's listing data as plain mutable properties: each field has a matching getter and
 * setter that assign or return it with no checks, and toString prints a subset of the fields. The
 * class implements Serializable, so an instance can go through Java object serialization as long
 * as the lists it holds allow it.
 */
package cn.norletor.game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization walks every non-transient field, so writing a RoomBean succeeds only when the
 * lists assigned to labelNames and rooms, and their elements, are themselves serializable; a null
 * list is written as null.
 */
public class RoomBean implements Serializable {

    private int coins;
    private String desc;
    /**
     * Kept apart from desc: the two are set and read independently, and only desc appears in
     * toString.
     */
    private String description;
    /**
     * Stored as text rather than a boolean, so any string passes through unchanged; it is null
     * until set.
     */
    private String isPromise;
    private String labelName;
    private List<String> labelNames;
    private String labelPicture;
    private long lvRoomId;
    private int lvToyId;
    /**
     * Boxed, unlike the other numeric fields here, so it stays null when never set instead of
     * defaulting to 0; unboxing a null into a long throws NullPointerException.
     */
    private Long marketPrice;
    private String name;
    private String pictureUrl;
    private int promiseCoins;
    private int promiseTimes;
    private String roomStatus;
    /**
     * setRooms and getRooms hand over the same list reference, so a caller's changes to that list
     * are seen through this bean and the other way round.
     */
    private List<ToyRoom> rooms;
    /**
     * Separate from roomStatus; neither setter touches the other field.
     */
    private String status;
    private String toyName;
    private String toyPicture;
    private String uniqueCode;
    private int viewer;

    public int getCoins() {
        return this.coins;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getDescription() {
        return this.description;
    }

    public String getIsPromise() {
        return this.isPromise;
    }

    public String getLabelName() {
        return this.labelName;
    }

    public List<String> getLabelNames() {
        return this.labelNames;
    }

    public String getLabelPicture() {
        return this.labelPicture;
    }

    public long getLvRoomId() {
        return this.lvRoomId;
    }

    public int getLvToyId() {
        return this.lvToyId;
    }

    public Long getMarketPrice() {
        return this.marketPrice;
    }

    public String getName() {
        return this.name;
    }

    public String getPictureUrl() {
        return this.pictureUrl;
    }

    public int getPromiseCoins() {
        return this.promiseCoins;
    }

    public int getPromiseTimes() {
        return this.promiseTimes;
    }

    public String getRoomStatus() {
        return this.roomStatus;
    }

    public List<ToyRoom> getRooms() {
        return this.rooms;
    }

    public String getStatus() {
        return this.status;
    }

    public String getToyName() {
        return this.toyName;
    }

    public String getToyPicture() {
        return this.toyPicture;
    }

    public String getUniqueCode() {
        return this.uniqueCode;
    }

    public int getViewer() {
        return this.viewer;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsPromise(String isPromise) {
        this.isPromise = isPromise;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLabelNames(List<String> labelNames) {
        this.labelNames = labelNames;
    }

    public void setLabelPicture(String labelPicture) {
        this.labelPicture = labelPicture;
    }

    public void setLvRoomId(long lvRoomId) {
        this.lvRoomId = lvRoomId;
    }

    public void setLvToyId(int lvToyId) {
        this.lvToyId = lvToyId;
    }

    public void setMarketPrice(Long marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPromiseCoins(int promiseCoins) {
        this.promiseCoins = promiseCoins;
    }

    public void setPromiseTimes(int promiseTimes) {
        this.promiseTimes = promiseTimes;
    }

    public void setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
    }

    public void setRooms(List<ToyRoom> rooms) {
        this.rooms = rooms;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToyName(String toyName) {
        this.toyName = toyName;
    }

    public void setToyPicture(String toyPicture) {
        this.toyPicture = toyPicture;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public void setViewer(int viewer) {
        this.viewer = viewer;
    }

    public String toString() {
        // Covers only lvRoomId, lvToyId, name, toyName, coins, pictureUrl, status and desc.
        // Strings are wrapped in single quotes without escaping, so a null name prints as
        // name='null'. A room with lvRoomId 7 starts as RoomBean{lvRoomId=7, .
        return "RoomBean{lvRoomId=" + this.lvRoomId + ", lvToyId=" + this.lvToyId + ", name='" + this.name + "', toyName='" + this.toyName + "', coins=" + this.coins + ", pictureUrl='" + this.pictureUrl + "', status='" + this.status + "', desc='" + this.desc + "'}";
    }

}
