/*
 * Collects the values shown on a rank share card. Rank name, rank, pro rank, pro name and time
 * have setters, so callers can fill or override them after the object is built. Register days, toy
 * count, rank total, slogan and the QR code tips and address have getters only.
 */
package cn.norletor.game.bean;

/**
 * Content of the rank share card.
 */
public class RankShareContent {

    private String rankName;
    /**
     * Plain ints default to 0, so an unset rank cannot be told apart from a rank of 0.
     */
    private int rank;
    private int proRank;
    private String proName;
    private String time;
    private int registerDays;
    private int toyNum;
    /**
     * Also a plain int that reads as 0 when unset.
     */
    private int rankTotal;
    private String slogan;
    private String qrCodeTips;
    private String qrCodeUrl;

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getProRank() {
        return proRank;
    }

    public void setProRank(int proRank) {
        this.proRank = proRank;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getRegisterDays() {
        return registerDays;
    }

    public int getToyNum() {
        return toyNum;
    }

    public int getRankTotal() {
        return rankTotal;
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
}
