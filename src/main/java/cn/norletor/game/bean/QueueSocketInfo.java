/*
 * Wraps the queue in a DataBean holding the queued users in order and a separate queueNum count.
 */
package cn.norletor.game.bean;

import java.util.List;

/**
 * Room socket message "LI": the queue.
 */
public class QueueSocketInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<LineUpListInfo> lineUpList;
        /**
         * Stored apart from lineUpList, so nothing here makes it equal that list's size.
         */
        private int queueNum;

        public List<LineUpListInfo> getLineUpList() {
            return lineUpList;
        }

        public int getQueueNum() {
            return queueNum;
        }
    }
}
