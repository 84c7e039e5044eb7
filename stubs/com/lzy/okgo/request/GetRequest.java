// Stand-in for OkGo 3 (com.lzy.okgo.request.GetRequest), not served: a GET whose params form the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder generateRequest(okhttp3.Request.Builder builder) {
        return builder.url(urlWithParams()).get();
    }
}
