// Stand-in for the Alibaba Cloud push SDK's screen for opened vendor notifications: whoever acts as
// the SDK calls onSysNoticeOpened.
package com.alibaba.sdk.android.push;

import android.app.Activity;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {
    public abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
