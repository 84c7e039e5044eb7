/*
 * Describes one room as a response: a result code and description wrap a DataBean holding room and
 * toy identifiers, costs, heartbeat timing, several flags kept as Strings, a list of channel
 * entries and an LvRoomDesc with three display strings. The types only store and return values.
 * getPosition on a channel entry is the one accessor that changes what it returns, mapping null to
 * an empty string. Nothing cross-checks fields: nextLvRoomId may be null while the primitive room
 * ids read 0 when unset.
 */
package cn.norletor.game.bean;

import java.io.Serializable;
import java.util.List;

public class HomeMessage implements Serializable {

    private DataBean data;
    private String description;
    private int result;

    public DataBean getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public int getResult() {
        return result;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Three display strings grouped for one room. The sample above shows content holding several
     * numbered lines in one String, so any splitting into lines is left to the reader.
     */
    public static class LvRoomDesc implements Serializable {

        /**
         * title : 10元/次
         * content : 1.请选择可用设备，点击确认呼叫，将会进入排队环节；
         * 2.是否可以投币，会根据排队人数开启或关闭，时间约1-5分钟；
         * 3.充值点数即可娃娃兑换，快递将于指定日期#PlayRecord.expressDate投递至#PlayRecord.address领取(3~5个工作日)；
         * 4.退出游戏时无异常恢复空闲状态即为投诉成功。
         * button : 常见问题
         */

        private String button;
        private String content;
        private String title;

        public String getButton() {
            return button;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Room data whose ids mix widths: lvRoomId is int, while lvToyId, lvRoomIdUp and lvRoomIdDown
     * are long. Convert explicitly when comparing one against another.
     */
    public static class DataBean implements Serializable {

        private long lvToyId;
        private String name;
        private String toyName;
        private String wssUrl;
        private String roomNo;
        /**
         * available, isPromise, canCall, autoPlay and status are Strings, not booleans or enums.
         * No accepted values are enforced, so compare them with equals and guard against null.
         */
        private String available;
        private String animationUrl;
        private String isPromise;
        /**
         * coins and promiseCoins are independent ints with no relation enforced between them; both
         * read 0 when unset.
         */
        private int coins;
        private String canCall;
        private String autoPlay;
        /**
         * Boxed Long, so it stays null when not set, unlike the primitive long ids beside it that
         * default to 0. Unboxing a null value throws NullPointerException.
         */
        private Long nextLvRoomId;
        private String status;
        /**
         * heartInterval and heartRtt are stored as given, with no unit or range check; both read 0
         * when unset.
         */
        private long heartInterval;
        private long heartRtt;
        private int promiseTimes;
        private int lvRoomId;
        private long lvRoomIdUp;
        private long lvRoomIdDown;
        private int promiseCoins;
        /**
         * May be null or empty. Each entry pairs a liveUrl with a position label, and the list is
         * returned by reference.
         */
        private List<LvChannelListBean> lvChannelList;
        private LvRoomDesc lvRoomDesc;

        /**
         * The nested description is stored and returned by reference, so edits through the
         * returned object alter this bean.
         */
        public LvRoomDesc getLvRoomDesc() {
            return lvRoomDesc;
        }

        public void setLvRoomDesc(LvRoomDesc lvRoomDesc) {
            this.lvRoomDesc = lvRoomDesc;
        }

        public long getLvToyId() {
            return lvToyId;
        }

        public String getName() {
            return name;
        }

        public String getToyName() {
            return toyName;
        }

        public String getWssUrl() {
            return wssUrl;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public String getAvailable() {
            return available;
        }

        public String getAnimationUrl() {
            return animationUrl;
        }

        public String getIsPromise() {
            return isPromise;
        }

        public int getCoins() {
            return coins;
        }

        public String getCanCall() {
            return canCall;
        }

        public String getAutoPlay() {
            return autoPlay;
        }

        public Long getNextLvRoomId() {
            return nextLvRoomId;
        }

        public String getStatus() {
            return status;
        }

        public long getHeartInterval() {
            return heartInterval;
        }

        public long getHeartRtt() {
            return heartRtt;
        }

        public int getPromiseTimes() {
            return promiseTimes;
        }

        public int getLvRoomId() {
            return lvRoomId;
        }

        public long getLvRoomIdUp() {
            return lvRoomIdUp;
        }

        public long getLvRoomIdDown() {
            return lvRoomIdDown;
        }

        public int getPromiseCoins() {
            return promiseCoins;
        }

        public List<LvChannelListBean> getLvChannelList() {
            return lvChannelList;
        }

        public void setLvToyId(long lvToyId) {
            this.lvToyId = lvToyId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setToyName(String toyName) {
            this.toyName = toyName;
        }

        public void setWssUrl(String wssUrl) {
            this.wssUrl = wssUrl;
        }

        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }

        public void setAvailable(String available) {
            this.available = available;
        }

        public void setAnimationUrl(String animationUrl) {
            this.animationUrl = animationUrl;
        }

        public void setIsPromise(String isPromise) {
            this.isPromise = isPromise;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public void setCanCall(String canCall) {
            this.canCall = canCall;
        }

        public void setAutoPlay(String autoPlay) {
            this.autoPlay = autoPlay;
        }

        public void setNextLvRoomId(Long nextLvRoomId) {
            this.nextLvRoomId = nextLvRoomId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setHeartInterval(long heartInterval) {
            this.heartInterval = heartInterval;
        }

        public void setHeartRtt(long heartRtt) {
            this.heartRtt = heartRtt;
        }

        public void setPromiseTimes(int promiseTimes) {
            this.promiseTimes = promiseTimes;
        }

        public void setLvRoomId(int lvRoomId) {
            this.lvRoomId = lvRoomId;
        }

        public void setPromiseCoins(int promiseCoins) {
            this.promiseCoins = promiseCoins;
        }

        public void setLvChannelList(List<LvChannelListBean> lvChannelList) {
            this.lvChannelList = lvChannelList;
        }

        /**
         * One channel entry: liveUrl is returned raw and may be null, while position is normalised
         * when read.
         */
        public static class LvChannelListBean implements Serializable {

            private String liveUrl;
            private String position;

            public String getLiveUrl() {
                return liveUrl;
            }

            public String getPosition() {
                // Maps a null position to "" so callers can use equals or isEmpty without a null
                // check. An unset position and an explicitly empty one read the same, for example
                // both give isEmpty() true.
                return position == null ? "" : position;
            }

            public void setLiveUrl(String liveUrl) {
                this.liveUrl = liveUrl;
            }

            /**
             * Stores null as given; the empty-string substitution happens only in the getter.
             */
            public void setPosition(String position) {
                this.position = position;
            }
        }
    }
}
