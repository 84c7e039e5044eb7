/*
 * Wraps a single address string, read through its only getter.
 */
package cn.norletor.game.bean;

public class RouteBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
