/*
 * Sends requests that save or update a feed post, publish a notice, or fetch an OSS token, and
 * reports each success by posting an event on mEventBus. Every public method follows the same
 * path. It picks an endpoint from URLBuilder, appends the stored access token through addToken,
 * and builds a JSON body (the token fetch has none). It then wraps a fresh event in a
 * SuccessListener and a FailListener and hands the request to NetwkSender. Because addToken
 * rereads AppPrefs each time, every request carries whatever token is stored at call time.
 */
package com.drabevik.tongxueyunxiao.model.news;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.drabevik.tongxueyunxiao.model.CommonModelImpl;
import com.drabevik.tongxueyunxiao.model.entity.BusEvent;
import com.drabevik.tongxueyunxiao.model.entity.OssToken;
import com.drabevik.tongxueyunxiao.model.net.GsonRequest;
import com.drabevik.tongxueyunxiao.model.net.MyJsonRequest;
import com.drabevik.tongxueyunxiao.model.net.NetwkSender;
import com.drabevik.tongxueyunxiao.model.net.URLBuilder;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddNewsModelImpl extends CommonModelImpl implements AddNewsModel {

    public AddNewsModelImpl(Context ctx) {
        super(ctx);
    }

    /**
     * Differs from the other commit overload only by adding an "imgs" array to the body. isUpdate
     * picks the update endpoint; otherwise the save endpoint is used.
     */
    @Override
    public void commit(String content, List<String> imgs, List<String> mNames, List<String> mids, String scheduleId,
                       String title,
                       String type, String id, boolean isUpdate) {
        StringBuilder urlBuilder = null;
        if (isUpdate) {
            urlBuilder = new StringBuilder(URLBuilder.buildFeedUpdate());
        } else {
            urlBuilder = new StringBuilder(URLBuilder.buildFeedSave());
        }
        // With no stored token nothing is appended, and the request is sent without access_token.
        addToken(urlBuilder);

        JSONObject requestBodyJSON = new JSONObject();
        JSONArray imgJArray = new JSONArray(imgs);
        JSONArray mNamesJArray = new JSONArray(mNames);
        JSONArray mIDsJArray = new JSONArray(mids);
        try {
            // TextUtils.isEmpty treats null and "" alike, so a call without an id sends no "id"
            // key at all rather than an empty one.
            if (!TextUtils.isEmpty(id)) {
                requestBodyJSON.put("id", id);
            }
            requestBodyJSON.put("content", content);
            requestBodyJSON.put("scheduleId", scheduleId);
            requestBodyJSON.put("type", type);
            requestBodyJSON.put("title", title);
            requestBodyJSON.put("imgs", imgJArray);
            requestBodyJSON.put("mNames", mNamesJArray);
            requestBodyJSON.put("mids", mIDsJArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same event object is handed to both listeners, so success and failure report through
        // one instance.
        final CommitNewsEvent event = new CommitNewsEvent();
        Request request = new MyJsonRequest(Request.Method.POST, urlBuilder.toString(), requestBodyJSON, new SuccessListener<JSONObject, CommitNewsEvent>(event, this) {
            @Override
            public void onResponse(JSONObject response) {
                // onResponse defers to onSucc so the base listener's success step runs before the
                // event is posted.
                onSucc(response);
            }

            @Override
            public void onSucc(JSONObject response) {
                super.onSucc(response);
                // The event is posted only after super.onSucc has returned.
                AddNewsModelImpl.this.mEventBus.post(getEvent());
            }

        }, new FailListener<CommitNewsEvent>(event, this) {

        });

        // The method returns void, so callers learn the outcome only from the CommitNewsEvent
        // posted on the bus.
        NetwkSender.send(mCtx, request);
    }

    /**
     * Same flow as the image overload, but the body has no "imgs" key.
     */
    @Override
    public void commit(String content, List<String> mNames, List<String> mids, String scheduleId, String title, String type, String id, boolean isUpdate) {
        StringBuilder urlBuilder = null;
        if (isUpdate) {
            urlBuilder = new StringBuilder(URLBuilder.buildFeedUpdate());
        } else {
            urlBuilder = new StringBuilder(URLBuilder.buildFeedSave());
        }
        addToken(urlBuilder);

        JSONObject requestBodyJSON = new JSONObject();
        JSONArray mNamesJArray = new JSONArray(mNames);
        JSONArray mIDsJArray = new JSONArray(mids);
        try {
            if (!TextUtils.isEmpty(id)) {
                requestBodyJSON.put("id", id);
            }
            requestBodyJSON.put("content", content);
            requestBodyJSON.put("scheduleId", scheduleId);
            requestBodyJSON.put("type", type);
            requestBodyJSON.put("title", title);
            requestBodyJSON.put("mNames", mNamesJArray);
            requestBodyJSON.put("mids", mIDsJArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final CommitNewsEvent event = new CommitNewsEvent();
        Request request = new MyJsonRequest(Request.Method.POST, urlBuilder.toString(), requestBodyJSON, new SuccessListener<JSONObject, CommitNewsEvent>(event, this) {
            @Override
            public void onResponse(JSONObject response) {
                onSucc(response);
            }

            @Override
            public void onSucc(JSONObject response) {
                super.onSucc(response);
                AddNewsModelImpl.this.mEventBus.post(getEvent());
            }
        }, new FailListener<CommitNewsEvent>(event, this) {

        });

        NetwkSender.send(mCtx, request);
    }

    //获取当前token
    @Override
    public void getOssToken() {
        // No body is built here; the access token in the URL is the only input sent.
        StringBuilder urlBuilder = new StringBuilder(URLBuilder.buildGetOssToken());
        this.addToken(urlBuilder);
        final OssTokenEvent event = new OssTokenEvent();
        Request request = new GsonRequest(urlBuilder.toString(), OssToken.class,
                new SuccessListener<OssToken, OssTokenEvent>(event, this) {

                    @Override
                    public void onResponse(OssToken response) {
                        onSucc(response);
                    }

                    @Override
                    public void onSucc(OssToken ossToken) {
                        super.onSucc(ossToken);
                        // The parsed token is stored on the event, so subscribers read it through
                        // OssTokenEvent.getOssToken.
                        getEvent().setOssToken(ossToken);
                        AddNewsModelImpl.this.mEventBus.post(getEvent());
                    }
                },
                new FailListener<OssTokenEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, request);
    }

    /**
     * receiverIds is added only when readFeedback is true. For example, readFeedback=false with
     * two ids sends just content, title and readFeedback=false, and the ids are dropped.
     */
    @Override
    public void commitNotice(String content, List<String> receiverIds, String title, boolean readFeedback) {
        StringBuilder urlBuilder = new StringBuilder(URLBuilder.buildAddNotice());
        addToken(urlBuilder);
        JSONObject requestBodyJSON = new JSONObject();
        try {
            requestBodyJSON.put("content", content);
            requestBodyJSON.put("title", title);
            if (readFeedback) {
                JSONArray receiverIdsJArray = new JSONArray(receiverIds);
                requestBodyJSON.put("receiverIds", receiverIdsJArray);
            }
            requestBodyJSON.put("readFeedback", readFeedback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Notice submissions reuse CommitNewsEvent, so by event type alone subscribers cannot tell
        // a notice result from a feed post result.
        final CommitNewsEvent event = new CommitNewsEvent();
        Request request = new MyJsonRequest(Request.Method.POST, urlBuilder.toString(), requestBodyJSON, new SuccessListener<JSONObject, CommitNewsEvent>(event, this) {
            @Override
            public void onResponse(JSONObject response) {
                onSucc(response);
            }

            @Override
            public void onSucc(JSONObject response) {
                super.onSucc(response);
                AddNewsModelImpl.this.mEventBus.post(getEvent());
            }

        }, new FailListener<CommitNewsEvent>(event, this) {

        });

        NetwkSender.send(mCtx, request);
    }

    /**
     * Like the other commitNotice, except "imgs" is always put, even for an empty list, while
     * receiverIds still depends on readFeedback.
     */
    @Override
    public void commitNotice(String content, ArrayList<String> imgs, List<String> receiverIds, String title, boolean readFeedback) {
        StringBuilder urlBuilder = new StringBuilder(URLBuilder.buildAddNotice());
        addToken(urlBuilder);

        JSONObject requestBodyJSON = new JSONObject();
        try {
            requestBodyJSON.put("content", content);
            requestBodyJSON.put("title", title);
            JSONArray imgJArray = new JSONArray(imgs);
            requestBodyJSON.put("imgs", imgJArray);
            if (readFeedback) {
                JSONArray receiverIdsJArray = new JSONArray(receiverIds);
                requestBodyJSON.put("receiverIds", receiverIdsJArray);
            }
            requestBodyJSON.put("readFeedback", readFeedback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final CommitNewsEvent event = new CommitNewsEvent();
        Request request = new MyJsonRequest(Request.Method.POST, urlBuilder.toString(), requestBodyJSON, new SuccessListener<JSONObject, CommitNewsEvent>(event, this) {
                                                @Override
                                                public void onResponse(JSONObject response) {
                                                    onSucc(response);
                                                }

                                                @Override
                                                public void onSucc(JSONObject response) {
                                                    super.onSucc(response);
                                                    AddNewsModelImpl.this.mEventBus.post(getEvent());
                                                }

                                            },
                new FailListener<CommitNewsEvent>(event, this) {

                });

        NetwkSender.send(mCtx, request);
    }

    /**
     * Reloads the token from AppPrefs on every call and keeps it in the inherited
     * userTokenResponse field. Because it appends "?", it has to run before any other query
     * parameter is added.
     */
    private void addToken(StringBuilder urlBuilder) {
        this.userTokenResponse = (AppPrefs.getUserToken(mCtx));
        if (userTokenResponse != null) {
            urlBuilder.append("?access_token=");
            urlBuilder.append(userTokenResponse.getAccess_token());
        }
    }

    /**
     * Posted after a successful feed post or notice submission; it carries nothing beyond what
     * BusEvent holds.
     */
    public static class CommitNewsEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "发表动态成功!";
        }
    }

    /**
     * ossToken stays null until the success listener in getOssToken calls setOssToken, just before
     * the event is posted.
     */
    public static class OssTokenEvent extends BusEvent {
        private OssToken ossToken;

        public OssToken getOssToken() {
            return ossToken;
        }

        public void setOssToken(OssToken ossToken) {
            this.ossToken = ossToken;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取Osstoken成功";
        }
    }

}
