/*
 * Holds a recharge order reply in DataBean, whose tradeType tells which of its fields apply:
 * orderParam, the WeChat Pay request parts, or token_id. It mirrors ExprssPayBean.DataBean without
 * the free flag.
 */
package cn.norletor.game.bean;

public class GetUnifiedorderInfo {

    /**
     * Recharge order: the Alipay order string, WeChat Pay request or SwiftPass token by tradeType.
     */
    public static class DataBean {

        private String tradeType;
        private String orderParam;
        /**
         * The field name is the JSON key, so the underscore stays.
         */
        private String token_id;
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        /**
         * A String here, as in ExprssPayBean.
         */
        private String timeStamp;
        private String sign;

        public String getTradeType() {
            return tradeType;
        }

        public String getOrderParam() {
            return orderParam;
        }

        public String getToken_id() {
            return token_id;
        }

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
