/*
 * At process start, this application class creates a high-importance notification channel on
 * Android O and later, starts and registers the cloud push service, then registers each vendor
 * push channel whose key is found in the manifest meta-data. Every key lookup goes through
 * getMetaData, which returns an empty string instead of null, so each vendor check is a simple
 * length test. The core cloud channel is initialized before any vendor channel, and initPush
 * routes incoming push events to MessageIntentService.
 */
package com.mivano.flutter_alicloud;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.GcmRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;

import io.flutter.app.FlutterApplication;

public class AliCloudApp extends FlutterApplication {
    public static final String LOG_TAG = "AliCloudApp";

    /**
     * Reads the application's manifest meta-data bundle on every call and does no caching. It
     * returns "" when the bundle is absent, when the key is missing, when the value is not stored
     * as a string (Bundle.getString falls back to the default then), or when the package lookup
     * throws.
     */
    public String getMetaData(String key) {
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (null != ai.metaData) {
                // 缺少的键返回空字符串，日志中不输出键值
                String value = ai.metaData.getString(key, "");
                Log.d(LOG_TAG, key + ": " + (value.length() != 0 ? "***" : ""));
                return value;
            }
        } catch (Exception e) {
            // After the stack trace is printed, control falls through to the final return "".
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onCreate() {
        // Runs the Flutter application setup before any push work.
        super.onCreate();

        // NotificationChannel exists only from API 26, so createChannel, marked @TargetApi, must
        // not run below that. The same text is passed as both id and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建通知通道
            createChannel("通知", "通知");
        }

        // The core cloud channel is set up before the optional vendor channels below. Its
        // registration outcome is only logged, and onCreate continues either way.
        initPush(this);

        // Each key is read twice, once for the test and once for the call. Only api_key is tested,
        // so a missing app_id is passed on as "".
        if (getMetaData("com.xiaomi.push.api_key").length() != 0) {
            MiPushRegister.register(this, getMetaData("com.xiaomi.push.app_id"), getMetaData("com.xiaomi.push.api_key")); // 初始化小米辅助推送
            Log.d(LOG_TAG, "init xiaomi");
        }
        // Huawei is enabled by the presence of its appid, and its register call takes only the
        // context.
        if (getMetaData("com.huawei.hms.client.appid").length() != 0) {
            HuaWeiRegister.register(this); // 接入华为辅助推送
            Log.d(LOG_TAG, "init huawei");
        }
        if (getMetaData("com.fcm.push.api_key").length() != 0) {
            GcmRegister.register(this, getMetaData("com.fcm.push.app_id"), getMetaData("com.fcm.push.api_key")); // 接入FCM/GCM初始化推送
            Log.d(LOG_TAG, "init fcm");
        }
        if (getMetaData("com.oppo.push.api_key").length() != 0) {
            OppoRegister.register(this, getMetaData("com.oppo.push.app_id"), getMetaData("com.oppo.push.api_key")); // 接入 OPPO 辅助推送
            Log.d(LOG_TAG, "init oppo");
        }
        // The vivo channel is enabled by its api_key, but the key itself is not passed to
        // register.
        if (getMetaData("com.vivo.push.api_key").length() != 0) {
            VivoRegister.register(this); // 接入vivo辅助推送
            Log.d(LOG_TAG, "init vivo");
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(String id, String description) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The id doubles as the user-visible channel name, and IMPORTANCE_HIGH lets notifications
        // on this channel make sound and pop up on screen.
        NotificationChannel notificationChannel = new NotificationChannel(id, id, NotificationManager.IMPORTANCE_HIGH);
        // 配置通知渠道的属性
        notificationChannel.setDescription(description);
        // 设置通知出现时的闪灯（如果 android 设备支持的话）
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        // 设置通知出现时的震动（如果 android 设备支持的话）
        notificationChannel.enableVibration(true);
        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        //最后在notificationmanager中创建该通知渠道
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * 初始化云推送通道
     */
    private void initPush(Context applicationContext) {
        // PushServiceFactory.init must run before getCloudPushService returns a usable service.
        PushServiceFactory.init(applicationContext);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.setLogLevel(2);
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d(LOG_TAG, "init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d(LOG_TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });

        // From here on, messages and notification events from the SDK are delivered to
        // MessageIntentService.
        pushService.setPushIntentService(MessageIntentService.class);
    }
}
