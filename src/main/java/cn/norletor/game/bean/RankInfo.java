/*
 * Holds a ranking response that extends BaseBean and adds a DataBean whose ranks list carries one
 * RanksBean per listed user. Each row has an overall rank, a province rank, counts, a BigDecimal
 * mark and a self flag. The types only store and return values, and no ordering, uniqueness or
 * single-self rule is enforced on the list.
 */
package cn.norletor.game.bean;

import java.math.BigDecimal;
import java.util.List;

public class RankInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int num;
        private List<RanksBean> ranks;

        /**
         * Returns the stored list itself, possibly null; its order is whatever the caller set.
         */
        public List<RanksBean> getRanks() {
            return ranks;
        }

        public void setRanks(List<RanksBean> ranks) {
            this.ranks = ranks;
        }

        /**
         * One ranked row. rank and provinceRank are independent ints, and self is a plain flag, so
         * nothing stops several rows, or none, from having it set.
         */
        public static class RanksBean {

            private int toyNum;
            private int integralTotal;
            private String headImg;
            private String name;
            private int rank;
            private boolean self;
            private String provinceName;
            private int provinceRank;
            /**
             * BigDecimal keeps the mark's exact decimal value. Compare marks with compareTo rather
             * than equals, because equals also compares scale: 2.0 and 2.00 are not equal.
             */
            private BigDecimal mark;
            /**
             * A String here, unlike the int lvUserId in GiftInfo.GiftBean, so matching the two
             * needs an explicit conversion.
             */
            private String lvUserId;

            public int getToyNum() {
                return toyNum;
            }

            public int getIntegralTotal() {
                return integralTotal;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getName() {
                return name;
            }

            public int getRank() {
                return rank;
            }

            public boolean isSelf() {
                return self;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public int getProvinceRank() {
                return provinceRank;
            }

            public BigDecimal getMark() {
                return mark;
            }

            public String getLvUserId() {
                return lvUserId;
            }

            public void setToyNum(int toyNum) {
                this.toyNum = toyNum;
            }

            public void setIntegralTotal(int integralTotal) {
                this.integralTotal = integralTotal;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public void setSelf(boolean self) {
                this.self = self;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public void setProvinceRank(int provinceRank) {
                this.provinceRank = provinceRank;
            }

            public void setMark(BigDecimal mark) {
                this.mark = mark;
            }

            public void setLvUserId(String lvUserId) {
                this.lvUserId = lvUserId;
            }
        }
    }
}
