package cn.norletor.game.bean;

/**
 * Room socket message "ST": whether a game can start.
 */
public class HomeStatusSocketInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String status;

        public String getStatus() {
            return status;
        }
    }
}
