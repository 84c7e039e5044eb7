package cn.norletor.game.bean.event;

/**
 * Asks the room list to scroll to its top.
 */
public class ToppingEvent {
}
