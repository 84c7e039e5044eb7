/*
 * Routes keywords and URLs to screens. "gift" switches a tab on MainActivity, "toPet" asks the
 * server for a pet page URL, and other strings become web views. URLs starting with "/route/" are
 * sent to IMainModel.loadRouteUrl, and the RouteBean URL it returns is opened in the chosen web
 * activity; other URLs open directly. openWebView targets WebViewNewActivity and openAgentWeb
 * targets AgentWebActivity; both share openRouteWebView for "/route/" URLs.
 */
package cn.norletor.game.utils;

import android.app.Activity;
import android.content.Intent;

import cn.norletor.game.bean.PetBean;
import cn.norletor.game.bean.RouteBean;
import cn.norletor.game.model.IMainModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.activity.AgentWebActivity;
import cn.norletor.game.ui.activity.ChargeActivity;
import cn.norletor.game.ui.activity.MainActivity;
import cn.norletor.game.ui.activity.MyDollActivity;
import cn.norletor.game.ui.activity.PayListActivity;
import cn.norletor.game.ui.activity.RankActivity;
import cn.norletor.game.ui.activity.WebViewNewActivity;
import cn.norletor.game.utils.net.DisposableManager;

import io.reactivex.disposables.Disposable;

public class ToWebViewUtils {

    public static synchronized void routeTo(final Activity activity, IMainModel iMainModel, String url){
        // Nothing happens when StringUtil.isEmpty reports the url as empty.
        if (!StringUtil.isEmpty(url)) {
            switch (url) {
                case "none":
                    return;
                case "comsuption":
                    activity.startActivity(new Intent(activity, PayListActivity.class));
                    break;
                case "pay":
                    activity.startActivity(new Intent(activity, ChargeActivity.class));
                    break;
                case "gift":
                    if (activity != null){
                        ((MainActivity)activity).selectGiftTab();
                    }
                    break;
                case "toy":
                    activity.startActivity(new Intent(activity, MyDollActivity.class));
                    break;
                case "rank":
                    activity.startActivity(new Intent(activity, RankActivity.class));
                    break;
                case "toPet":
                    checkRechargeActivity(activity, iMainModel);
                    break;
                default:
                    openWebView(activity, iMainModel, url);
                    break;
            }
        }
    }

    /**
     * Asks the server for the pet activity and opens its URL in WebViewNewActivity with type 2,
     * only when the parsed PetBean has a non-empty url.
     */
    public static void checkRechargeActivity(final Activity activity, IMainModel iMainModel) {
        iMainModel.checkPetActivity(new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(String data) {
                DEBUG.logTagged("HAHA","检验充值活动  data="+data);
                PetBean bean = JsonUtils.fromJson(data, PetBean.class);
                if (bean != null && !StringUtil.isEmpty(bean.getUrl())) {
                    activity.startActivity(new Intent(activity, WebViewNewActivity.class).putExtra("type", 2).putExtra("title", "").putExtra("url", bean.getUrl()));
                }
            }
        });
    }

    public static void openWebView(final Activity activity, IMainModel iMainModel, String url){
        // Locks the same class monitor as the synchronized routeTo, so the two never dispatch at
        // once; the route lookup itself completes later on its callback.
        synchronized (ToWebViewUtils.class) {
            if (!StringUtil.isEmpty(url)) {
                // A "/route/…" path is a server-side alias whose real page URL is fetched before
                // anything opens.
                if (url.startsWith("/route/")) {
                    openRouteWebView(activity, iMainModel, url, WebViewNewActivity.class);
                } else {
                    activity.startActivity(new Intent(activity, WebViewNewActivity.class).putExtra("type", 2).putExtra("title", "").putExtra("url", url));
                }
            }
        }
    }

    /**
     * webviewType picks the activity that opens the resolved URL. Type 2 and an empty title are
     * always added, even when the activity is AgentWebActivity.
     */
    private static void openRouteWebView(final Activity activity, IMainModel iMainModel, String routeUrl, final Class<?> webviewType){
        iMainModel.loadRouteUrl(routeUrl, new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is registered with DisposableManager under
                // SYDialogCallback.TAG.
                DisposableManager.getInstance().add(SYDialogCallback.TAG, d);
            }

            @Override
            public void onSuccess(String data) {
                RouteBean bean = JsonUtils.fromJson(data, RouteBean.class);
                if (bean != null && !StringUtil.isEmpty(bean.getUrl())) {
                    activity.startActivity(new Intent(activity, webviewType).putExtra("type", 2).putExtra("title", "").putExtra("url", bean.getUrl()));
                }
            }
        });
    }

    public static void openAgentWeb(final Activity activity, IMainModel iMainModel, String url){
        synchronized (ToWebViewUtils.class) {
            if (!StringUtil.isEmpty(url)) {
                if (url.startsWith("/route/")) {
                    openRouteWebView(activity, iMainModel, url, AgentWebActivity.class);
                } else {
                    // The direct AgentWebActivity path sends only title and url, with no "type"
                    // extra.
                    activity.startActivity(new Intent(activity, AgentWebActivity.class).putExtra("title", "").putExtra("url", url));
                }
            }
        }
    }

}
