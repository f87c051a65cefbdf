/*
 * Declares the account operations: password login, profile lookup by token, SMS code request,
 * password reset and password change.
 */
package com.drabevik.tongxueyunxiao.model.user;

import com.drabevik.tongxueyunxiao.model.CommonModel;

public interface UserModel extends CommonModel{
    void quickLogin(String username, String password);
    void getUserInfo(String token);
    void getSms(String phone);
    void resetPw(String phone, String smsCaptcha, String password);
    void changePw(String originalPassword, String newPassword);
}
