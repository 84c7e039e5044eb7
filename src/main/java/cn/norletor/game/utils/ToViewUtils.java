/*
 * Maps a route string from the main screen to an action. Fixed keywords open a matching activity
 * or post an EventBus event. Strings containing "pkActivityId=" are first resolved through
 * IMainModel.loadPkActivity and then opened in WebViewNewActivity, and anything else goes to
 * ToWebViewUtils.openWebView. A null url or "none" does nothing.
 */
package cn.norletor.game.utils;

import android.app.Activity;
import android.content.Intent;

import cn.norletor.game.bean.InvitoryBean;
import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.model.IMainModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.activity.ChargeActivity;
import cn.norletor.game.ui.activity.MyDollActivity;
import cn.norletor.game.ui.activity.PayListActivity;
import cn.norletor.game.ui.activity.RankActivity;
import cn.norletor.game.ui.activity.WebViewNewActivity;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 新跳转活动
 */
public class ToViewUtils {


    /**
     * Static synchronized, so calls on different threads run one at a time; the network lookups it
     * starts still finish asynchronously.
     */
    public static synchronized void openMainRoute(final Activity activity, IMainModel iMainModel, String url){
        if (url != null) {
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
                    // "gift" does not start a screen; it posts message 36 on the default EventBus
                    // for whichever subscriber handles it.
                    EventBus.getDefault().post(MessageEvent.createMessage(36));
                    break;
                case "toy":
                    activity.startActivity(new Intent(activity, MyDollActivity.class));
                    break;
                case "rank":
                    activity.startActivity(new Intent(activity, RankActivity.class));
                    break;
                default:
                    if (url.contains("pkActivityId=")){
                        // Everything after the marker is taken as the id, with no trimming.
                        // "x?pkActivityId=7&a=b" passes "7&a=b".
                        showPkActivity(activity, iMainModel, url.substring(url.indexOf("pkActivityId=") + "pkActivityId=".length()));
                    }else {
                        ToWebViewUtils.openWebView(activity, iMainModel, url);
                    }
                    break;
            }
        }
    }



    private static void showPkActivity(final Activity activity, IMainModel iMainModel, String route) {
        // onSubscribe does nothing here, so this request is not added to DisposableManager, unlike
        // openRouteWebView.
        iMainModel.loadPkActivity(route, new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(String data) {
                InvitoryBean bean = JsonUtils.fromJson(data, InvitoryBean.class);
                // The web view opens only when the response parses and has a non-empty pkPath;
                // otherwise success is silent.
                if (bean != null && !StringUtil.isEmpty(bean.getPkPath())) {
                    activity.startActivity(new Intent(activity, WebViewNewActivity.class).putExtra("type", 2).putExtra("title", "").putExtra("url", bean.getPkPath()));
                }
            }
        });
    }
}
