/*
 * Holds one group of payment rules from a charge response: a type string plus a list of
 * LvUserPaymentRulesBean entries. Each entry describes one purchasable option with its coin count,
 * fee, sign-in reward settings, label and toy details. ChargeBeanContainer keeps a list of these
 * groups.
 */
package cn.norletor.game.bean;

import java.math.BigDecimal;
import java.util.List;

//返回值的 bean
public class ChargeBean {
    /**
     * Null until set, so callers iterating it need a null check.
     */
    private List<LvUserPaymentRulesBean> lvUserPaymentRules;
    private String type;

    public List<LvUserPaymentRulesBean> getLvUserPaymentRules() {
        return lvUserPaymentRules;
    }

    public String getType() {
        return type;
    }

    public void setLvUserPaymentRules(List<LvUserPaymentRulesBean> lvUserPaymentRules) {
        this.lvUserPaymentRules = lvUserPaymentRules;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Fields typed Object expose no type, so any code reading them must cast or check first; int
     * fields hold 0 when never set, which can't be told apart from a real zero.
     */
    public static class LvUserPaymentRulesBean {

        private int coins;//币数   value
        private Object created;
        private Object createdby;
        private int expireSignDay;//天数
        /**
         * BigDecimal keeps the amount exact, so prices add and compare without floating-point
         * rounding; it is null when unset.
         */
        private BigDecimal fee;//存储金额
        private Object isDefault;
        private Object isactive;
        private String labelName;//标签  下标
        private String labelPicture;//标签下标图片
        private Object lvPlatformId;
        private Object lvToyId;
        private Object lvUserPaymentId;
        /**
         * An int, while AndroidInterface.chargePay takes its rule id as a long; passing this value
         * there widens without loss.
         */
        private int lvUserPaymentRuleId;//id
        private String name;//名字  如iphone；
        private Object qPoint;
        private Object seq;
        /**
         * Together with signDay and expireSignDay this describes the sign-in reward; nothing in
         * this class checks their ranges or how they relate.
         */
        private int signCoins;//签到币值
        private int signDay;//签到天数
        private String toyName;
        private String toyPicture;
        private String type;
        private Object updated;
        private Object updatedby;


        public int getCoins() {
            return coins;
        }

        public Object getCreated() {
            return created;
        }

        public Object getCreatedby() {
            return createdby;
        }

        public int getExpireSignDay() {
            return expireSignDay;
        }

        public BigDecimal getFee() {
            return fee;
        }

        public Object getIsDefault() {
            return isDefault;
        }

        public Object getIsactive() {
            return isactive;
        }

        public String getLabelName() {
            return labelName;
        }

        public String getLabelPicture() {
            return labelPicture;
        }

        public Object getLvPlatformId() {
            return lvPlatformId;
        }

        public Object getLvToyId() {
            return lvToyId;
        }

        public Object getLvUserPaymentId() {
            return lvUserPaymentId;
        }

        public int getLvUserPaymentRuleId() {
            return lvUserPaymentRuleId;
        }

        public String getName() {
            return name;
        }

        /**
         * The accessors capitalise the field as QPoint; any tool that maps properties by accessor
         * names sees that spelling, not qPoint.
         */
        public Object getQPoint() {
            return qPoint;
        }

        public Object getSeq() {
            return seq;
        }

        public int getSignCoins() {
            return signCoins;
        }

        public int getSignDay() {
            return signDay;
        }

        public String getToyName() {
            return toyName;
        }

        public String getToyPicture() {
            return toyPicture;
        }

        public String getType() {
            return type;
        }

        public Object getUpdated() {
            return updated;
        }

        public Object getUpdatedby() {
            return updatedby;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public void setCreated(Object created) {
            this.created = created;
        }

        public void setCreatedby(Object createdby) {
            this.createdby = createdby;
        }

        public void setExpireSignDay(int expireSignDay) {
            this.expireSignDay = expireSignDay;
        }

        public void setFee(BigDecimal fee) {
            this.fee = fee;
        }

        public void setIsDefault(Object isDefault) {
            this.isDefault = isDefault;
        }

        public void setIsactive(Object isactive) {
            this.isactive = isactive;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public void setLabelPicture(String labelPicture) {
            this.labelPicture = labelPicture;
        }

        public void setLvPlatformId(Object lvPlatformId) {
            this.lvPlatformId = lvPlatformId;
        }

        public void setLvToyId(Object lvToyId) {
            this.lvToyId = lvToyId;
        }

        public void setLvUserPaymentId(Object lvUserPaymentId) {
            this.lvUserPaymentId = lvUserPaymentId;
        }

        public void setLvUserPaymentRuleId(int lvUserPaymentRuleId) {
            this.lvUserPaymentRuleId = lvUserPaymentRuleId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQPoint(Object qPoint) {
            this.qPoint = qPoint;
        }

        public void setSeq(Object seq) {
            this.seq = seq;
        }

        public void setSignCoins(int signCoins) {
            this.signCoins = signCoins;
        }

        public void setSignDay(int signDay) {
            this.signDay = signDay;
        }

        public void setToyName(String toyName) {
            this.toyName = toyName;
        }

        public void setToyPicture(String toyPicture) {
            this.toyPicture = toyPicture;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdated(Object updated) {
            this.updated = updated;
        }

        public void setUpdatedby(Object updatedby) {
            this.updatedby = updatedby;
        }
    }
}
