package cn.norletor.game.bean.event;

/**
 * Posted when the main tab changes.
 */
public class HomeTabEvent {

    private int index;

    public HomeTabEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
