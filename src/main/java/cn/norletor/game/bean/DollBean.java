/*
 * Maps the backpack replies onto one shape: a page of toys, the split of a selection into enough,
 * sold-out and not-enough stock, the send-check lists and notices. ToysDataBean serves as a caught
 * toy, an order, a gift or an exchange record depending on which list holds it, so most of its
 * fields are null or zero in any one role. Its few setters hold local state: the select flag, the
 * chosen style and the count. The style and caught-toy id types match CatchIdBean's two fields.
 */
package cn.norletor.game.bean;

import cn.norletor.game.bean.notice.NoticeBoard;

import java.io.Serializable;
import java.util.List;

/**
 * Backpack reply: a page of toys by status, and the stock/send checks over a selection.
 */
public class DollBean implements Serializable {

    /**
     * Ids sitting beside enoughToys, which carries the full records; sellOutToys and notEnoughToys
     * hold the rest of the checked selection.
     */
    private List<Long> enoughIds;
    private List<ToysDataBean> enoughToys;
    private List<ToysDataBean> sellOutToys;
    private List<ToysDataBean> notEnoughToys;
    private List<ToysDataBean> toys;
    private boolean showDeDescription;
    private String deDescription;
    private List<ToysDataBean> lvUserPresentations;
    private List<ToysDataBean> exchangeRecords;
    private List<NoticeBoard> notice;
    /**
     * The send check splits the selection: noCheckToyList and checkToyList hold records, checkMsg
     * the message, and lvUserCatchedToyIds the ids as Long.
     */
    private List<ToysDataBean> noCheckToyList;
    private List<Long> lvUserCatchedToyIds;
    private List<ToysDataBean> checkToyList;
    private String lastReceiveTime;
    private String checkMsg;

    public List<Long> getEnoughIds() {
        return enoughIds;
    }

    public List<ToysDataBean> getEnoughToys() {
        return enoughToys;
    }

    public List<ToysDataBean> getSellOutToys() {
        return sellOutToys;
    }

    public List<ToysDataBean> getNotEnoughToys() {
        return notEnoughToys;
    }

    public List<ToysDataBean> getToys() {
        return toys;
    }

    public boolean isShowDeDescription() {
        return showDeDescription;
    }

    public String getDeDescription() {
        return deDescription;
    }

    public List<ToysDataBean> getLvUserPresentations() {
        return lvUserPresentations;
    }

    public List<ToysDataBean> getExchangeRecords() {
        return exchangeRecords;
    }

    public List<NoticeBoard> getNotice() {
        return notice;
    }

    public List<ToysDataBean> getNoCheckToyList() {
        return noCheckToyList;
    }

    public List<Long> getLvUserCatchedToyIds() {
        return lvUserCatchedToyIds;
    }

    public List<ToysDataBean> getCheckToyList() {
        return checkToyList;
    }

    public String getLastReceiveTime() {
        return lastReceiveTime;
    }

    public String getCheckMsg() {
        return checkMsg;
    }

    /**
     * One caught toy, or one order / gift / exchange record holding toys.
     */
    public static class ToysDataBean implements Serializable {

        /**
         * Checked state of a list item, changed through setSelect; as a plain field it is
         * serialized along with the rest when the bean is passed on.
         */
        private boolean select;
        /**
         * The chosen style; setLvToySkuId and setSkuName let a style pick overwrite the received
         * values, and the long type matches CatchIdBean's lvToySkuId.
         */
        private long lvToySkuId;
        private String skuName;
        private int exchangeCoins;
        /**
         * A String flag, not a boolean, so callers compare its text.
         */
        private String pauseExchange;
        /**
         * Kept as a long, unlike created and exchangeTime, which stay Strings.
         */
        private long autoExchangeTime;
        /**
         * An int, matching CatchIdBean's constructor, so it can be passed there without a cast.
         */
        private int lvUserCatchedToyId;
        private long lvToyId;
        private String imgUrl;
        /**
         * Nested toys for a record that groups several; each ToysBean also lists its own styles.
         */
        private List<ToysBean> toys;
        private String sku;
        private String toyPictureUrl;
        private String toyName;
        /**
         * Has a setter, so a count changed locally replaces the received one.
         */
        private int num;
        private String orderNo;
        private String created;
        private String receiver;
        private String phone;
        private String address;
        private String notCheckMsg;
        private String tips;
        /**
         * Kept as text; logisticsNo and logisticsCompany carry the shipping details beside it.
         */
        private String status;
        private String logisticsNo;
        private String logisticsCompany;
        private String toyPicture;
        private String exchangeTime;
        private int integral;
        private String autoExchangeMsg;
        private boolean autoExchange;
        private List<String> tipList;
        /**
         * Tells whether this toy's style may be picked; setLvToySkuId does not consult it.
         */
        private boolean canSelectSku;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public long getLvToySkuId() {
            return lvToySkuId;
        }

        public void setLvToySkuId(long lvToySkuId) {
            this.lvToySkuId = lvToySkuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public int getExchangeCoins() {
            return exchangeCoins;
        }

        public String getPauseExchange() {
            return pauseExchange;
        }

        public long getAutoExchangeTime() {
            return autoExchangeTime;
        }

        public int getLvUserCatchedToyId() {
            return lvUserCatchedToyId;
        }

        public long getLvToyId() {
            return lvToyId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public List<ToysBean> getToys() {
            return toys;
        }

        public String getSku() {
            return sku;
        }

        public String getToyPictureUrl() {
            return toyPictureUrl;
        }

        public String getToyName() {
            return toyName;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getCreated() {
            return created;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getNotCheckMsg() {
            return notCheckMsg;
        }

        public String getTips() {
            return tips;
        }

        public String getStatus() {
            return status;
        }

        public String getLogisticsNo() {
            return logisticsNo;
        }

        public String getLogisticsCompany() {
            return logisticsCompany;
        }

        public String getToyPicture() {
            return toyPicture;
        }

        public String getExchangeTime() {
            return exchangeTime;
        }

        public int getIntegral() {
            return integral;
        }

        public String getAutoExchangeMsg() {
            return autoExchangeMsg;
        }

        public boolean isAutoExchange() {
            return autoExchange;
        }

        public List<String> getTipList() {
            return tipList;
        }

        public boolean isCanSelectSku() {
            return canSelectSku;
        }

        /**
         * Serializable like its outer class, and its style list reuses DollStyleBean.ToyBean,
         * which is Serializable too, so a ToysDataBean can be written out whole.
         */
        public static class ToysBean implements Serializable {

            private List<DollStyleBean.ToyBean> toySkuDTOList;
            private String toyPictureUrl;
            private String toyName;
            private int num;

            public List<DollStyleBean.ToyBean> getToySkuDTOList() {
                return toySkuDTOList;
            }

            public String getToyPictureUrl() {
                return toyPictureUrl;
            }

            public String getToyName() {
                return toyName;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
