/*
 * Holds TypeBean, a tab built from a name and a group id. Its colour and two image ids are set
 * afterwards through setters.
 */
package cn.norletor.game.bean;

public class TypeInfo {

    /**
     * One gift type tab; colour and icons are set locally.
     */
    public static class TypeBean {

        private String name;
        private long lvToyGroupId;
        /**
         * Set only through setColor after construction; null until then.
         */
        private String color;
        /**
         * Int ids set after construction; until setImg runs, getImg returns 0.
         */
        private int img;
        private int img_default;

        public TypeBean(String name, long lvToyGroupId) {
            this.name = name;
            this.lvToyGroupId = lvToyGroupId;
        }

        public String getName() {
            return name;
        }

        public long getLvToyGroupId() {
            return lvToyGroupId;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }

        public void setImg_default(int img_default) {
            this.img_default = img_default;
        }
    }
}
