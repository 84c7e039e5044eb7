package cn.norletor.game.ui.activity;

/**
 * The web screen most links open (agreements, web routes, H5 activities, the feedback page). Its
 * callers pass the extras WebViewActivity reads: type 2 loads "url" and takes the page's title,
 * 3 loads the comma-separated image urls in "url" under "title", 5 posts "postData" to "url".
 * Views, JS bridge events and payments are WebViewActivity's.
 */
public class WebViewNewActivity extends WebViewActivity {
}
