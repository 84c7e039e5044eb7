package cn.norletor.game.bean.event;

/**
 * Whether the home list shows its back-to-top button.
 */
public class ToTopEvent {

    private boolean top;

    public ToTopEvent(boolean top) {
        this.top = top;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
