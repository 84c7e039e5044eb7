/*
 * Base callback for requests that may show a loading dialog. Subclasses supply onSuccess and
 * onSubscribe, and handleResponse turns a JSON reply into either onSuccess or onResultError.
 * showProgress and dismissProgress manage one progressDialog tied to the Activity given at
 * construction. handleResponse itself calls neither onStart, onFinish nor the progress methods, so
 * those run only when called elsewhere.
 */
package cn.norletor.game.model.callback;

import android.app.Activity;
import android.app.Dialog;

import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;

import com.lzy.okgo.model.Response;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SYDialogCallback {

    public static final String TAG = "SYDialogCallback";

    private Activity activity;

    public Dialog progressDialog;

    public SYDialogCallback(Activity activity) {
        if (activity != null) {
            WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
            this.activity = activityWeakReference.get();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgress() {
        // With no Activity (from the no-arg constructor or a null argument), or with one that is
        // finishing, no dialog is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A new dialog is built only when none is showing, so repeated calls do not stack dialogs.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = AlertDialogUtil.createLoadingView(activity, "加载中...");
            progressDialog.show();
        }
    }

    public SYDialogCallback() {
    }

    public abstract void onSuccess(String res);

    public void onStart() {
        //do nothing.
    }

    public abstract void onSubscribe(Disposable d);

    public void onFinish() {
        //do nothing.
    }

    ;

    public void onResultError(int result, String err) {
        DEBUG.logTagged(TAG, "result = " + result + ", msg = " + err);

        // Errors with an empty message are logged only, and no toast appears.
        if (StringUtil.isEmpty(err)) {
            return;
        }

        try {
            UIUtils.showToastMessage(err);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通用请求数据解析
     *
     * @param response data 解析后，交给onSuccess处理
     */
    public void handleResponse(Response<String> response) {
        try {
            String body = response.body();
            DEBUG.logTagged("onSuccess", body);
            JSONObject jsonObject = new JSONObject(body);
            // A reply with no result key triggers no callback at all.
            if (jsonObject.has("result")) {
                int result = jsonObject.optInt("result");
                if (result == 0) {
                    // For example, {"result":0} passes "" to onSuccess, while
                    // {"result":0,"data":{...}} passes the data value as text.
                    if (jsonObject.has("data")) {
                        onSuccess(jsonObject.optString("data"));
                    } else {
                        onSuccess("");
                    }
                } else if (result == 2) {
                    onSuccess("");
                } else {
                    onResultError(result, jsonObject.optString("description"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onResultError(600, "数据解析失败！");
        }
    }
}
