// Stand-in for OkGo 3 (com.lzy.okgo.request.base.Request), not served: a request under construction (url, headers,
// params, converter), run over the OkHttpClient that OkGo holds, retried on an I/O failure up to OkGo's retry count.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request> implements Serializable {
    protected String url;
    protected HttpHeaders headers = new HttpHeaders();
    protected HttpParams params = new HttpParams();
    protected transient Converter<T> converter;
    private transient volatile Call rawCall;
    private transient volatile boolean canceled;

    public Request(String url) {
        this.url = url;
        headers.put(OkGo.getInstance().getCommonHeaders());
        params.put(OkGo.getInstance().getCommonParams());
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }

    /** The method and body of this kind of request, on a builder that has the url and headers. */
    protected abstract okhttp3.Request.Builder generateRequest(okhttp3.Request.Builder builder);

    /** The url with the plain params appended as a query string. */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) builder.addQueryParameter(e.getKey(), value);
        }
        return builder.build();
    }

    public Call getRawCall() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) builder.header(e.getKey(), e.getValue());
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest(builder).build());
    }

    /** Runs the request on the calling thread; an I/O failure is retried up to OkGo's retry count. */
    public Response<T> execute() throws Exception {
        for (int attempt = 0; ; attempt++) {
            rawCall = getRawCall();
            okhttp3.Response raw;
            try {
                raw = rawCall.execute();
            } catch (IOException e) {
                if (canceled || attempt >= OkGo.getInstance().getRetryCount()) throw e;
                continue;
            }
            return new Response<>(converter.convertResponse(raw), raw);
        }
    }

    public void cancel() {
        canceled = true;
        Call call = rawCall;
        if (call != null) call.cancel();
    }

    public boolean isCanceled() {
        return canceled;
    }
}
