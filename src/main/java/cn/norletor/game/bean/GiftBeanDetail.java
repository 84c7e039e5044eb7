/*
 * Maps a gift shop item detail: texts, banner and description images, notices, and two style
 * lists, toySkuList of NewGoodsImgBean.LvToySkuListBean and skuList of SkuListBean. Each
 * SkuListBean reuses the keys name and exchangeQuantity that the outer object also has. Its fields
 * therefore carry an X suffix, and SerializedName maps them back.
 */
package cn.norletor.game.bean;

import cn.norletor.game.bean.notice.NoticeBoard;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gift shop item detail with its styles.
 */
public class GiftBeanDetail {

    private String desc1;
    private String desc2;
    private List<NewGoodsImgBean.LvToySkuListBean> toySkuList;
    private String descriptionImg;
    private List<String> bannerImgList;
    private List<NoticeBoard> notice;
    private List<SkuListBean> skuList;
    private String headImg;
    private int exchangeQuantity;
    private String name;
    private String giftType;

    public String getDesc1() {
        return desc1;
    }

    public String getDesc2() {
        return desc2;
    }

    public List<NewGoodsImgBean.LvToySkuListBean> getToySkuList() {
        return toySkuList;
    }

    public String getDescriptionImg() {
        return descriptionImg;
    }

    public List<String> getBannerImgList() {
        return bannerImgList;
    }

    public List<NoticeBoard> getNotice() {
        return notice;
    }

    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getExchangeQuantity() {
        return exchangeQuantity;
    }

    public String getName() {
        return name;
    }

    public String getGiftType() {
        return giftType;
    }

    public static class SkuListBean {

        private String showName;
        private long sku;
        /**
         * Without this annotation Gson would look for the key exchangeQuantityX and leave the
         * field zero.
         */
        @SerializedName("exchangeQuantity")
        private int exchangeQuantityX;
        /**
         * Gson reads the key isDefault from the field name; renaming the field changes the key it
         * expects.
         */
        private boolean isDefault;
        private String imagePath;
        /**
         * Maps the key name; without it the field would stay null.
         */
        @SerializedName("name")
        private String nameX;

        public String getShowName() {
            return showName;
        }

        public long getSku() {
            return sku;
        }

        public int getExchangeQuantityX() {
            return exchangeQuantityX;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getNameX() {
            return nameX;
        }
    }
}
