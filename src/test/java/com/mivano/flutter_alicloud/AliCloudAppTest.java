/*
 * Tests the start-up of AliCloudApp, the application Robolectric creates from the manifest: what
 * its onCreate leaves set on the notification manager, the push service and the launcher, and that
 * vendor push channels register only when their meta-data keys exist, as seen through each
 * vendor's log tag.
 */
package com.mivano.flutter_alicloud;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.zentevia.vivr.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AliCloudAppTest {
    /**
     * Robolectric has already run this application's onCreate before each test, so the tests only
     * read its effects.
     */
    private final AliCloudApp app = (AliCloudApp) RuntimeEnvironment.getApplication();

    @Test
    public void appStartCreatesChannelRegistersCloudPushAndLaunchesMainActivity() {
        NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notificationManager.getNotificationChannel("通知").getImportance());
        CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        assertEquals(2, cloudPushService.logLevel);
        // Only register sets deviceId, so a non-null value shows that start-up called it.
        assertNotNull(cloudPushService.deviceId);
        assertEquals(MessageIntentService.class, cloudPushService.pushIntentService);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup runs create, start and resume, so a MainActivity that throws on start fails the
        // test.
        Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    @Test
    public void vendorChannelsRegisterOnlyWithTheirKeys() {
        for (String vendor : new String[]{"MiPushRegister", "HuaWeiRegister", "GcmRegister", "OppoRegister", "VivoRegister"}) {
            assertTrue(vendor, ShadowLog.getLogsForTag(vendor).isEmpty());
        }
        // An absent key gives an empty string, not null.
        assertEquals("", app.getMetaData("no.such.key"));

        // Edits the installed package's meta-data in place, so the next onCreate sees the new
        // keys.
        Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        metaData.putString("com.xiaomi.push.app_id", "mi-app");
        metaData.putString("com.xiaomi.push.api_key", "mi-key");
        metaData.putString("com.vivo.push.api_key", "vivo-key");
        app.onCreate();
        // The message carries the app id, so it shows that "com.xiaomi.push.app_id" was read.
        assertEquals("register mi-app", ShadowLog.getLogsForTag("MiPushRegister").get(0).msg);
        assertEquals(1, ShadowLog.getLogsForTag("VivoRegister").size());
        for (String vendor : new String[]{"HuaWeiRegister", "GcmRegister", "OppoRegister"}) {
            assertTrue(vendor, ShadowLog.getLogsForTag(vendor).isEmpty());
        }
    }
}
