/*
 * Describes one track step by station text, date, time and status, all kept as strings, so
 * formatting is left to readers.
 */
package cn.norletor.game.bean.logistic;

/**
 * One step of a parcel's track.
 */
public class LogisticTrade {

    private String acceptStation;
    private String date;
    private String time;
    private String status;

    public String getAcceptStation() {
        return acceptStation;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }
}
