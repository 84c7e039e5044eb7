/*
 * Pairs an int result code and a description string with a nested DataBean that holds a user's
 * account values, such as coins, ids, URLs and display flags. Both the outer and the nested class
 * are plain mutable beans whose getters and setters do no checking. Both implement Serializable,
 * so a UserInfo and its data can be serialized as one object graph.
 */
package cn.norletor.game.bean;

import java.io.Serializable;

public class UserInfo
        implements Serializable {
    /**
     * Null until setData is called. getData returns the stored instance itself, so edits to it
     * change this UserInfo's data.
     */
    private DataBean data;

    private String description;

    /**
     * Primitive, so a result that was never set reads as 0, the same as an explicit 0.
     */
    private int result;

    public DataBean getData() {
        return this.data;
    }

    public String getDescription() {
        return this.description;
    }

    public int getResult() {
        return this.result;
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
     * Static nested, so it can be created and serialized without an outer UserInfo. Its
     * Serializable marker lets a UserInfo with non-null data be written without
     * NotSerializableException.
     */
    public static class DataBean
            implements Serializable {
        private String appName;
        private String billUrl;
        private int coins;
        /**
         * Held as an uninterpreted string; nothing here parses it or checks its format.
         */
        private String created;
        private String fansQrCode;
        private String gameUrl;
        /**
         * Boolean properties use is-prefixed getters, so under JavaBeans naming this is the
         * property hasNewProps, read through isHasNewProps.
         */
        private boolean hasNewProps;
        private boolean hasNewToy;
        private String headImg;
        /**
         * Numeric counters default to 0 when never set, so a 0 here may mean either absent or
         * zero.
         */
        private int integral;

        private String inviteCode;
        /**
         * Ids are long, so a value beyond the int range, such as 3000000000, fits without
         * overflow.
         */
        private long lvPlatformId;
        private long lvUserId;
        private String name;
        private boolean newUser;
        /**
         * The only floating-point field; a value like 0.1 is held as the nearest double, not
         * exactly.
         */
        private double paymentAmount;
        private String paymentUrl;
        private String phone;
        private boolean present;
        private String reportUrl;
        private String serviceQrcodeUrl;
        private boolean showNewRedPacket;
        private boolean showServiceQr;
        private boolean showTutorial;
        private int toyDeposit;
        private int toyTotal;
        private int userPropNum;
        private String userUrl;

        public String getAppName() {
            return this.appName;
        }

        public String getBillUrl() {
            return this.billUrl;
        }

        public int getCoins() {
            return this.coins;
        }

        public String getCreated() {
            return this.created;
        }

        public String getFansQrCode() {
            return this.fansQrCode;
        }

        public String getGameUrl() {
            return this.gameUrl;
        }

        public String getHeadImg() {
            return this.headImg;
        }

        public int getIntegral() {
            return this.integral;
        }

        public String getInviteCode() {
            return this.inviteCode;
        }

        public long getLvPlatformId() {
            return this.lvPlatformId;
        }

        public long getLvUserId() {
            return this.lvUserId;
        }

        public String getName() {
            return this.name;
        }

        public double getPaymentAmount() {
            return this.paymentAmount;
        }

        public String getPaymentUrl() {
            return this.paymentUrl;
        }

        public String getPhone() {
            return this.phone;
        }

        public String getReportUrl() {
            return this.reportUrl;
        }

        public String getServiceQrcodeUrl() {
            return this.serviceQrcodeUrl;
        }

        public int getToyDeposit() {
            return this.toyDeposit;
        }

        public int getToyTotal() {
            return this.toyTotal;
        }

        public int getUserPropNum() {
            return this.userPropNum;
        }

        public String getUserUrl() {
            return this.userUrl;
        }

        /**
         * Each is-getter returns false for a flag that was never set, because boolean fields
         * default to false.
         */
        public boolean isHasNewProps() {
            return this.hasNewProps;
        }

        public boolean isHasNewToy() {
            return this.hasNewToy;
        }

        public boolean isNewUser() {
            return this.newUser;
        }

        public boolean isPresent() {
            return this.present;
        }

        public boolean isShowNewRedPacket() {
            return this.showNewRedPacket;
        }

        public boolean isShowServiceQr() {
            return this.showServiceQr;
        }

        public boolean isShowTutorial() {
            return this.showTutorial;
        }

        /**
         * Setters assign without validation; passing null to a String setter clears that field.
         */
        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setBillUrl(String billUrl) {
            this.billUrl = billUrl;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setFansQrCode(String fansQrCode) {
            this.fansQrCode = fansQrCode;
        }

        public void setGameUrl(String gameUrl) {
            this.gameUrl = gameUrl;
        }

        public void setHasNewProps(boolean hasNewProps) {
            this.hasNewProps = hasNewProps;
        }

        public void setHasNewToy(boolean hasNewToy) {
            this.hasNewToy = hasNewToy;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public void setLvPlatformId(long lvPlatformId) {
            this.lvPlatformId = lvPlatformId;
        }

        public void setLvUserId(long lvUserId) {
            this.lvUserId = lvUserId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNewUser(boolean newUser) {
            this.newUser = newUser;
        }

        public void setPaymentAmount(double paymentAmount) {
            this.paymentAmount = paymentAmount;
        }

        public void setPaymentUrl(String paymentUrl) {
            this.paymentUrl = paymentUrl;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPresent(boolean present) {
            this.present = present;
        }

        public void setReportUrl(String reportUrl) {
            this.reportUrl = reportUrl;
        }

        public void setServiceQrcodeUrl(String serviceQrcodeUrl) {
            this.serviceQrcodeUrl = serviceQrcodeUrl;
        }

        public void setShowNewRedPacket(boolean showNewRedPacket) {
            this.showNewRedPacket = showNewRedPacket;
        }

        public void setShowServiceQr(boolean showServiceQr) {
            this.showServiceQr = showServiceQr;
        }

        public void setShowTutorial(boolean showTutorial) {
            this.showTutorial = showTutorial;
        }

        public void setToyDeposit(int toyDeposit) {
            this.toyDeposit = toyDeposit;
        }

        public void setToyTotal(int toyTotal) {
            this.toyTotal = toyTotal;
        }

        public void setUserPropNum(int userPropNum) {
            this.userPropNum = userPropNum;
        }

        public void setUserUrl(String userUrl) {
            this.userUrl = userUrl;
        }
    }

}
