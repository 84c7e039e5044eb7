package cn.norletor.game.bean;

/**
 * One line of the home page's catch news: who caught what.
 */
public class CatchToy {

    private String headImg;
    private String catchMessage;

    public String getHeadImg() {
        return headImg;
    }

    public String getCatchMessage() {
        return catchMessage;
    }
}
