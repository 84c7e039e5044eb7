package cn.norletor.game.utils.config;

/**
 * A page holding a WebView, told of its loading progress and of a failed load.
 */
public interface IWebPageView {
    void onProgress(int progress);

    void onNoNetwork();
}
