/*
 * Carries one page of coin records parsed from a reply; callers only read it through getters.
 */
package cn.norletor.game.bean;

import java.util.List;

/**
 * One page of the coin record list.
 */
public class CoinRegisterInfo {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * type above 0 is a gain, below 0 a spend.
     */
    public static class ItemsBean {

        private String title;
        private int type;
        private int coins;
        /**
         * The fee arrives as a String while coins is an int, so any sum over records must parse
         * the fee first.
         */
        private String totalFee;
        private String date;

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getCoins() {
            return coins;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public String getDate() {
            return date;
        }
    }
}
