/*
 * Describes shipping records. Two outer classes with no fields nest ItemsBean, which is one
 * shipment: receiver, phone, address, creation time, order number, waybill number, courier name
 * and its toys. Each toy has only a picture and a name.
 */
package cn.norletor.game.bean;

import java.util.List;

public class ShipInfo {

    public static class DataBean {

        public static class ItemsBean {

            private String receiver;
            private String phone;
            private String address;
            /**
             * Creation time as an unparsed string.
             */
            private String created;
            private String orderNo;
            private String waybillNo;
            /**
             * Courier name, kept apart from the waybill number above.
             */
            private String expressName;
            /**
             * Toys of this shipment; null when unset, so check it before iterating.
             */
            private List<ToysBean> toys;

            public String getReceiver() {
                return receiver;
            }

            public String getPhone() {
                return phone;
            }

            public String getAddress() {
                return address;
            }

            public String getCreated() {
                return created;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getWaybillNo() {
                return waybillNo;
            }

            public String getExpressName() {
                return expressName;
            }

            public List<ToysBean> getToys() {
                return toys;
            }

            public static class ToysBean {

                private String toyPictureUrl;
                private String toyName;

                public String getToyPictureUrl() {
                    return toyPictureUrl;
                }

                public String getToyName() {
                    return toyName;
                }
            }
        }
    }
}
