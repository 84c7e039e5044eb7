// Stand-in for OkGo 3 (com.lzy.okgo.model.Response), not served: a converted body with the HTTP status and headers.
package com.lzy.okgo.model;

import okhttp3.Headers;

/**
 * A converted body with the raw okhttp response giving its status and headers.
 */
public final class Response<T> {
    private final T body;
    private final okhttp3.Response rawResponse;

    public Response(T body, okhttp3.Response rawResponse) {
        this.body = body;
        this.rawResponse = rawResponse;
    }

    public T body() {
        return body;
    }

    public int code() {
        return rawResponse.code();
    }

    public String message() {
        return rawResponse.message();
    }

    public Headers headers() {
        return rawResponse.headers();
    }

    public boolean isSuccessful() {
        return rawResponse.isSuccessful();
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }
}
