/*
 * Holds a list of game records plus an isChange flag string. Each record carries a consumption id,
 * a status, the toy's picture and name, a creation time, an appeal flag, handling remarks, a list
 * of handling results and a canPlay string.
 */
package cn.norletor.game.bean.complain;

import java.util.List;

/**
 * Game records; isChange "Y" marks news.
 */
public class GameRegisterBean {

    private List<RecordsBean> records;
    private String isChange;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getIsChange() {
        return isChange;
    }

    public static class RecordsBean {

        /**
         * An int id, while most ids in these beans are longs.
         */
        private int lvUserComsumptionId;
        private String status;
        private String toyPictureUrl;
        private String toyName;
        private String created;
        /**
         * Primitive boolean, so an unset appeal reads as false; canPlay below is a string and must
         * be checked by string comparison instead.
         */
        private boolean appeal;
        private String handleRemarks;
        /**
         * Several handling results as separate strings, kept beside the single handleRemarks text.
         */
        private List<String> handleResult;
        private String canPlay;

        public int getLvUserComsumptionId() {
            return lvUserComsumptionId;
        }

        public String getStatus() {
            return status;
        }

        public String getToyPictureUrl() {
            return toyPictureUrl;
        }

        public String getToyName() {
            return toyName;
        }

        public String getCreated() {
            return created;
        }

        public boolean isAppeal() {
            return appeal;
        }

        public String getHandleRemarks() {
            return handleRemarks;
        }

        public List<String> getHandleResult() {
            return handleResult;
        }

        public String getCanPlay() {
            return canPlay;
        }
    }
}
