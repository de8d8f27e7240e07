// Stand-in for the OPPO push channel, which can't be had here: logs the call.
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public class OppoRegister {
    public static void register(Context context, String appId, String appKey) {
        Log.d("OppoRegister", "register " + appId);
    }
}
