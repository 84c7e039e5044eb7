package cn.norletor.game.bean;

import java.io.Serializable;

/**
 * An app to download for a task: its package name and download address.
 */
public class NewApkModel implements Serializable {

    private String packageName;
    private String url;

    public NewApkModel(String packageName, String url) {
        this.packageName = packageName;
        this.url = url;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrl() {
        return url;
    }
}
