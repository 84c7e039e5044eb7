/*
 * Holds a set of coin amounts with matching got flags, an expiry value and room-tip settings, and
 * defines value equality over part of that state. equals and hashCode use the same seven fields,
 * the four coin amounts and the three got flags, so equal objects always share a hash code.
 * expire, roomTipsType, showRoomTips and corpwxQrCode are ignored by both.
 */
package cn.norletor.game.bean;

public class Newbie {

    /**
     * appCoins : 0
     * coins : 30
     * tomorrowStartCoins : 0
     * tomorrowEndCoins : 0
     * gotCoins : false
     * gotAppCoins : false
     * gotTomorrowCoins : false
     * expire : 0
     */

    private int appCoins;
    private int coins;
    private int tomorrowStartCoins;
    private int tomorrowEndCoins;
    private boolean gotCoins;
    private boolean gotAppCoins;
    private boolean gotTomorrowCoins;
    /**
     * Reads 0 when unset and is left out of equals and hashCode, so two objects that differ only
     * here compare equal.
     */
    private long expire;
    private int roomTipsType;
    private boolean showRoomTips;//是否显示进来即上报快捷提示
    private String corpwxQrCode;//扫码添加客服

    public int getRoomTipsType() {
        return roomTipsType;
    }

    public void setRoomTipsType(int roomTipsType) {
        this.roomTipsType = roomTipsType;
    }

    public boolean isShowRoomTips() {
        return showRoomTips;
    }

    public void setShowRoomTips(boolean showRoomTips) {
        this.showRoomTips = showRoomTips;
    }

    public String getCorpwxQrCode() {
        return corpwxQrCode;
    }

    public void setCorpwxQrCode(String corpwxQrCode) {
        this.corpwxQrCode = corpwxQrCode;
    }


    /**
     * Requires the exact same class via getClass, so a subclass instance never equals a Newbie. It
     * then compares the seven fields with ==, which is exact for these int and boolean values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Newbie newbie = (Newbie) o;
        return coins == newbie.coins &&
                appCoins == newbie.appCoins &&
                tomorrowStartCoins == newbie.tomorrowStartCoins &&
                tomorrowEndCoins == newbie.tomorrowEndCoins &&
                gotCoins == newbie.gotCoins &&
                gotAppCoins == newbie.gotAppCoins &&
                gotTomorrowCoins == newbie.gotTomorrowCoins;
    }

    /**
     * Folds the same seven fields as equals with the 31-multiplier pattern, mapping each boolean
     * to 1 or 0. Example: coins 30 with every other field 0 or false gives 30 * 31^6 =
     * 26625110430, which wraps in int arithmetic to 855306654. Both methods depend on mutable
     * fields, so changing a coin amount or flag after using the object as a HashMap key or HashSet
     * element leaves it unfindable.
     */
    @Override
    public int hashCode() {
        int result = coins;
        result = 31 * result + appCoins;
        result = 31 * result + tomorrowStartCoins;
        result = 31 * result + tomorrowEndCoins;
        result = 31 * result + (gotCoins ? 1 : 0);
        result = 31 * result + (gotAppCoins ? 1 : 0);
        result = 31 * result + (gotTomorrowCoins ? 1 : 0);
        return result;
    }

    public int getAppCoins() {
        return appCoins;
    }

    public int getCoins() {
        return coins;
    }

    public int getTomorrowStartCoins() {
        return tomorrowStartCoins;
    }

    public int getTomorrowEndCoins() {
        return tomorrowEndCoins;
    }

    public boolean isGotCoins() {
        return gotCoins;
    }

    public boolean isGotAppCoins() {
        return gotAppCoins;
    }

    public boolean isGotTomorrowCoins() {
        return gotTomorrowCoins;
    }

    public long getExpire() {
        return expire;
    }

    public void setAppCoins(int appCoins) {
        this.appCoins = appCoins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setTomorrowStartCoins(int tomorrowStartCoins) {
        this.tomorrowStartCoins = tomorrowStartCoins;
    }

    public void setTomorrowEndCoins(int tomorrowEndCoins) {
        this.tomorrowEndCoins = tomorrowEndCoins;
    }

    public void setGotCoins(boolean gotCoins) {
        this.gotCoins = gotCoins;
    }

    public void setGotAppCoins(boolean gotAppCoins) {
        this.gotAppCoins = gotAppCoins;
    }

    public void setGotTomorrowCoins(boolean gotTomorrowCoins) {
        this.gotTomorrowCoins = gotTomorrowCoins;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }
}
