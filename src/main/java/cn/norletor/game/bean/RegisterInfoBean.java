/*
 * Holds a list of catch records, each with the catcher's avatar, user name and catch time as
 * strings.
 */
package cn.norletor.game.bean;

import java.util.List;

/**
 * A room's catch records.
 */
public class RegisterInfoBean {

    private List<CathRecordBean> cathRecord;

    public List<CathRecordBean> getCathRecord() {
        return cathRecord;
    }

    public static class CathRecordBean {

        private String headImg;
        private String userName;
        /**
         * Kept as a string, so any parsing or formatting of the time is left to the reader.
         */
        private String catchTime;

        public String getHeadImg() {
            return headImg;
        }

        public String getUserName() {
            return userName;
        }

        public String getCatchTime() {
            return catchTime;
        }
    }
}
