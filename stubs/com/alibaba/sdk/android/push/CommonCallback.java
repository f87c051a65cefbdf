// Stand-in for Alibaba Cloud Push's CommonCallback (push can't be had here; see README, stubs/).
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
