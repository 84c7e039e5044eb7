/*
 * Holds one text value, service, which has a getter and no setter.
 */
package cn.norletor.game.bean;

public class OsBean {

    private String service;

    public String getService() {
        return service;
    }
}
