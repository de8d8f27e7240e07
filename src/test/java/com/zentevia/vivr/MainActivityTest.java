/*
 * Tests MainActivity's "com.zentevia.vivr/gltf" channel, through which Dart uses getGltfModel to
 * fetch the path of a model file opened by a view intent.
 */
package com.zentevia.vivr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import io.flutter.embedding.engine.dart.DartExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String GLTF = "com.zentevia.vivr/gltf";

    @Test
    public void viewIntentPathGoesToDartOnce() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("file:///external/models/external/a.gltf"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, view).setup();
        DartExecutor dart = controller.get().getFlutterEngine().getDartExecutor();
        String external = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The leading /external maps to external storage: /external/models/external/a.gltf gives
        // <storage>/models/external/a.gltf.
        assertEquals(external + "/models/external/a.gltf", dart.call(GLTF, "getGltfModel", null));
        // A read clears the path, so Dart gets it only once.
        assertNull(dart.call(GLTF, "getGltfModel", null));
        assertEquals(DartExecutor.NOT_IMPLEMENTED, dart.call(GLTF, "getModel", null));

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("file:///external/b.glb")));
        // Only the last of two unread intents is kept, and an /sdcard path passes unchanged.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/c.glb")));
        assertEquals("/sdcard/c.glb", dart.call(GLTF, "getGltfModel", null));
        // A null intent gives a null path rather than throwing.
        assertNull(controller.get().getFilePath(null));
    }
}
