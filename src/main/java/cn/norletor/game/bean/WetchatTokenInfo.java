/*
 * The token lives in the nested DataBean; the outer class holds nothing.
 */
package cn.norletor.game.bean;

public class WetchatTokenInfo {

    public static class DataBean {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
