// Stand-in for OkGo 3 (com.lzy.okgo.adapter.CallAdapter), not served: turns a request into the type a caller consumes.
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.base.Request;

public interface CallAdapter<T, R> {
    R adapt(Request<T, ? extends Request> request);
}
