/*
 * Nests ItemsBean, one caught toy with its picture, name, time, exchange coins, a select flag and
 * an id, inside two classes that have no fields of their own.
 */
package cn.norletor.game.bean;

public class RegisterDollInfo {

    public static class DataBean {

        public static class ItemsBean {

            private String toyPictureUrl;
            private String toyName;
            private String created;
            private int exchangeCoins;
            /**
             * There is no setter, so code can read this flag but cannot change it through this
             * class.
             */
            private boolean select;
            private long lvUserCatchedToyId;

            public String getToyPictureUrl() {
                return toyPictureUrl;
            }

            public String getToyName() {
                return toyName;
            }

            public String getCreated() {
                return created;
            }

            /**
             * Plain int, so an unset exchange value reads as 0.
             */
            public int getExchangeCoins() {
                return exchangeCoins;
            }

            public boolean isSelect() {
                return select;
            }

            public long getLvUserCatchedToyId() {
                return lvUserCatchedToyId;
            }
        }
    }
}
