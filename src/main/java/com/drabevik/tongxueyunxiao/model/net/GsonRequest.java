package com.drabevik.tongxueyunxiao.model.net;

import com.android.volley.Response;

import java.util.Map;

/**
 * A Volley request whose reply body is parsed with Gson into clazz. Parameters given as a map go
 * out as a form body (application/x-www-form-urlencoded); the constructor without a method is a GET.
 * A body Gson can't read is reported to the error listener as a ParseError.
 */
public class GsonRequest<T> extends GsonRequestGtt<T> {

    public GsonRequest(String url, Class<T> clazz, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(url, clazz, listener, errorListener);
    }

    public GsonRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, clazz, listener, errorListener);
    }

    public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> params,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, clazz, params, listener, errorListener);
    }
}
