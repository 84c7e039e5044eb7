/*
 * Static helpers that send HTTP requests through OkGo, wrap each one as an RxJava Observable and
 * report its lifecycle to an IData callback. Every request gets headers from buildHeaders, runs on
 * the io scheduler and delivers results on the Android main thread. A 401 reply is handled here
 * with a toast and an EventBus message instead of reaching the callback; other replies go to
 * onResponse. The post methods store the login reply's Set-Cookie header in shared preferences,
 * and buildHeaders reads it back, so requests carry the cookie only after that login reply has
 * arrived.
 */
package cn.norletor.game.utils.net;

import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.DollUrl;
import cn.norletor.game.utils.ShareDataUtils;
import cn.norletor.game.utils.UIUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OkGoUtils {
    /**
     * Callbacks in the order the request methods call them: onStart, onSubscribe, then onResponse
     * for a non-401 reply, then onFinish on completion or on error.
     */
    public interface IData {
        void onStart();

        void onSubscribe(Disposable d);

        void onResponse(Response<String> response);

        void onFinish();
    }

    /**
     * Leaves onStart and onFinish empty, so subclasses only need to implement onSubscribe and
     * onResponse.
     */
    public abstract static class DataImpl implements IData {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * Sends a GET with params as query arguments. url is final because the anonymous observer
     * reads it in onError.
     */
    public static void get(final String url, HttpParams params, final IData callback) {
        // A null params becomes an empty set so the log line can read its map.
        if (params == null) params = new HttpParams();
        // The query map is turned into JSON text only for this log line.
        DEBUG.logWarning("请求接口 get === " + url + " " + new JSONObject(params.urlParamsMap));
        ((Observable) OkGo.<String>get(url)
                .headers(buildHeaders())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Sitting after subscribeOn, this runs on the thread that calls get, not on
                    // io. It runs just before callback.onSubscribe, so onStart can touch views
                    // when get is called from the main thread.
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (callback != null) callback.onStart();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Hands the Disposable to the caller, which can file it with
                        // DisposableManager.add to cancel the request later.
                        if (callback != null) callback.onSubscribe(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        // A 401 stops here with a toast, an EventBus message and a return, so
                        // onResponse is skipped. onComplete still calls onFinish afterwards.
                        if (response.code() == 401) {
                            UIUtils.showToastMessage("登录信息已经失效，请重新登录");
                            MessageEvent event = MessageEvent.createMessage(4);
                            EventBus.getDefault().post(event);
                            return;
                        }
                        if (callback != null) callback.onResponse(response);
                    }


                    @Override
                    public void onComplete() {
                        if (callback != null) callback.onFinish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // A failure for the websocket address is only printed; any other url also
                        // shows the toast chosen by NetworkExceptionToast.
                        if (!url.equals(DollUrl.websocketUrl))
                            NetworkExceptionToast.showError(e);
                        // onFinish runs on the error path as well as in onComplete, so it closes a
                        // request whichever way it ends.
                        if (callback != null) callback.onFinish();
                    }
                });
    }

    /**
     * Built fresh for each request, so a Cookie or usrToken saved since the previous call is sent
     * at once. Missing entries fall back to the given default.
     */
    private static HttpHeaders buildHeaders() {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Accept", "application/json");
        httpHeaders.put("Content-Type", "application/json;charset=UTF-8");
        // This is the Set-Cookie value that the post methods store after the login reply.
        httpHeaders.put("Cookie", (String) ShareDataUtils.get(UIUtils.getAppContext(), "Cookie", ""));
        httpHeaders.put("Authorization", "Basic " + ShareDataUtils.get(UIUtils.getAppContext(), "usrToken", ""));
        httpHeaders.put("os", "1");
        httpHeaders.put("versionNo", "3.1.8");
        return httpHeaders;
    }

    /**
     * Posts json as the request body unchanged, with the same lifecycle and 401 handling as get.
     */
    public static void post2(final String url, final IData callback, String json) {
        // Parsing into a JSONObject only feeds the log. A parse failure is ignored, so text that
        // is not a JSON object is still sent.
        try {
            DEBUG.logWarning("请求接口 post === " + url + " -> " + new JSONObject(json));
        } catch (JSONException e) {
        }
        ((Observable) OkGo.<String>post(url)
                .headers(buildHeaders())
                .upJson(json)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (callback != null) callback.onStart();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (callback != null) callback.onSubscribe(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {

                        if (response.code() == 401) {
                            UIUtils.showToastMessage("登录信息已经失效，请重新登录");
                            MessageEvent event = MessageEvent.createMessage(4);
                            EventBus.getDefault().post(event);
                            return;
                        }

                        // Only the login url's reply has its Set-Cookie header stored, and
                        // buildHeaders then sends it as Cookie on later requests. A failure here
                        // is only logged, and the response still reaches the callback.
                        if (DollUrl.wechatLogin.equals(url)) {
                            try {
                                String token = response.headers().get("Set-Cookie");
                                ShareDataUtils.put(UIUtils.getAppContext(), "Cookie", token); //保存登录token
                            } catch (Exception e) {
                                e.printStackTrace();
                                DEBUG.logWarning("lihua:获取cookie失败");
                            }
                        }

                        if (callback != null) callback.onResponse(response);
                    }


                    @Override
                    public void onComplete() {
                        if (callback != null) callback.onFinish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // Unlike get, every failed post shows a toast, whatever the url.
                        NetworkExceptionToast.showError(e);
                        if (callback != null) callback.onFinish();
                    }
                });
    }

    /**
     * Serialises the map into a JSON object body, so a map holding id=3 is sent as {"id":3}.
     */
    public static void postJson(final String url, Map params, final IData callback) {
        // A null map becomes empty, so the body sent is {}.
        if (params == null) params = new HashMap();
        DEBUG.logWarning("请求接口 post === " + url + " -> " + new JSONObject(params));
        ((Observable) OkGo.<String>post(url)
                .headers(buildHeaders())
                .upJson(new JSONObject(params).toString())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (callback != null) callback.onStart();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (callback != null) callback.onSubscribe(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {

                        if (response.code() == 401) {
                            UIUtils.showToastMessage("登录信息已经失效，请重新登录");
                            MessageEvent event = MessageEvent.createMessage(4);
                            EventBus.getDefault().post(event);
                            return;
                        }

                        if (DollUrl.wechatLogin.equals(url)) {
                            try {
                                String token = response.headers().get("Set-Cookie");
                                ShareDataUtils.put(UIUtils.getAppContext(), "Cookie", token); //保存登录token
                                DEBUG.logTagged("HAHA", "login coookie saved");
                            } catch (Exception e) {
                                e.printStackTrace();
                                DEBUG.logWarning("lihua:获取cookie失败");
                            }
                        }

                        if (callback != null) callback.onResponse(response);
                    }


                    @Override
                    public void onComplete() {
                        if (callback != null) callback.onFinish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        NetworkExceptionToast.showError(e);
                        if (callback != null) callback.onFinish();
                    }
                });
    }

    /**
     * Sends params through OkGo's params() rather than as JSON, so the body is built from the
     * HttpParams entries, which may include files.
     */
    public static void postFile(final String url, HttpParams params, final IData callback) {
        DEBUG.logWarning("请求接口 post file === " + url);
        ((Observable) OkGo.<String>post(url)
                .headers(buildHeaders())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (callback != null) callback.onStart();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (callback != null) callback.onSubscribe(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        // The body is logged before the 401 check, so it appears even for rejected
                        // requests.
                        DEBUG.logTagged("HAHA", "file  response=" + response.body());

                        if (response.code() == 401) {
                            UIUtils.showToastMessage("登录信息已经失效，请重新登录");
                            MessageEvent event = MessageEvent.createMessage(4);
                            EventBus.getDefault().post(event);
                            return;
                        }

                        if (DollUrl.wechatLogin.equals(url)) {
                            try {
                                String token = response.headers().get("Set-Cookie");
                                ShareDataUtils.put(UIUtils.getAppContext(), "Cookie", token); //保存登录token
                            } catch (Exception e) {
                                e.printStackTrace();
                                DEBUG.logWarning("lihua:获取cookie失败");
                            }
                        }

                        if (callback != null) callback.onResponse(response);
                    }


                    @Override
                    public void onComplete() {
                        if (callback != null) callback.onFinish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        NetworkExceptionToast.showError(e);
                        if (callback != null) callback.onFinish();
                    }
                });
    }
}
