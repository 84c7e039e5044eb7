/*
 * Base callback whose subclasses handle failures themselves. handleResponse parses the JSON reply
 * and sends every error to the abstract onFailure without any toast. Success follows the same
 * rules as SYStringCallback: result 0 with data passes the data, and result 2 passes an empty
 * string.
 */
package cn.norletor.game.model.callback;

import cn.norletor.game.utils.DEBUG;

import com.lzy.okgo.model.Response;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class StringCallback {

    public abstract void onSuccess(String res);

    public abstract void onSubscribe(Disposable d);

    public abstract void onFailure(int code, String message);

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
            // A reply with no result key means no callback fires.
            if (jsonObject.has("result")) {
                int result = jsonObject.optInt("result");
                // A reply lacking data reports 601 whatever its result, so a non-zero result
                // without data loses its own code.
                if (jsonObject.has("data")) {
                    if (result == 0) {
                        if (jsonObject.has("data")) {
                            onSuccess(jsonObject.optString("data"));
                        } else {
                            onSuccess("");
                        }
                    } else if (result == 2) {
                        onSuccess("");
                    } else if (result == 103) {
                        onFailure(result, jsonObject.optString("description"));
                    } else {
                        onFailure(result, jsonObject.optString("description"));
                    }
                } else {
                    onFailure(601, "服务器返回数据有误");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(600, "数据解析失败！");
        }
    }
}
