package cn.norletor.game.bean;

/**
 * Room socket message "IG": the player now at the machine.
 */
public class GamePlayingSocketInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends LineUpListInfo {

        private String status;

        public String getStatus() {
            return status;
        }
    }
}
