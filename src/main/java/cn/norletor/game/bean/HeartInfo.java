package cn.norletor.game.bean;

/**
 * Room socket heartbeat "HE"; data.time is the stamp the server echoes.
 */
public class HeartInfo {

    private String type;
    private DataBean data;

    public void setType(String type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private long time;

        public long getTime() {
            return time;
        }
    }
}
