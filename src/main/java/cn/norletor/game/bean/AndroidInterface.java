/*
 * Bridges WebView JavaScript to native code: most methods wrap their arguments in a MessageEvent
 * with a numeric what code and post it on the default EventBus, leaving the real work to
 * subscribers. App launching runs startApp, which takes a state string from isCanRunApp and then
 * either launches the installed app or falls through to startTask. The context and the single
 * permission dialog are shared by these calls.
 */
package cn.norletor.game.bean;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.ApkUtils;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.PermissionManager;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;

import com.lzy.okserver.OkDownload;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.SettingService;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class AndroidInterface {
    /**
     * showNoStoreTip casts this to Activity, so the context passed in must be an Activity for the
     * permission prompt to appear.
     */
    private Context mContext;
    /**
     * Kept so that a repeat call while the dialog is still showing returns early instead of
     * stacking a second one.
     */
    private Dialog commonDialog;

    public AndroidInterface(Context context) {
        WeakReference<Context> weakReference = new WeakReference<Context>(context);
        this.mContext = weakReference.get();
    }

    @JavascriptInterface
    public String isCanRunApp(String appPackageName, String ruleId) {
        OkDownload.getInstance().pauseAll();
        if (!AndPermission.hasPermission(mContext, Permission.STORAGE)) {
            showNoStoreTip(); //没有授权,提醒授权;
            return null;
        }
        boolean isInstail = ApkUtils.isAppInstalled(UIUtils.getAppContext(), appPackageName);
        if (isInstail) {
            return "Y";
        } else {
            boolean isLoad = ApkUtils.isApkFileExists(appPackageName);
            if (isLoad) {
                return "INSTALL";
            } else return "DOWN";
        }
    }

    private void showNoStoreTip() {
        if (commonDialog != null && commonDialog.isShowing()) {
            return;
        }
        SettingService setting = PermissionManager.getInstance().requestSetting301((Activity) mContext);
        // A null SettingService means no prompt can be built, so no dialog is shown.
        if (setting == null) return;
        commonDialog = AlertDialogUtil.createPermissionDialog(mContext, new AlertDialogUtil.DialogTwoListener() {
            @Override
            public void onClickLeft() {
                setting.cancel();//取消
            }

            @Override
            public void onClickRight() {
                setting.execute();//设置
            }
        });
        if (commonDialog != null && mContext != null) {
            commonDialog.show();
        }
    }

    /**
     * Lacks the JavaScript annotation, so pages reach it only through startApp. An empty package
     * or rule id returns null and posts nothing; otherwise it installs a present APK and posts 18
     * with "INSTALL", or posts 20 with "DOWN".
     */
    public String startTask(String appPackageName, String ruleId) {
        if (StringUtil.isEmpty(appPackageName) || StringUtil.isEmpty(ruleId)) return null;
        MessageEvent eventBus = new MessageEvent();
        eventBus.setParam1(appPackageName);
        eventBus.setParam2(ruleId);
        //应用已下载;
        if (ApkUtils.isApkFileExists(appPackageName)) {
            ApkUtils.installApk(mContext, appPackageName);
            eventBus.setWhat(18);
            EventBus.getDefault().post(eventBus);
            return "INSTALL";
        } else {
            eventBus.setWhat(20);
            EventBus.getDefault().post(eventBus);
            return "DOWN";
        }
    }

    //启动应用;
    @JavascriptInterface
    public String startApp(String appPackageName, String ruleId) {
        String canRun = isCanRunApp(appPackageName, ruleId);
        // Null means storage permission is missing, and it goes straight back to the page.
        if (canRun == null) return null;
        if ("Y".equals(canRun)) {
            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(appPackageName);
            // A package without a launchable activity gives no intent, so null is returned and
            // code 23 is not posted.
            if (intent == null) return null;
            mContext.startActivity(intent);
            MessageEvent event = new MessageEvent();
            event.setParam1(appPackageName);
            event.setParam2(ruleId);
            event.setWhat(23);
            EventBus.getDefault().post(event);
            return "Y";
        } else { //加载并且进行安装;
            return startTask(appPackageName, ruleId);
        }
    }

    //图片分享;
    @JavascriptInterface
    public void gameImageShare(String url) {
        // Code 128 carries the image URL in param1; sharing is done by whichever subscriber
        // handles that code.
        MessageEvent event = MessageEvent.createMessage(128);
        event.setParam1(url);
        EventBus.getDefault().post(event);
    }

    @JavascriptInterface
    public void groupTask(String groupId) {
        MessageEvent messageEvent = MessageEvent.createMessage(99);
        messageEvent.setParam1(groupId);
        EventBus.getDefault().post(messageEvent);

    }

    @JavascriptInterface
    public void petTask(String taskId) {
        MessageEvent messageEvent = MessageEvent.createMessage(98);
        messageEvent.setParam1(taskId);
        EventBus.getDefault().post(messageEvent);
    }

    @JavascriptInterface
    public void getCoin() {
        MessageEvent event = new MessageEvent();
        event.setWhat(24);
        EventBus.getDefault().post(event);
    }

    @JavascriptInterface
    public void pay() {
        MessageEvent messageEvent = MessageEvent.createMessage(129);
        EventBus.getDefault().post(messageEvent);
    }

    @JavascriptInterface
    public void chargePay(long lvUserPaymentRuleId, String detail) {
        DEBUG.logInfo("点击直接充值");
        MessageEvent messageEvent = MessageEvent.createMessage(132);
        // The rule id travels in the long parameter and the detail string in param1, so the
        // subscriber for 132 must read both fields.
        messageEvent.setLongParam(lvUserPaymentRuleId);
        messageEvent.setParam1(detail);
        EventBus.getDefault().post(messageEvent);
    }

    @JavascriptInterface
    public void shareInventory() {
        MessageEvent messageEvent = MessageEvent.createMessage(81);
        EventBus.getDefault().post(messageEvent);
    }


}
