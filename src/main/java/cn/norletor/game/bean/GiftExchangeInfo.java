/*
 * Holds a page of gift shop entries: DataBean wraps the items, and each GiftExchangeBean carries a
 * gift's id, name, type, picture, labels and two quantities. GiftExchangeBean is Serializable,
 * which lets a single entry be passed on in a Bundle, while DataBean is not.
 */
package cn.norletor.game.bean;

import java.io.Serializable;
import java.util.List;

public class GiftExchangeInfo {

    public static class DataBean {

        private List<GiftExchangeBean> items;

        public List<GiftExchangeBean> getItems() {
            return items;
        }
    }

    public static class GiftExchangeBean implements Serializable {

        /**
         * The id is a String here, unlike the long ids of other replies.
         */
        private String lvGiftId;
        private int exchangeQuantity;
        private String name;
        private String giftType;
        private int quantity;
        private String headImg;
        private String labelPicture;
        private String centerLabelName;

        public String getLvGiftId() {
            return lvGiftId;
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

        public int getQuantity() {
            return quantity;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getLabelPicture() {
            return labelPicture;
        }

        public String getCenterLabelName() {
            return centerLabelName;
        }
    }
}
