/*
 * Each test builds MainActivity first, which binds PushPlugin's channel to that activity's
 * DartExecutor; the tests then call the app's push intent service or PopupPushActivity directly,
 * run the main looper, and read the recorded channel calls or ask getFilePath.
 */
package com.mivano.flutter_alicloud;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.zentevia.vivr.MainActivity;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Acts as the push SDK and checks what reaches Dart over PushPlugin's channel. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final String PUSH = "flutter_alicloud";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * A view intent whose path starts with /external, the form that the app maps onto external
     * storage.
     */
    private final Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("file:///external/external/a.gltf"));
    private ActivityController<MainActivity> main;
    private DartExecutor dart;

    @Before
    public void launchMainActivity() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        dart = main.get().getFlutterEngine().getDartExecutor();
    }

    private AliyunMessageIntentService pushIntentService() {
        // Builds whatever service class start-up handed to setPushIntentService and runs its
        // onCreate.
        return Robolectric.buildService(PushServiceFactory.getCloudPushService().pushIntentService).create().get();
    }

    @Test
    public void pushCallbacksReachDart() {
        AliyunMessageIntentService service = pushIntentService();
        service.onMessage(app, new CPushMessage("t", "c"));
        service.onNotification(app, "t", "s", Map.of("k", "v"));
        service.onNotificationOpened(app, "t", "s", "{}");
        service.onNotificationClickedWithNoAction(app, "t", "s", "{}");
        service.onNotificationRemoved(app, "id");
        // Callbacks hand tasks to the main looper, which Robolectric holds paused until idle runs
        // them.
        shadowOf(Looper.getMainLooper()).idle();

        List<MethodCall> calls = dart.invoked(PUSH);
        // Five callbacks give four calls: onNotificationRemoved sends nothing.
        assertEquals(4, calls.size());
        assertEquals("message", calls.get(0).method);
        assertEquals(Map.of("title", "t", "content", "c"), calls.get(0).arguments);
        assertEquals("notification", calls.get(1).method);
        // The extras map {k=v} reaches Dart as the JSON string {"k":"v"}.
        assertEquals(Map.of("title", "t", "summary", "s", "extras", "{\"k\":\"v\"}"), calls.get(1).arguments);
        assertEquals("openNotification", calls.get(2).method);
        // A click with no action is reported just as an opened notification is.
        assertEquals("openNotification", calls.get(3).method);
    }

    @Test
    public void openedVendorNoticeReachesDartAsPopup() {
        PopupPushActivity popup = Robolectric.buildActivity(PopupPushActivity.class).create().get();
        popup.onSysNoticeOpened("t", "s", Map.of("k", "v"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("popup", dart.invoked(PUSH).get(0).method);
        assertEquals(Map.of("title", "t", "summary", "s", "extras", "{\"k\":\"v\"}"), dart.invoked(PUSH).get(0).arguments);
    }

    @Test
    public void openedModelFileIsKeptForDart() {
        // Only create runs; with the channel present, the activity stores the path for getFilePath
        // and finishes without starting anything.
        ActivityController<PopupPushActivity> popup = Robolectric.buildActivity(PopupPushActivity.class, view).create();
        String external = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The leading /external of /external/external/a.gltf becomes external storage, leaving
        // <storage>/external/a.gltf.
        assertEquals(external + "/external/a.gltf", dart.call(PUSH, "getFilePath", null));
        assertTrue(popup.get().isFinishing());
        assertNull(shadowOf(popup.get()).getNextStartedActivity());

        // A new intent to the same activity replaces the path, and /sdcard/b.glb, which lacks the
        // /external prefix, is kept as given.
        popup.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/b.glb")));
        assertEquals("/sdcard/b.glb", dart.call(PUSH, "getFilePath", null));
        assertEquals(DartExecutor.NOT_IMPLEMENTED, dart.call(PUSH, "getPath", null));
    }

    @Test
    public void withNoChannelModelFileStartsLaunchActivityAndTasksSendNothing() {
        // Destroying MainActivity destroys its engine, which detaches PushPlugin and clears its
        // static channel.
        main.destroy();
        PopupPushActivity popup = Robolectric.buildActivity(PopupPushActivity.class, view).create().get();
        // With no channel the popup starts MainActivity, where it started nothing while a channel
        // existed.
        assertEquals(MainActivity.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(popup.isFinishing());

        // These still post tasks, but each finds the channel null when run, so nothing is
        // recorded.
        pushIntentService().onMessage(app, new CPushMessage("t", "c"));
        popup.onSysNoticeOpened("t", "s", Map.of());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dart.invoked(PUSH).isEmpty());
    }
}
