/*
 * Holds one shipping address in DataBean: receiver, phone, the province, city, district and town
 * ids, the street address, a default flag and a location string. Setters cover the fields an
 * address form edits, while lvAddressId and location are read-only as received. DataBean is
 * Serializable, which lets an address travel between screens in a Bundle.
 */
package cn.norletor.game.bean;

import java.io.Serializable;

public class GetLocationInfo {

    /**
     * One shipping address; lvAddressId 0 is a new one.
     */
    public static class DataBean implements Serializable {

        /**
         * Zero for an address not yet saved, per the class note; it has no setter, so only parsing
         * can give it another value.
         */
        private int lvAddressId;
        private String receiver;
        private String phone;
        /**
         * Four region levels, each a long id set separately; nothing here checks that they belong
         * together.
         */
        private long lvProvinceId;
        private long lvCityId;
        private long lvDistrictId;
        private long lvTownId;
        private String address;
        /**
         * A String, not a boolean; callers compare its text.
         */
        private String isdefault;
        private String location;

        public int getLvAddressId() {
            return lvAddressId;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public long getLvProvinceId() {
            return lvProvinceId;
        }

        public void setLvProvinceId(long lvProvinceId) {
            this.lvProvinceId = lvProvinceId;
        }

        public long getLvCityId() {
            return lvCityId;
        }

        public void setLvCityId(long lvCityId) {
            this.lvCityId = lvCityId;
        }

        public long getLvDistrictId() {
            return lvDistrictId;
        }

        public void setLvDistrictId(long lvDistrictId) {
            this.lvDistrictId = lvDistrictId;
        }

        public long getLvTownId() {
            return lvTownId;
        }

        public void setLvTownId(long lvTownId) {
            this.lvTownId = lvTownId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIsdefault() {
            return isdefault;
        }

        public void setIsdefault(String isdefault) {
            this.isdefault = isdefault;
        }

        public String getLocation() {
            return location;
        }
    }
}
