/*
 * Carries the WeChat app id from a reply inside DataBean.
 */
package cn.norletor.game.bean;

public class GetWetchatInfo {

    public static class DataBean {

        private String wxAppId;

        public String getWxAppId() {
            return wxAppId;
        }
    }
}
