/*
 * Holds the invite card reply: the user's head image and name, slogan, QR code, the invited users
 * with a status each, and two coin counts. Only headImg and name have setters, so those are the
 * fields a caller can replace after parsing.
 */
package cn.norletor.game.bean;

import java.util.List;

/**
 * Content of the invite-a-friend share card.
 */
public class InviteContent {

    private String headImg;
    private String name;
    private int coins;
    private String slogan;
    private String qrCodeTips;
    private String qrCodeUrl;
    private List<InviteUser> inviteUsers;
    /**
     * Separate from coins; nothing here derives one from the other.
     */
    private int coinsTotal;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCoins() {
        return coins;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getQrCodeTips() {
        return qrCodeTips;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public List<InviteUser> getInviteUsers() {
        return inviteUsers;
    }

    public int getCoinsTotal() {
        return coinsTotal;
    }

    public static class InviteUser {

        private String headImg;
        /**
         * An int code with no named constants here.
         */
        private int status;

        public String getHeadImg() {
            return headImg;
        }

        public int getStatus() {
            return status;
        }
    }
}
