/*
 * Holds a list of points records, each with a title, a creation time string and an integral
 * amount.
 */
package cn.norletor.game.bean;

import java.util.List;

public class UserIntegralInfo {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {

        private String title;
        private String created;
        /**
         * Primitive int, so an unset amount reads as 0.
         */
        private int integral;

        public String getTitle() {
            return title;
        }

        public String getCreated() {
            return created;
        }

        public int getIntegral() {
            return integral;
        }
    }
}
