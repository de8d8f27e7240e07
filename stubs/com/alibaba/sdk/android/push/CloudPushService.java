// Stand-in for the Alibaba Cloud push SDK's cloud channel, whose servers can't be had here.
package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.UUID;

public class CloudPushService {
    public int logLevel;
    public String deviceId;
    public Class<? extends AliyunMessageIntentService> pushIntentService;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void register(Context context, CommonCallback callback) {
        // Succeeds at once with a random id; the SDK's register can fail.
        deviceId = UUID.randomUUID().toString().replace("-", "");
        callback.onSuccess(deviceId);
    }

    public void setPushIntentService(Class<? extends AliyunMessageIntentService> pushIntentService) {
        this.pushIntentService = pushIntentService;
    }
}
