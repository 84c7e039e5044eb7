package cn.norletor.game.bean;

/**
 * Reply of a donation: the image to show.
 */
public class DonateResultBean {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
