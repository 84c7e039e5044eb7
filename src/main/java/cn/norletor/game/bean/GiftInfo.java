/*
 * Holds one paged gift-record response. A result code and description sit at the top, with a
 * DataBean carrying paging counters, a list of GiftBean records and a list of NoticeBoard entries;
 * each record holds a nested GiftData for the gift item. Every type here is a mutable holder:
 * getters return the stored field as is and setters overwrite it, with no checks, copying or
 * derived values. Lists passed in or read out are the same instances the caller holds. Fields stay
 * null, zero or false until a setter runs.
 */
package cn.norletor.game.bean;

import cn.norletor.game.bean.notice.NoticeBoard;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable is declared on the outer class and on each nested class, so the whole tree can go
 * through Java serialization. That only succeeds if the NoticeBoard elements and the Object-typed
 * fields of GiftBean hold serializable values at run time.
 */
public class GiftInfo implements Serializable {

    /**
     * Null until setData is called, so callers reading paging values or items must check it first.
     */
    private DataBean data;
    private String description;
    /**
     * Primitive int, so an unset result reads as 0 and cannot be told apart from a real 0.
     */
    private int result;

    public DataBean getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public int getResult() {
        return result;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * total, pageSize, page and maxPage are stored independently and never checked against each
     * other or against items.size(). Keep them consistent when building one by hand, for example
     * page 2 of maxPage 3 with pageSize 10.
     */
    public static class DataBean implements Serializable {

        private int total;
        private int pageSize;
        private int times;
        private int page;
        private int maxPage;
        /**
         * Both lists may be null. getItems and getNotice return the stored reference, so adding or
         * removing through it changes this bean.
         */
        private List<GiftBean> items;
        private List<NoticeBoard> notice;

        public int getTotal() {
            return total;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTimes() {
            return times;
        }

        public int getPage() {
            return page;
        }

        public int getMaxPage() {
            return maxPage;
        }

        public List<GiftBean> getItems() {
            return items;
        }

        public List<NoticeBoard> getNotice() {
            return notice;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setMaxPage(int maxPage) {
            this.maxPage = maxPage;
        }

        public void setItems(List<GiftBean> items) {
            this.items = items;
        }

        public void setNotice(List<NoticeBoard> notice) {
            this.notice = notice;
        }
    }

    /**
     * One gift record combining recipient contact fields, delivery details and the nested
     * GiftData. Nothing here ties logisticState, status or virtualGift to which delivery fields
     * are filled in.
     */
    public static class GiftBean implements Serializable {

        /**
         * receiver, phone and address are free-text Strings with no format or length check.
         */
        private String orderNo;
        private int lvUserId;
        private int lvAppId;
        private int lvWarehouseId;
        /**
         * createdby, updatedby, lvExpressId and updated are typed Object, so any value can be
         * stored and readers must check with instanceof before casting.
         */
        private Object createdby;
        private Object updatedby;
        private String receiver;
        private String phone;
        private String address;
        private String express;
        private String waybillNo;
        private String oddNo;
        /**
         * A plain int with no range defined here; 0 is both the unset default and whatever a real
         * state 0 would mean.
         */
        private int logisticState;
        private Object lvExpressId;
        /**
         * long, unlike the int ids above, so it can hold values past Integer.MAX_VALUE
         * (2147483647) without overflow.
         */
        private long lvExpressWaybillId;
        private String expressName;
        private String acceptStation;
        private int integral;
        /**
         * Primitive boolean that reads false when never set. changeAddress below is a boxed
         * Boolean that stays null instead, giving it three states: null, true and false.
         */
        private boolean virtualGift;
        private String virtualLogisticUrl;
        private String type;
        private String status;
        private String changeAddressUrl;
        private Boolean changeAddress;
        /**
         * Kept as a String, not a date type, so no parsing or format check happens on set or get.
         */
        private String created;
        private Object updated;
        private GiftData gift;

        public String getOrderNo() {
            return orderNo;
        }

        public int getLvUserId() {
            return lvUserId;
        }

        public int getLvAppId() {
            return lvAppId;
        }

        public int getLvWarehouseId() {
            return lvWarehouseId;
        }

        public Object getCreatedby() {
            return createdby;
        }

        public Object getUpdatedby() {
            return updatedby;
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

        public String getExpress() {
            return express;
        }

        public String getWaybillNo() {
            return waybillNo;
        }

        public String getOddNo() {
            return oddNo;
        }

        public int getLogisticState() {
            return logisticState;
        }

        public Object getLvExpressId() {
            return lvExpressId;
        }

        public long getLvExpressWaybillId() {
            return lvExpressWaybillId;
        }

        public String getExpressName() {
            return expressName;
        }

        public String getAcceptStation() {
            return acceptStation;
        }

        public int getIntegral() {
            return integral;
        }

        public boolean isVirtualGift() {
            return virtualGift;
        }

        public String getVirtualLogisticUrl() {
            return virtualLogisticUrl;
        }

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        public String getChangeAddressUrl() {
            return changeAddressUrl;
        }

        /**
         * Returns the boxed value. Using it directly in an if, or assigning it to a boolean,
         * throws NullPointerException when it was never set.
         */
        public Boolean getChangeAddress() {
            return changeAddress;
        }

        public String getCreated() {
            return created;
        }

        public Object getUpdated() {
            return updated;
        }

        public GiftData getGift() {
            return gift;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setLvUserId(int lvUserId) {
            this.lvUserId = lvUserId;
        }

        public void setLvAppId(int lvAppId) {
            this.lvAppId = lvAppId;
        }

        public void setLvWarehouseId(int lvWarehouseId) {
            this.lvWarehouseId = lvWarehouseId;
        }

        public void setCreatedby(Object createdby) {
            this.createdby = createdby;
        }

        public void setUpdatedby(Object updatedby) {
            this.updatedby = updatedby;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setExpress(String express) {
            this.express = express;
        }

        public void setWaybillNo(String waybillNo) {
            this.waybillNo = waybillNo;
        }

        public void setOddNo(String oddNo) {
            this.oddNo = oddNo;
        }

        public void setLogisticState(int logisticState) {
            this.logisticState = logisticState;
        }

        public void setLvExpressId(Object lvExpressId) {
            this.lvExpressId = lvExpressId;
        }

        public void setLvExpressWaybillId(long lvExpressWaybillId) {
            this.lvExpressWaybillId = lvExpressWaybillId;
        }

        public void setExpressName(String expressName) {
            this.expressName = expressName;
        }

        public void setAcceptStation(String acceptStation) {
            this.acceptStation = acceptStation;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public void setVirtualGift(boolean virtualGift) {
            this.virtualGift = virtualGift;
        }

        public void setVirtualLogisticUrl(String virtualLogisticUrl) {
            this.virtualLogisticUrl = virtualLogisticUrl;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setChangeAddressUrl(String changeAddressUrl) {
            this.changeAddressUrl = changeAddressUrl;
        }

        public void setChangeAddress(Boolean changeAddress) {
            this.changeAddress = changeAddress;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setUpdated(Object updated) {
            this.updated = updated;
        }

        public void setGift(GiftData gift) {
            this.gift = gift;
        }

        /**
         * Gift item attached to a record. lvUserGiftId is a String while the GiftBean ids are
         * ints, so comparing them needs an explicit conversion.
         */
        public static class GiftData implements Serializable {

            private String giftName;
            private String giftHeadImg;
            private String lvUserGiftId;
            /**
             * Reads 0 when never set; no minimum or maximum is enforced.
             */
            private int num;

            public String getGiftName() {
                return giftName;
            }

            public String getGiftHeadImg() {
                return giftHeadImg;
            }

            public String getLvUserGiftId() {
                return lvUserGiftId;
            }

            public int getNum() {
                return num;
            }

            public void setGiftName(String giftName) {
                this.giftName = giftName;
            }

            public void setGiftHeadImg(String giftHeadImg) {
                this.giftHeadImg = giftHeadImg;
            }

            public void setLvUserGiftId(String lvUserGiftId) {
                this.lvUserGiftId = lvUserGiftId;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
