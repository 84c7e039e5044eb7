/*
 * Forwards each change in the page's loading progress to the IWebPageView given at construction,
 * after the default WebChromeClient handling.
 */
package cn.norletor.game.utils.config;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Passes the page's loading progress (0-100) to its IWebPageView.
 */
public class MyWebChromeClient extends WebChromeClient {
    private final IWebPageView webPageView;

    public MyWebChromeClient(IWebPageView webPageView) {
        this.webPageView = webPageView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        webPageView.onProgress(newProgress);
    }
}
