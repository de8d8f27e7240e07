/*
 * The activity is shrunk to a 1x1 window at the top-left corner so it stays effectively invisible.
 * It forwards system-notification opens to PushPlugin as "popup" events. For VIEW intents it
 * stores the converted file path in the static PushPlugin.filePath. When PushPlugin.channel is
 * null, it starts the app's launch activity before finishing, and the stored path waits in the
 * static field.
 */
package com.mivano.flutter_alicloud;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.sdk.android.push.AndroidPopupActivity;

import com.google.gson.Gson;

import java.util.Map;

import push.PushPlugin;

public class PopupPushActivity extends AndroidPopupActivity {
  public final String logTag = "PopupPushActivity";

  /**
   * FLAG_ACTIVITY_NEW_TASK is required when the given context is not an Activity, such as an
   * Application or Service.
   */
  static public void start(Context context) {
    Intent intent = new Intent(context, PopupPushActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // 1x1 像素的窗口，使该界面不可见
    Window window = getWindow();
    window.setGravity(Gravity.TOP | Gravity.LEFT);

    // With TOP|LEFT gravity, setting x and y to 0 pins the one-pixel window to the screen's
    // top-left corner.
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.x = 0;
    lp.y = 0;
    lp.height = 1;
    lp.width = 1;

    window.setAttributes(lp);

    Intent intent = getIntent();
    // Only VIEW intents finish the activity here; with any other action it stays open.
    if (Intent.ACTION_VIEW.equals(intent.getAction())) {
      PushPlugin.filePath = getFilePath(intent.getData());
      if (PushPlugin.channel == null) {
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(launchIntent);
      }
      finish();
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (Intent.ACTION_VIEW.equals(intent.getAction())) {
      // On a reused instance the path is only updated; nothing is launched or finished.
      PushPlugin.filePath = getFilePath(intent.getData());
    }
  }

  @Override
  public void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
    Log.d(logTag, "Receive ThirdPush notification, " + "title: " + title + ", content: " + summary + ", extraMap: " + extraMap);
    // The extras map is serialized with Gson so the event carries it as a JSON string.
    PushPlugin.sendEvent(this, "popup", title, summary, new Gson().toJson(extraMap));
  }

  /**
   * From API 24, a leading "/external" is swapped for the external storage root. For example,
   * "/external/models/a.glb" becomes "/storage/emulated/0/models/a.glb" when that is the root. On
   * older versions the path is returned unchanged.
   */
  public static String getFilePath(Uri uri) {
    String path = uri.getPath();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && path.startsWith("/external")) {
      return Environment.getExternalStorageDirectory().getAbsolutePath() + path.substring("/external".length());
    } else {
      return path;
    }
  }
}
