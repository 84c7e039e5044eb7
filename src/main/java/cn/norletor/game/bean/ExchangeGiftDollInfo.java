/*
 * Groups ExchangeGiftDoll, a read-only name and picture pair for a toy that an exchange takes; the
 * outer class has no fields.
 */
package cn.norletor.game.bean;

public class ExchangeGiftDollInfo {

    /**
     * A toy that a gift exchange takes.
     */
    public static class ExchangeGiftDoll {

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
