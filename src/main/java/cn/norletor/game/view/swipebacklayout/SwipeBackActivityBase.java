package cn.norletor.game.view.swipebacklayout;

/**
 * An activity that can be closed by swiping its page to the right from the left edge.
 */
public interface SwipeBackActivityBase {

    SwipeBackLayout getSwipeBackLayout();
}
