/*
 * Keeps one static channel named "flutter_alicloud", set on attach, that the task classes read to
 * send events to Dart, and answers Dart's getFilePath with the static filePath, which is null
 * until assigned.
 */
package push;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The push plug-in: its channel to Dart while attached, and the model path that Dart reads.
 */
public class PushPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    public static MethodChannel channel;
    public static String filePath;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), "flutter_alicloud");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // Clears the shared channel whichever engine detaches, so tasks still queued send nothing.
        channel = null;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if ("getFilePath".equals(call.method)) {
            result.success(filePath);
        } else {
            result.notImplemented();
        }
    }

    /** Hands the event to Dart on the main looper. */
    public static void sendEvent(Context context, String event, String title, String summary, String extras) {
        // A new Handler on the main looper lets any thread call this, while the task invokes the
        // channel on the main thread.
        new Handler(context.getMainLooper()).post(new NotificationTask(event, title, summary, extras));
    }
}
