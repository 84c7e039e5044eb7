/*
 * Groups LvRechargeListBean, one recharge choice of coins for a fee; neither outer class declares
 * fields.
 */
package cn.norletor.game.bean;

public class GetChargeInfo {

    public static class DataBean {

        public static class LvRechargeListBean {

            private String fee;
            private int coins;

            public String getFee() {
                return fee;
            }

            public int getCoins() {
                return coins;
            }
        }
    }
}
