/*
 * Describes one toy as plain stored data: price figures (coins, integral and a nullable
 * marketPrice), a name, and links for a picture, a description image, a video and a detail page.
 * It also holds a list of SKU entries, each tied back by its own lvToyId. No accessor transforms
 * anything, and nothing checks that each SKU's lvToyId matches the outer one. The class does not
 * implement Serializable.
 */
package cn.norletor.game.bean;

import java.util.List;

public class NewGoodsImgBean {

    private int coins;
    private String name;
    private int integral;
    private int lvToyId;
    private String descriptionVideo;
    private String toyDetailUrl;
    /**
     * Boxed Long, so it is null when never set, whereas coins and integral are primitive ints that
     * read 0. Unboxing a null marketPrice throws NullPointerException.
     */
    private Long marketPrice;
    /**
     * toyPicture, descriptionImg, descriptionVideo and toyDetailUrl are kept as raw Strings with
     * no URL parsing or validation.
     */
    private String toyPicture;
    private String descriptionImg;
    /**
     * Returned by reference and may be null or empty.
     */
    private List<LvToySkuListBean> lvToySkuList;

    public int getCoins() {
        return coins;
    }

    public String getName() {
        return name;
    }

    public int getIntegral() {
        return integral;
    }

    public int getLvToyId() {
        return lvToyId;
    }

    public String getDescriptionVideo() {
        return descriptionVideo;
    }

    public String getToyDetailUrl() {
        return toyDetailUrl;
    }

    public Long getMarketPrice() {
        return marketPrice;
    }

    public String getToyPicture() {
        return toyPicture;
    }

    public String getDescriptionImg() {
        return descriptionImg;
    }

    public List<LvToySkuListBean> getLvToySkuList() {
        return lvToySkuList;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setLvToyId(int lvToyId) {
        this.lvToyId = lvToyId;
    }

    public void setDescriptionVideo(String descriptionVideo) {
        this.descriptionVideo = descriptionVideo;
    }

    public void setToyDetailUrl(String toyDetailUrl) {
        this.toyDetailUrl = toyDetailUrl;
    }

    public void setMarketPrice(Long marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setToyPicture(String toyPicture) {
        this.toyPicture = toyPicture;
    }

    public void setDescriptionImg(String descriptionImg) {
        this.descriptionImg = descriptionImg;
    }

    public void setLvToySkuList(List<LvToySkuListBean> lvToySkuList) {
        this.lvToySkuList = lvToySkuList;
    }

    /**
     * One variant of the toy: lvToySkuId identifies the variant itself and lvToyId links it to a
     * toy, both read as int.
     */
    public static class LvToySkuListBean {

        private String created;
        private String skuCode;
        private String isactive;
        private String skuName;
        private int lvToyId;
        private String skuPicture;
        private int lvToySkuId;
        /**
         * updated is Object-typed and created is a String, so neither is parsed as a date here.
         */
        private Object updated;

        public String getCreated() {
            return created;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public String getSkuName() {
            return skuName;
        }

        public int getLvToyId() {
            return lvToyId;
        }

        public String getSkuPicture() {
            return skuPicture;
        }

        public int getLvToySkuId() {
            return lvToySkuId;
        }

        public Object getUpdated() {
            return updated;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public void setLvToyId(int lvToyId) {
            this.lvToyId = lvToyId;
        }

        public void setSkuPicture(String skuPicture) {
            this.skuPicture = skuPicture;
        }

        public void setLvToySkuId(int lvToySkuId) {
            this.lvToySkuId = lvToySkuId;
        }

        public void setUpdated(Object updated) {
            this.updated = updated;
        }
    }
}
