// Stand-in for OkGo 3 (com.lzy.okgo.convert.Converter), not served: turns an okhttp response into the wanted type.
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Exception;
}
