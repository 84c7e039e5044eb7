/*
 * Carries a fee string, a coin count, a title and two ids, one for a commission rule and one for a
 * sign-in.
 */
package cn.norletor.game.bean;

/**
 * A reward to receive (commission rule or sign-in).
 */
public class ReceiveBean {

    private String fee;
    private int coins;
    /**
     * Both ids are primitive longs, so an absent id reads as 0, never null.
     */
    private long lvUserCommisionRuleId;
    private long lvUserSignId;
    private String title;

    public String getFee() {
        return fee;
    }

    public int getCoins() {
        return coins;
    }

    public long getLvUserCommisionRuleId() {
        return lvUserCommisionRuleId;
    }

    public long getLvUserSignId() {
        return lvUserSignId;
    }

    public String getTitle() {
        return title;
    }
}
