/*
 * Holds the postage payment reply in DataBean. It has a free flag, tradeType to pick the payment
 * channel, and a field set for each channel: the Alipay order string, the WeChat Pay request parts
 * or the SwiftPass token. The outer class has no fields.
 */
package cn.norletor.game.bean;

public class ExprssPayBean {

    /**
     * Postage order: free, or the Alipay order string / WeChat Pay request / SwiftPass token by tradeType.
     */
    public static class DataBean {

        private boolean free;
        private String tradeType;
        private String orderParam;
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String sign;
        /**
         * Gson reads the JSON key token_id from the field name, so renaming the field breaks
         * parsing.
         */
        private String token_id;

        public boolean isFree() {
            return free;
        }

        public String getTradeType() {
            return tradeType;
        }

        public String getOrderParam() {
            return orderParam;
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

        public String getToken_id() {
            return token_id;
        }
    }
}
