/*
 * Base callback that parses a JSON reply like SYDialogCallback, but with no dialog and a stricter
 * rule: a reply without a data field is an error even when result is 0. Subclasses supply
 * onSuccess and onSubscribe, and failures go to onResultError, which toasts the description.
 */
package cn.norletor.game.model.callback;

import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;

import com.lzy.okgo.model.Response;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SYStringCallback {

    public static final String TAG = "SYStringCallback";

    public abstract void onSuccess(String res);

    public abstract void onSubscribe(Disposable d);

    public void onFinish() {
        //do nothing.
    }

    ;

    public void onResultError(int result, String err) {
        DEBUG.logTagged(TAG, "result = " + result + ", msg = " + err);

        // An empty message returns early, so onFinish is skipped for it. Non-empty errors run
        // onFinish after the toast.
        if (StringUtil.isEmpty(err)) {
            return;
        }

        try {
            UIUtils.showToastMessage(err);
        } catch (Exception e) {
            e.printStackTrace();
        }
        onFinish();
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
            if (jsonObject.has("result")) {
                int result = jsonObject.optInt("result");
                // For example, {"result":0} yields error 601, while
                // {"result":5,"data":{},"description":"x"} yields onResultError(5, "x").
                if (jsonObject.has("data")) {
                    if (result == 0) {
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
                } else {
                    onResultError(601, "服务器返回数据有误");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onResultError(600, "数据解析失败！");
        }
    }
}
