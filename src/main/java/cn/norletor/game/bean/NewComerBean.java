/*
 * Carries a name, a type string and a picture address; each can be read through a getter and is
 * never written here.
 */
package cn.norletor.game.bean;

public class NewComerBean {

    private String name;
    private String type;
    private String pictureUrl;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
