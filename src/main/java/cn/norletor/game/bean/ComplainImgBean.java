package cn.norletor.game.bean;

import java.util.List;

/**
 * Reply of a complaint image upload: the stored image addresses.
 */
public class ComplainImgBean {

    private List<String> imgs;

    public List<String> getImgs() {
        return imgs;
    }
}
