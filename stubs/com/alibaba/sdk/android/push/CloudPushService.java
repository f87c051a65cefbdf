// Stand-in for Alibaba Cloud Push's CloudPushService: a plain push service that accepts register,
// bind and unbind and answers success (push can't be had here; see README, stubs/).
package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.UUID;

public class CloudPushService {

    private final String deviceId = UUID.randomUUID().toString().replace("-", "");
    private String account;

    public void register(Context context, CommonCallback callback) {
        callback.onSuccess("registered " + deviceId);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void bindAccount(String account, CommonCallback callback) {
        this.account = account;
        callback.onSuccess("bound " + account);
    }

    public void unbindAccount(CommonCallback callback) {
        String old = account;
        account = null;
        callback.onSuccess("unbound " + old);
    }

    /** The account bound now, or null. */
    public String getAccount() {
        return account;
    }
}
