// Stand-in for the vivo push channel, which can't be had here: logs the call.
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public class VivoRegister {
    public static void register(Context context) {
        Log.d("VivoRegister", "register");
    }
}
