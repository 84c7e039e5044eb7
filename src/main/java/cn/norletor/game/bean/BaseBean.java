package cn.norletor.game.bean;

/**
 * Envelope fields every reply carries beside its data: result 0 means success.
 */
public class BaseBean {

    private int result;
    private String description;

    public int getResult() {
        return result;
    }

    public String getDescription() {
        return description;
    }
}
