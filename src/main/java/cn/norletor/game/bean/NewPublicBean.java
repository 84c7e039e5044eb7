/*
 * Holds app-wide values that can only be read: a list of postage entries, the share address, the
 * app name and the logo.
 */
package cn.norletor.game.bean;

import java.util.List;

/**
 * Public settings of the app: name, logo, share address and postage by toy count.
 */
public class NewPublicBean {

    private List<PostageConfigBean> postageConfig;
    private String shareUrl;
    private String appName;
    private String appLogo;

    public List<PostageConfigBean> getPostageConfig() {
        return postageConfig;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppLogo() {
        return appLogo;
    }

    /**
     * One postage entry made of two strings, an alias and a value; nothing here converts them, so
     * a reader must parse any number itself.
     */
    public static class PostageConfigBean {

        private String alia;
        private String value;

        public String getAlia() {
            return alia;
        }

        public String getValue() {
            return value;
        }
    }
}
