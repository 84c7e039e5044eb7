/*
 * Describes one prop ticket with its name, description, picture, function code and coupon code,
 * plus an expiry time string and a separate expire flag.
 */
package cn.norletor.game.bean;

/**
 * One prop ticket; propSENum is the count of style-pick tickets.
 */
public class TicketBean {

    /**
     * Plain int, so a missing count reads as 0.
     */
    private int propSENum;
    private String propsName;
    private String propsDescription;
    private String expireTime;
    /**
     * The flag and expireTime are independent fields; nothing here derives one from the other.
     */
    private boolean expire;
    private String functionCode;
    private String propsPictureUrl;
    private String couponCode;

    public int getPropSENum() {
        return propSENum;
    }

    public String getPropsName() {
        return propsName;
    }

    public String getPropsDescription() {
        return propsDescription;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public boolean isExpire() {
        return expire;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public String getPropsPictureUrl() {
        return propsPictureUrl;
    }

    public String getCouponCode() {
        return couponCode;
    }
}
