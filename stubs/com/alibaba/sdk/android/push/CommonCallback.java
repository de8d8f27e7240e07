// Stand-in for the Alibaba Cloud push SDK (its servers can't be had here): a push call's answer.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
