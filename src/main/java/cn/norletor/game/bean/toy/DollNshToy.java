/*
 * Describes one shipped order: an address-change link and flag, a waybill id, the courier name and
 * number, the parcel state and latest station, the creation time, the order number, the receiver's
 * contact details and the toys. Each toy has a count and a list of chosen styles.
 */
package cn.norletor.game.bean.toy;

import java.util.List;

/**
 * One shipped order with its parcel state; logisticState is null before it is sent.
 */
public class DollNshToy {

    private String changeAddressUrl;
    /**
     * Primitive long, so an unset waybill id reads as 0.
     */
    private long lvExpressWaybillId;
    private String logisticsCompany;
    private String logisticsNo;
    /**
     * Boxed Boolean, so it may be null as well as true or false; unboxing a null into a boolean
     * throws NullPointerException.
     */
    private Boolean changeAddress;
    /**
     * Boxed Integer, so check it for null before comparing it with a number or unboxing it.
     */
    private Integer logisticState;
    private String acceptStation;
    private String created;
    private String orderNo;
    private String receiver;
    private String phone;
    private String address;
    private List<ToyInfo> toys;

    public String getChangeAddressUrl() {
        return changeAddressUrl;
    }

    public long getLvExpressWaybillId() {
        return lvExpressWaybillId;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public Boolean getChangeAddress() {
        return changeAddress;
    }

    public Integer getLogisticState() {
        return logisticState;
    }

    public String getAcceptStation() {
        return acceptStation;
    }

    public String getCreated() {
        return created;
    }

    public String getOrderNo() {
        return orderNo;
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

    public List<ToyInfo> getToys() {
        return toys;
    }

    public static class ToyInfo {

        private String toyName;
        /**
         * Count of this toy in the order; for example, 2 means two of the same toy.
         */
        private int num;
        private String toyPictureUrl;
        /**
         * Styles chosen for this toy; null when unset.
         */
        private List<ToySkuInfo> toySkuDTOList;

        public String getToyName() {
            return toyName;
        }

        public int getNum() {
            return num;
        }

        public String getToyPictureUrl() {
            return toyPictureUrl;
        }

        public List<ToySkuInfo> getToySkuDTOList() {
            return toySkuDTOList;
        }
    }

    /**
     * One style of a toy, just a name; each ToyInfo holds a list of these.
     */
    public static class ToySkuInfo {

        private String skuName;

        public String getSkuName() {
            return skuName;
        }
    }
}
