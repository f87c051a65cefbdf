/*
 * Sends a Volley request and turns the reply body into a T with Gson, using a reflected Type so
 * that generic list types work. Each constructor ends up in the full one, and a missing method
 * means GET. On the network thread parseNetworkResponse decodes and parses the body, and Volley
 * then hands the result to deliverResponse, which calls the listener.
 */
package com.drabevik.tongxueyunxiao.model.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * A Volley request whose reply is parsed with Gson into a Type, so a class or a generic type (from a
 * TypeToken) can be given. Map parameters go out as a form body; without a method it is a GET.
 */
public class GsonRequestGtt<T> extends Request<T> {

    /**
     * Each request has its own Gson with default settings, so field names must match the JSON keys
     * exactly.
     */
    private final Gson gson = new Gson();
    private final Type type;
    private final Map<String, String> params;
    private final Response.Listener<T> listener;

    public GsonRequestGtt(String url, Type type, Response.Listener<T> listener,
                          Response.ErrorListener errorListener) {
        // A GET sends no body, so params is left null.
        this(Method.GET, url, type, null, listener, errorListener);
    }

    public GsonRequestGtt(int method, String url, Type type, Response.Listener<T> listener,
                          Response.ErrorListener errorListener) {
        this(method, url, type, null, listener, errorListener);
    }

    public GsonRequestGtt(int method, String url, Type type, Map<String, String> params,
                          Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // The base class keeps errorListener, which also receives the ParseError built in
        // parseNetworkResponse.
        super(method, url, errorListener);
        this.type = type;
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley form-encodes this map as the body for POST or PUT; with null nothing is sent.
        return params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, falling back to utf-8 when none is
            // given.
            String json = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // An empty body makes Gson return null, which still counts as success, so the listener
            // can receive null.
            T result = gson.fromJson(json, type);
            // Attaches cache headers so that Volley's cache can reuse the reply.
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // Runs on the main thread with Volley's default delivery, so the listener may update views
        // directly.
        listener.onResponse(response);
    }
}
