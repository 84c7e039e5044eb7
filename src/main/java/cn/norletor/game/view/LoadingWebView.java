package cn.norletor.game.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.norletor.game.bean.AndroidInterface;

/**
 * WebView for web pages (init, then loadPage) and for description pages made of pictures: an
 * optional video above the images given, each shown at the full width of the view.
 */
public class LoadingWebView extends WebView {

    private OnErrorPageListener onErrorPageListener;

    public LoadingWebView(Context context) {
        super(context);
    }

    public LoadingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns on JavaScript and DOM storage, adds the page's "lyy" bridge and keeps links inside this view. */
    @SuppressLint("SetJavaScriptEnabled")
    public void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        addJavascriptInterface(new AndroidInterface(getContext()), "lyy");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (onErrorPageListener != null && request.isForMainFrame()) {
                    onErrorPageListener.onErrorPage(error.getErrorCode(), String.valueOf(error.getDescription()));
                }
            }
        });
    }

    public void loadPage(String url) {
        loadUrl(url);
    }

    public void setOnErrorPageListener(OnErrorPageListener onErrorPageListener) {
        this.onErrorPageListener = onErrorPageListener;
    }

    /** Shows the pictures at these addresses one under another. */
    public void loadUrls(String[] urls) {
        setData(null, urls);
    }

    public void loadImages(String[] images) {
        setData(null, images);
    }

    public void setImages(String[] images) {
        setData(null, images);
    }

    /** A video (when its address is not empty) above the pictures. */
    public void setData(String video, String[] images) {
        StringBuilder html = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<style>body{margin:0;padding:0}img,video{display:block;width:100%;height:auto}</style></head><body>");
        if (video != null && !video.isEmpty()) {
            html.append("<video src=\"").append(video).append("\" controls></video>");
        }
        if (images != null) {
            for (String image : images) {
                if (image != null && !image.trim().isEmpty()) {
                    html.append("<img src=\"").append(image.trim()).append("\"/>");
                }
            }
        }
        html.append("</body></html>");
        loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }

    /** Stops the page and leaves a blank one; the view can be loaded again afterwards. */
    public void release() {
        stopLoading();
        loadUrl("about:blank");
        clearHistory();
    }

    public interface OnErrorPageListener {
        default void onErrorPage(int errorCode, String description) {
        }
    }
}
