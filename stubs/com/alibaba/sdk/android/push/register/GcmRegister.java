// Stand-in for the FCM push channel, which can't be had here: logs the call.
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public class GcmRegister {
    public static void register(Context context, String appId, String appKey) {
        Log.d("GcmRegister", "register " + appId);
    }
}
