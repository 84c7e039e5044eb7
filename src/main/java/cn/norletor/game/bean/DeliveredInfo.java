/*
 * Describes delivered shipping orders. ItemsBean holds one order's number, creation time,
 * receiver, phone and address, plus the toys it carried as ToysBean name and picture pairs. The
 * outer class declares no fields and only groups the nested types.
 */
package cn.norletor.game.bean;

import java.util.List;

public class DeliveredInfo {

    public static class ItemsBean {

        private String orderNo;
        private String created;
        private String receiver;
        private String phone;
        private String address;
        /**
         * Null rather than empty when the reply omits it, as Gson leaves absent fields unset.
         */
        private List<ToysBean> toys;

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
