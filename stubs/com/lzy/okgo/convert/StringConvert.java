// Stand-in for OkGo 3 (com.lzy.okgo.convert.StringConvert), not served: the response body as a String.
package com.lzy.okgo.convert;

import okhttp3.ResponseBody;

public class StringConvert implements Converter<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Exception {
        ResponseBody body = response.body();
        if (body == null) return null;
        try {
            return body.string();
        } finally {
            response.close();
        }
    }
}
