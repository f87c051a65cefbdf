package com.drabevik.tongxueyunxiao.model.user;

/**
 * Reply of /oauth/token, for both the password grant (login) and the refresh_token grant
 * (CommonModelImpl.refreshReq). Saved whole as JSON in prefs under "usertoken".
 */
public class UserTokenResponse {

    private String access_token;
    private String token_type;
    private String refresh_token;
    /**
     * Lifetime of access_token in seconds.
     */
    private int expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }
}
