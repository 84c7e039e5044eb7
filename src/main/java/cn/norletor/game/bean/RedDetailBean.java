/*
 * Nests ItemsBean inside an empty DataBean; neither outer class has fields, so only ItemsBean
 * carries data.
 */
package cn.norletor.game.bean;

public class RedDetailBean {

    public static class DataBean {

        public static class ItemsBean {

            private String type;
            private String created;
            /**
             * Primitive int, so a missing amount reads as 0.
             */
            private int number;

            public String getType() {
                return type;
            }

            public String getCreated() {
                return created;
            }

            public int getNumber() {
                return number;
            }
        }
    }
}
