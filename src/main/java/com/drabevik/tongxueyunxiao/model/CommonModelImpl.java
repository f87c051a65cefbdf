package com.drabevik.tongxueyunxiao.model;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.drabevik.tongxueyunxiao.model.entity.BusEvent;
import com.drabevik.tongxueyunxiao.model.entity.ErrorResponse;
import com.drabevik.tongxueyunxiao.model.net.GsonRequest;
import com.drabevik.tongxueyunxiao.model.net.NetwkSender;
import com.drabevik.tongxueyunxiao.model.net.RefreshTokenEvent;
import com.drabevik.tongxueyunxiao.model.net.URLBuilder;
import com.drabevik.tongxueyunxiao.model.user.UserTokenResponse;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.drabevik.tongxueyunxiao.ui.util.GsonUtils;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import de.greenrobot.event.EventBus;

/**
 * Base of the models. Each model posts the result of a call as a BusEvent on the default EventBus:
 * status 0 for success, 401 when the server refused the token (HTTP 401), 1 for any other failure.
 */
public class CommonModelImpl implements CommonModel {

    protected Context mCtx;
    protected EventBus mEventBus;
    protected GsonUtils<Object> gsonUtils;
    /**
     * The stored token, loaded here and reloaded by each model's addToken.
     */
    protected UserTokenResponse userTokenResponse;

    public CommonModelImpl(Context ctx) {
        mCtx = ctx;
        mEventBus = EventBus.getDefault();
        gsonUtils = new GsonUtils<>();
        userTokenResponse = AppPrefs.getUserToken(ctx);
    }

    public EventBus getEventBus() {
        return mEventBus;
    }

    /**
     * Refresh-token grant on /oauth/token with the same client as the login. On success the new
     * token is saved as the login saves it, then a RefreshTokenEvent with status 0 is posted;
     * a failure posts it with the FailListener status and message.
     */
    @Override
    public void refreshReq() {
        String url = URLBuilder.buildOAUTHTOKEN();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", AppPrefs.getUserToken(mCtx).getRefresh_token());
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("client_secret", "YOUR_CLIENT_SECRET");

        RefreshTokenEvent refreshTokenEvent = new RefreshTokenEvent();
        GsonRequest<UserTokenResponse> request = new GsonRequest<UserTokenResponse>(Request.Method.POST,
                url, UserTokenResponse.class, params,
                new SuccessListener<UserTokenResponse, RefreshTokenEvent>(refreshTokenEvent, this) {
                    @Override
                    public void onResponse(UserTokenResponse response) {
                        onSucc(response);
                    }

                    @Override
                    public void onSucc(UserTokenResponse response) {
                        super.onSucc(response);
                        AppPrefs.saveUserToken(mCtx, response);
                        userTokenResponse = response;
                        getEvent().setUserToken(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<RefreshTokenEvent>(refreshTokenEvent, this));
        NetwkSender.send(mCtx, request);
    }

    /**
     * Success side of a request. onSucc marks the event successful (status 0, the event's own
     * success text); posting it is left to the caller's override, after it has stored the reply
     * on the event.
     */
    public static class SuccessListener<T, E extends BusEvent> implements Response.Listener<T> {

        private final E event;

        /**
         * model is the model that sends the request; the caller posts on its bus.
         */
        public SuccessListener(E event, CommonModelImpl model) {
            this.event = event;
        }

        public E getEvent() {
            return event;
        }

        /**
         * Only marks the event successful; it neither calls onSucc nor posts.
         */
        @Override
        public void onResponse(T response) {
            markSucc();
        }

        public void onSucc(T response) {
            markSucc();
        }

        private void markSucc() {
            event.setStatus(0);
            event.setMsg(event.getClientSuccMsg());
        }
    }

    /**
     * Failure side of a request: sets the event's status and message and posts it on the model's
     * bus. HTTP 401 gives status 401; anything else status 1, with the server's
     * {"message":...} when the reply carries one.
     */
    public static class FailListener<E extends BusEvent> implements Response.ErrorListener {

        private final E event;
        private final CommonModelImpl model;

        public FailListener(E event, CommonModelImpl model) {
            this.event = event;
            this.model = model;
        }

        public E getEvent() {
            return event;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            com.android.volley.NetworkResponse response = error == null ? null : error.networkResponse;
            if (response == null) {
                // no reply at all: timeout or no connection
                event.setStatus(1);
                event.setMsg("网络异常，请检查网络");
            } else if (response.statusCode == 401) {
                event.setStatus(401);
                event.setMsg("登录已过期，请重新登录");
            } else {
                event.setStatus(1);
                String message = serverMessage(response);
                event.setMsg(message != null ? message : "服务器异常，请稍等");
            }
            model.getEventBus().post(event);
        }

        /**
         * The "message" of a {"message":...} body, or null when the body has none.
         */
        private String serverMessage(com.android.volley.NetworkResponse response) {
            if (response.data == null || response.data.length == 0) {
                return null;
            }
            try {
                String body = new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                ErrorResponse errorResponse = model.gsonUtils.fromJson(body, ErrorResponse.class);
                return errorResponse == null ? null : errorResponse.getMessage();
            } catch (UnsupportedEncodingException e) {
                return null;
            } catch (JsonSyntaxException e) {
                // not a JSON object (e.g. an HTML error page)
                return null;
            }
        }
    }
}
