// Stand-in for the Huawei push channel, which can't be had here: logs the call.
package com.alibaba.sdk.android.push.huawei;

import android.content.Context;
import android.util.Log;

public class HuaWeiRegister {
    public static void register(Context context) {
        Log.d("HuaWeiRegister", "register");
    }
}
