/*
 * Parses a room socket message into DataBean. DataBean gathers the machine status, game time,
 * queue, the outcome of a grab, and the pay, promise and share prompts that follow, with Rule
 * describing the offered recharge. Only payDelayTimeOffset has a setter, so it is the single field
 * a caller can overwrite after parsing; everything else is read as received.
 */
package cn.norletor.game.bean;

import java.util.List;

/**
 * Room socket message ("RE" result, first state on connect): the game state and the result of a grab.
 */
public class CommonSocketInfo {

    /**
     * Null when the message has no data object, since Gson leaves missing fields at their
     * defaults.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String status;
        private int gameTime;
        /**
         * Players waiting at the machine, as LineUpListInfo entries; queueNum is a separate count
         * and is not derived from this list's size.
         */
        private List<LineUpListInfo> lineUpList;
        private int queueNum;
        /**
         * Gson matches by field name, so this reads the JSON key isCatch; renaming the field
         * breaks the mapping unless a SerializedName keeps the key.
         */
        private boolean isCatch;
        private boolean promiseFinish;
        private boolean share;
        private boolean superRecharge;
        private boolean needPayTips;
        /**
         * The one field with a setter; a value set here replaces the one received.
         */
        private int payDelayTimeOffset;
        private int promiseTotalCoins;
        private int promiseCurrentCoins;
        private String tips;
        private int coins;
        private Rule rule;
        private int delayTime;
        private boolean needTwoConfirmation;
        private int catchNum;
        private String toyPictureUrl;
        private String toyName;
        private String domainName;
        private String encourageShareTitle;
        private String encourageShareContent;

        public String getStatus() {
            return status;
        }

        public int getGameTime() {
            return gameTime;
        }

        public List<LineUpListInfo> getLineUpList() {
            return lineUpList;
        }

        public int getQueueNum() {
            return queueNum;
        }

        public boolean isCatch() {
            return isCatch;
        }

        public boolean isPromiseFinish() {
            return promiseFinish;
        }

        public boolean isShare() {
            return share;
        }

        public boolean isSuperRecharge() {
            return superRecharge;
        }

        public boolean isNeedPayTips() {
            return needPayTips;
        }

        public int getPayDelayTimeOffset() {
            return payDelayTimeOffset;
        }

        public void setPayDelayTimeOffset(int payDelayTimeOffset) {
            this.payDelayTimeOffset = payDelayTimeOffset;
        }

        public int getPromiseTotalCoins() {
            return promiseTotalCoins;
        }

        public int getPromiseCurrentCoins() {
            return promiseCurrentCoins;
        }

        public String getTips() {
            return tips;
        }

        public int getCoins() {
            return coins;
        }

        public Rule getRule() {
            return rule;
        }

        public int getDelayTime() {
            return delayTime;
        }

        public boolean isNeedTwoConfirmation() {
            return needTwoConfirmation;
        }

        public int getCatchNum() {
            return catchNum;
        }

        public String getToyPictureUrl() {
            return toyPictureUrl;
        }

        public String getToyName() {
            return toyName;
        }

        public String getDomainName() {
            return domainName;
        }

        public String getEncourageShareTitle() {
            return encourageShareTitle;
        }

        public String getEncourageShareContent() {
            return encourageShareContent;
        }
    }

    /**
     * The recharge offered after a miss: coins for a fee in cents.
     */
    public static class Rule {

        private int coins;
        /**
         * Cents, per the class note: a fee of 600 stands for 6.00, paid for the coins above.
         */
        private long fee;

        public int getCoins() {
            return coins;
        }

        public long getFee() {
            return fee;
        }
    }
}
