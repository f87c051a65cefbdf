package com.drabevik.tongxueyunxiao.model.net;

import com.drabevik.tongxueyunxiao.model.entity.BusEvent;
import com.drabevik.tongxueyunxiao.model.user.UserTokenResponse;

/**
 * Posted by CommonModelImpl.refreshReq. On status 0 userToken holds the new token, already saved.
 */
public class RefreshTokenEvent extends BusEvent {

    private UserTokenResponse userToken;

    public UserTokenResponse getUserToken() {
        return userToken;
    }

    public void setUserToken(UserTokenResponse userToken) {
        this.userToken = userToken;
    }

    @Override
    public String getClientSuccMsg() {
        return "刷新token成功";
    }
}
