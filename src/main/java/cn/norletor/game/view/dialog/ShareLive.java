/*
 * Two share modes, each carrying a fixed string in shareStr.
 */
package cn.norletor.game.view.dialog;

public enum ShareLive {

    SINGLE_SHARE("normalShare"), MUTIPLE_SHARE("mutipleShare");
    private String shareStr;

    ShareLive(String str) {
        shareStr = str;
    }

}
