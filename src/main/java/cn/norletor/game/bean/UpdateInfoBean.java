/*
 * Wraps an update-check result in DataBean: an update flag string, a force int, the version, a
 * title, tips text and a download address.
 */
package cn.norletor.game.bean;

public class UpdateInfoBean {

    /**
     * update "1" means a newer version; force 0 lets the user skip it.
     */
    public static class DataBean {

        private String update;
        /**
         * An int, unlike update, which is a string, so force is compared with 0 and update with
         * the string "1".
         */
        private int force;
        private String version;
        private String title;
        private String tips;
        private String downloadaddress;

        public String getUpdate() {
            return update;
        }

        public int getForce() {
            return force;
        }

        public String getVersion() {
            return version;
        }

        public String getTitle() {
            return title;
        }

        public String getTips() {
            return tips;
        }

        public String getDownloadaddress() {
            return downloadaddress;
        }
    }
}
