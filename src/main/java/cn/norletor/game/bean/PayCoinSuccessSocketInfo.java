/*
 * Wraps the coin-payment result in a nested DataBean.
 */
package cn.norletor.game.bean;

/**
 * Room socket message "PRR": result of paying coins (SU, FA, NM).
 */
public class PayCoinSuccessSocketInfo {

    /**
     * Null when the message carries no payload, so check it before calling the DataBean getters.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String status;
        private String desc;
        private int gametime;
        /**
         * Current and total promise coins are separate plain ints; each reads as 0 when unset.
         */
        private int promiseCurrentCoins;
        private int promiseTotalCoins;

        public String getStatus() {
            return status;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Plain int, so a missing game time reads as 0, not null.
         */
        public int getGametime() {
            return gametime;
        }

        public int getPromiseCurrentCoins() {
            return promiseCurrentCoins;
        }

        public int getPromiseTotalCoins() {
            return promiseTotalCoins;
        }
    }
}
