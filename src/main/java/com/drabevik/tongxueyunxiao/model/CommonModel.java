package com.drabevik.tongxueyunxiao.model;

/**
 * What every model offers its presenters besides its own calls.
 */
public interface CommonModel {

    /**
     * Asks for a new access token with the stored refresh token. The outcome is posted as a
     * RefreshTokenEvent; on success the new token is already saved.
     */
    void refreshReq();
}
