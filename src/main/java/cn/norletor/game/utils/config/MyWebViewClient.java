/*
 * Keeps link navigation inside the same WebView, and reports load failures of the main page, not
 * of its sub-resources, to the IWebPageView.
 */
package cn.norletor.game.utils.config;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens links inside the WebView, and tells its IWebPageView when the page itself fails to load.
 */
public class MyWebViewClient extends WebViewClient {
    private final IWebPageView webPageView;

    public MyWebViewClient(IWebPageView webPageView) {
        this.webPageView = webPageView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the url here and returning true stops the system from handing the link to
        // another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            webPageView.onNoNetwork();
        }
    }
}
