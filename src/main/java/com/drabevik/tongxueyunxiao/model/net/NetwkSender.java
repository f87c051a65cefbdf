package com.drabevik.tongxueyunxiao.model.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley RequestQueue, made on first use from the application context.
 * Replies reach their listeners on the main thread.
 */
public class NetwkSender {

    private static RequestQueue requestQueue;

    public static synchronized void send(Context ctx, Request<?> request) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ctx.getApplicationContext());
        }
        requestQueue.add(request);
    }
}
