/*
 * Plain Serializable holders for a banner response, so instances can be put into an Intent or
 * Bundle. BannerInfo carries a result code, a description and a list of NewBannerBean entries,
 * each giving image and link fields plus start and end times. BannerBean is a second, separate
 * entry shape that BannerInfo's list does not use.
 */
package cn.norletor.game.bean;

import java.io.Serializable;
import java.util.List;

public class BannerInfo implements Serializable {
    private List<NewBannerBean> data;
    private String description;
    /**
     * Primitive, so an instance never given a value holds 0 rather than null.
     */
    private int result;

    /**
     * Returns the stored list reference directly; it is null until setData is called.
     */
    public List<NewBannerBean> getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public int getResult() {
        return result;
    }

    public void setData(List<NewBannerBean> data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public static class NewBannerBean implements Serializable {

        /**
         * Two link fields and two image fields are stored side by side; choosing between them is
         * left to the code that reads the entry.
         */
        private String appForwardUrl;
        /**
         * Start and end times are kept as raw strings; nothing here parses or compares them.
         */
        private String endTime;
        private String forwardImgUrl;
        private String forwardUrl;
        private String imgUrl;
        /**
         * An int here, while BannerBean keeps its id as a String, so ids from the two shapes can't
         * be compared directly.
         */
        private int lvBannerId;
        private String startTime;
        private String type;

        public String getAppForwardUrl() {
            return appForwardUrl;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getForwardImgUrl() {
            return forwardImgUrl;
        }

        public String getForwardUrl() {
            return forwardUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getLvBannerId() {
            return lvBannerId;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getType() {
            return type;
        }

        public void setAppForwardUrl(String appForwardUrl) {
            this.appForwardUrl = appForwardUrl;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setForwardImgUrl(String forwardImgUrl) {
            this.forwardImgUrl = forwardImgUrl;
        }

        public void setForwardUrl(String forwardUrl) {
            this.forwardUrl = forwardUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLvBannerId(int lvBannerId) {
            this.lvBannerId = lvBannerId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Unrelated to BannerInfo's data list, which holds only NewBannerBean; it has its own field
     * set, including an int typ.
     */
    public static class BannerBean implements Serializable {

        private String description;
        private String img;
        private String lvBannerId;
        private int typ;
        private String url;

        public String getDescription() {
            return description;
        }

        public String getImg() {
            return img;
        }

        public String getLvBannerId() {
            return lvBannerId;
        }

        public int getTyp() {
            return typ;
        }

        public String getUrl() {
            return url;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLvBannerId(String lvBannerId) {
            this.lvBannerId = lvBannerId;
        }

        public void setTyp(int typ) {
            this.typ = typ;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
