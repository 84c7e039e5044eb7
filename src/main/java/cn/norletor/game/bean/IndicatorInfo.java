package cn.norletor.game.bean;

/**
 * Local look of one gift type tab: icon, default icon, colour and name.
 */
public class IndicatorInfo {

    private int img;
    private int img_default;
    private String color;
    private String name;

    public IndicatorInfo(int img, int img_default, String color, String name) {
        this.img = img;
        this.img_default = img_default;
        this.color = color;
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public int getImg_default() {
        return img_default;
    }

    public String getColor() {
        return color;
    }
}
