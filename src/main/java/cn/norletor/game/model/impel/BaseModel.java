/*
 * Wraps OkGoUtils calls so that each model method needs only a url, its parameters and a callback.
 * Each sender builds an anonymous OkGoUtils handler that relays the string response to
 * callback.handleResponse and the RxJava Disposable to callback.onSubscribe. The dialog senders
 * also relay start and finish, and the showProgress flag picks either the progress hooks or the
 * plain start and finish hooks. Senders handed to OkGoUtils.get take HttpParams, the postJson
 * senders take a Map, post2 takes a string tag, and uploadFiles builds HttpParams from files. The
 * class has no fields, so no state is kept between calls.
 */
package cn.norletor.game.model.impel;

import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.model.callback.StringCallback;
import cn.norletor.game.utils.net.OkGoUtils;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.Map;

/**Model实现的父类，封装了发送数据的方法*/
public class BaseModel {

    /**发送数据请求，并展示对应的进度条*/
    protected void sendDialogRequest(String url, HttpParams params, final SYDialogCallback
            callback, final boolean showProgress){
        // showProgress picks one pair of hooks. True pairs showProgress at start with
        // dismissProgress at finish. False pairs onStart at start with onFinish at finish.
        OkGoUtils.get(url, params, new OkGoUtils.IData() {
            @Override
            public void onResponse(Response<String> response) {
                // The raw string response is handed on unchanged, and the callback does all of the
                // parsing.
                callback.handleResponse(response);
            }

            @Override
            public void onStart() {
                if (showProgress){
                    callback.showProgress();
                }else {
                    callback.onStart();
                }
            }

            @Override
            public void onFinish() {
                if (showProgress){
                    callback.dismissProgress();
                }else {
                    callback.onFinish();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Passing the Disposable on lets the callback keep the subscription and dispose of
                // it later to drop the request.
                callback.onSubscribe(d);
            }
        });
    }
    /**发送String请求*/
    protected void sendStringRequest(String url, HttpParams params, final SYStringCallback callback){
        // Unlike sendDialogRequest, this forwards only onFinish, the response and the
        // subscription. No start hook reaches the callback.
        OkGoUtils.get(url, params, new OkGoUtils.DataImpl() {
            @Override
            public void onFinish() {
                callback.onFinish();
            }
            @Override
            public void onResponse(Response<String> response) {
                callback.handleResponse(response);
            }

            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);
            }
        });
    }
    /**发送请求，使用StringCallback回调*/
    protected void sendRawRequest(String url, HttpParams params, final StringCallback callback){
        // A plain StringCallback receives only the response and the subscription, with neither a
        // start nor a finish hook.
        OkGoUtils.get(url, params, new OkGoUtils.DataImpl() {
            @Override
            public void onResponse(Response<String> response) {
                callback.handleResponse(response);
            }

            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);
            }
        });
    }
    /**发送请求，并展示对应的进度条，并传参*/
    protected void sendTaggedDialogRequest(String url, final SYDialogCallback callback,
                                           final boolean showProgress,String tag){
        // There are no url params here. MyDollModel.checkDollStock passes its Gson-built JSON
        // string as the tag, which goes to post2 as its last argument.
        OkGoUtils.post2(url, new OkGoUtils.IData() {
            @Override
            public void onResponse(Response<String> response) {
                callback.handleResponse(response);
            }

            @Override
            public void onStart() {
                if (showProgress){
                    callback.showProgress();
                }else {
                    callback.onStart();
                }
            }

            @Override
            public void onFinish() {
                if (showProgress){
                    callback.dismissProgress();
                }else {
                    callback.onFinish();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);
            }
        },tag);
    }
    //****************post 请求*******************************************************************/

    /**发送请求,并展示对应的等待框 post请求*/
    protected void sendJsonDialogRequest(String url, Map map, final SYDialogCallback
            callback, final boolean showProgress){
        // Callers also pass a null map here, as in MainModel.logout and openRedPacket.
        OkGoUtils.postJson(url, map, new OkGoUtils.IData() {
            @Override
            public void onResponse(Response<String> response) {
                callback.handleResponse(response);
            }

            @Override
            public void onStart() {
                if (showProgress){
                    callback.showProgress();
                }else {
                    callback.onStart();
                }
            }

            @Override
            public void onFinish() {
                if (showProgress){
                    callback.dismissProgress();
                }else {
                    callback.onFinish();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);
            }
        });
    }
    /**发送请求,String请求*/
    public void sendJsonRequest(String url, Map map, final SYStringCallback callback){
        // This JSON post carries no dialog or start and finish hooks. It is public, unlike the
        // dialog senders.
        OkGoUtils.postJson(url, map, new OkGoUtils.DataImpl() {
            @Override
            public void onResponse(Response<String> response) {
                callback.handleResponse(response);
            }

            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);
            }
        });
    }

    /**发送请求,文件请求*/
    public void uploadFiles(List<File> files, String url, final SYStringCallback callback){
        // Each file is keyed by its list index as a string, so three files go in under "0", "1"
        // and "2". An empty list gives empty params.
        HttpParams params = new HttpParams();
        for(int i=0;i<files.size();i++){
            params.put(""+i,files.get(i));
        }
        OkGoUtils.postFile(url,params, new OkGoUtils.DataImpl() {
            @Override
            public void onResponse(Response<String> response) {
                callback.handleResponse(response);
            }

            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);
            }
        });
    }
}
