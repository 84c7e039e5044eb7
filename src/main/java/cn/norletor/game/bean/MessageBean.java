/*
 * Pairs a service string with a nested DataBean that holds the sender, avatar, message text and
 * toy name and picture; both can only be read.
 */
package cn.norletor.game.bean;

/**
 * Room socket message "BO": a chat line, or a catch ("catched" service).
 */
public class MessageBean {

    private DataBean data;
    private String service;

    public DataBean getData() {
        return data;
    }

    public String getService() {
        return service;
    }

    /**
     * One payload shape serves every service value, so any field a message does not fill stays
     * null and readers should check for it.
     */
    public static class DataBean {

        private String message;
        private String user;
        private String headImg;
        private String toyName;
        private String toyPicture;

        public String getMessage() {
            return message;
        }

        public String getUser() {
            return user;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getToyName() {
            return toyName;
        }

        public String getToyPicture() {
            return toyPicture;
        }
    }
}
