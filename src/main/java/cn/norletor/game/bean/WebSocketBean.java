/*
 * Holds the websocket address as a single string.
 */
package cn.norletor.game.bean;

public class WebSocketBean {

    private String wssUrl;

    public String getWssUrl() {
        return wssUrl;
    }
}
