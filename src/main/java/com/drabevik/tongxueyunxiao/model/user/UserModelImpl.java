/*
 * Sends account-related HTTP requests and reports each outcome as an event on the event bus
 * instead of returning a value, so callers must subscribe to the matching event type. Each public
 * method builds a URL through URLBuilder, creates one event object, wraps it in a success listener
 * and a failure listener, and hands a GsonRequest to NetwkSender. The same event instance is given
 * to both listeners, so whichever one fires fills in status, message or payload on it and posts
 * it. Only changePw reads the saved token, through addToken; getUserInfo takes its token as an
 * argument.
 */
package com.drabevik.tongxueyunxiao.model.user;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.drabevik.tongxueyunxiao.model.CommonModelImpl;
import com.drabevik.tongxueyunxiao.model.entity.BusEvent;
import com.drabevik.tongxueyunxiao.model.net.GsonRequest;
import com.drabevik.tongxueyunxiao.model.net.NetwkSender;
import com.drabevik.tongxueyunxiao.model.net.URLBuilder;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;

import java.util.HashMap;

public class UserModelImpl extends CommonModelImpl implements UserModel {
    public UserModelImpl(Context ctx) {
        super(ctx);
    }

    /**
     * Uses the token passed in, not the one addToken would read from preferences, and delivers the
     * profile in a GetUserInfoEvent.
     */
    @Override
    public void getUserInfo(String token) {
        String getIdentityUrl = URLBuilder.buildGetIdentity();
        // The token is concatenated without URL encoding, and the "?" assumes the built URL has no
        // query string of its own.
        getIdentityUrl = getIdentityUrl + "?access_token=" + token;

        GetUserInfoEvent getUserInfoEvent = new GetUserInfoEvent();
        // Left empty, so the POST carries no form fields and the token travels only in the URL.
        HashMap<String, String> msgParam = new HashMap<String, String>();

        GsonRequest<UserInfoResponse> gsonRequest = new GsonRequest<UserInfoResponse>(Request.Method.POST
                , getIdentityUrl, UserInfoResponse.class, msgParam, new SuccessListener<UserInfoResponse, GetUserInfoEvent>(getUserInfoEvent, this) {

            @Override
            public void onResponse(UserInfoResponse response) {
                handleResponse(response);
            }

            @Override
            public void onSucc(UserInfoResponse response) {
                handleSuccess(response);
            }

            // Unlike the other success listeners here, this one runs the base onResponse before
            // the success path.
            public void handleResponse(UserInfoResponse response) {
                super.onResponse(response);
                handleSuccess(response);
            }

            // Stores the parsed profile on the shared event before posting, so subscribers can
            // read it through getUserInfoResponse.
            public void handleSuccess(UserInfoResponse response) {
                super.onSucc(response);
                getEvent().setUserInfoResponse(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<GetUserInfoEvent>(getUserInfoEvent, this) {
            @Override
            public void onErrorResponse(VolleyError error) {
                // If there was no HTTP reply at all, or the reply has any status other than 401,
                // the base failure handling runs; only a 401 is handled here.
                if (error.networkResponse == null || error.networkResponse.statusCode != 401) {
                    super.onErrorResponse(error);
                } else {
                    // Status 1 marks the failure; MainPresenterImpl acts only on status 0, so it
                    // ignores this event.
                    getEvent().setStatus(1);
                    getEvent().setMsg("服务器错误");
                    mEventBus.post(getEvent());
                }
            }
        });
        NetwkSender.send(mCtx, gsonRequest);
    }

    /**
     * Logs in with an OAuth2 password grant: username, password and client credentials go as form
     * fields, and the token response is delivered in a QuickLoginEvent.
     */
    @Override
    public void quickLogin(String username, String password) {
        String loginUrl = URLBuilder.buildQuickLoginUrl();

        GsonRequest<UserTokenResponse> loginRequest;
        HashMap<String, String> msgParam = new HashMap<String, String>();
        msgParam.put("username", username);
        msgParam.put("password", password);
        msgParam.put("client_id", "YOUR_CLIENT_ID");
        msgParam.put("client_secret", "YOUR_CLIENT_SECRET");
        msgParam.put("grant_type", "password");

        QuickLoginEvent quickLoginEvent = new QuickLoginEvent();
        loginRequest = new GsonRequest<UserTokenResponse>(Request.Method.POST
                , loginUrl, UserTokenResponse.class, msgParam, new SuccessListener<UserTokenResponse, QuickLoginEvent>(quickLoginEvent, this) {

            @Override
            public void onResponse(UserTokenResponse response) {
                handleResponse(response);
            }

            @Override
            public void onSucc(UserTokenResponse response) {
                handleSuccess(response);
            }

            public void handleResponse(UserTokenResponse response) {
                // Skips the base onResponse and goes straight to the success path.
                handleSuccess(response);
            }

            public void handleSuccess(UserTokenResponse response) {
                super.onSucc(response);
                // The token is only attached to the event; this method does not save it anywhere.
                getEvent().setUserTokenResponse(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<QuickLoginEvent>(quickLoginEvent, this) {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A 400 reply is reported as a wrong username or password. Anything else,
                // including a null error or no HTTP reply, gets a generic "server error, please
                // wait" message. Both cases use status 1 and never call the base failure handler.
                if (error != null && error.networkResponse != null
                        && error.networkResponse.statusCode == 400) {
                    getEvent().setStatus(1);
                    getEvent().setMsg("用户名或者密码错误");
                } else {
                    getEvent().setStatus(1);
                    getEvent().setMsg("服务器异常，请稍等");
                }
                getEventBus().post(getEvent());
            }
        });
        NetwkSender.send(mCtx, loginRequest);
    }

    /**
     * Asks the server to send an SMS code to the phone. The number is appended to the query string
     * without encoding, and this GsonRequest constructor is given no method and no form fields.
     */
    @Override
    public void getSms(String phone) {
        String getSmsUrl = URLBuilder.buildGetSms();
        getSmsUrl = getSmsUrl + "?phone=" + phone;

        GetSmsEvent getSmsEvent = new GetSmsEvent();
        GsonRequest<String> gsonRequest = new GsonRequest<String>(getSmsUrl, String.class
                , new SuccessListener<String, GetSmsEvent>(getSmsEvent, this) {

            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

            @Override
            public void onSucc(String response) {
                handleSuccess(response);
            }

            public void handleResponse(String response) {
                handleSuccess(response);
            }

            public void handleSuccess(String response) {
                super.onSucc(response);
                // Subscribers get only the event itself; the response body is not attached.
                mEventBus.post(getEvent());
            }
        }, new FailListener<GetSmsEvent>(getSmsEvent, this) {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
            }
        });
        NetwkSender.send(mCtx, gsonRequest);
    }

    /**
     * Posts phone, new password and SMS code as form fields without any access token; the outcome
     * arrives as a ResetPwEvent with no payload.
     */
    @Override
    public void resetPw(String phone, String smsCaptcha, String password) {
        String resetPwUrl = URLBuilder.biildResetPw();
        HashMap<String, String> msgMap = new HashMap<String, String>();
        msgMap.put("phone", phone);
        msgMap.put("password", password);
        msgMap.put("smsCaptcha", smsCaptcha);

        ResetPwEvent resetPwEvent = new ResetPwEvent();
        GsonRequest<String> gsonRequest = new GsonRequest<String>(Request.Method.POST
                , resetPwUrl, String.class, msgMap, new SuccessListener<String, ResetPwEvent>(resetPwEvent, this) {

            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

            @Override
            public void onSucc(String response) {
                handleSuccess(response);
            }

            public void handleResponse(String response) {
                handleSuccess(response);
            }

            public void handleSuccess(String response) {
                super.onSucc(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<ResetPwEvent>(resetPwEvent, this) {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
            }
        });
        NetwkSender.send(mCtx, gsonRequest);
    }

    /**
     * Changes the password using the token stored in preferences. If no token is saved, the
     * request still goes out, just without access_token.
     */
    @Override
    public void changePw(String originalPassword, String newPassword) {
        StringBuilder changePwUrl = new StringBuilder(URLBuilder.buildModifyPassword());
        // Appends "?access_token=..." only when a token is stored, so buildModifyPassword must
        // return a URL without a query string.
        addToken(changePwUrl);

        HashMap<String, String> msgMap = new HashMap<String, String>();
        msgMap.put("originalPassword", originalPassword);
        msgMap.put("newPassword", newPassword);

        ChangePWEvent changePWEvent = new ChangePWEvent();
        GsonRequest<String> gsonRequest = new GsonRequest<String>(Request.Method.POST
                , changePwUrl.toString(), String.class, msgMap, new SuccessListener<String, ChangePWEvent>(changePWEvent, this) {

            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

            @Override
            public void onSucc(String response) {
                handleSuccess(response);
            }

            public void handleResponse(String response) {
                handleSuccess(response);
            }

            public void handleSuccess(String response) {
                super.onSucc(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<ChangePWEvent>(changePWEvent, this) {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
            }
        });
        NetwkSender.send(mCtx, gsonRequest);
    }

    // Appends the stored access token as a query parameter, if one is saved
    private void addToken(StringBuilder sb) {
        // Assigns the inherited userTokenResponse field, so the token read last also stays on this
        // model instance.
        userTokenResponse = AppPrefs.getUserToken(mCtx);
        if(userTokenResponse != null) {
            sb.append("?access_token=");
            sb.append(userTokenResponse.getAccess_token());
        }
    }

    /**
     * Result of quickLogin. userTokenResponse is set only by the success listener, so it stays
     * null when the login fails.
     */
    public static class QuickLoginEvent extends BusEvent {
        private UserTokenResponse userTokenResponse;

        public UserTokenResponse getUserTokenResponse() {
            return userTokenResponse;
        }

        public void setUserTokenResponse(UserTokenResponse userTokenResponse) {
            this.userTokenResponse = userTokenResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "登录成功";
        }
    }

    /**
     * Result of getUserInfo. userInfoResponse is set only on success, so subscribers must check
     * status before reading it.
     */
    public static class GetUserInfoEvent extends BusEvent {
        private UserInfoResponse userInfoResponse;

        public UserInfoResponse getUserInfoResponse() {
            return userInfoResponse;
        }

        public void setUserInfoResponse(UserInfoResponse userInfoResponse) {
            this.userInfoResponse = userInfoResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "登录认证成功";
        }
    }

    /**
     * This and the two events below carry only status, message and a fixed success text.
     */
    public static class GetSmsEvent extends BusEvent{

        @Override
        public String getClientSuccMsg() {
            return "获取验证码成功";
        }
    }

    public static class ResetPwEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "重置密码成功";
        }
    }

    public static class ChangePWEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "修改密码成功";
        }
    }
}
