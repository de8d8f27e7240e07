/*
 * Hosts the Flutter engine with its generated plugins and keeps one pending model path in
 * gltfPath. A VIEW intent sets that path, either at creation or through onNewIntent, and each
 * later one overwrites an unread value. The channel handler installed in onCreate hands the path
 * to Dart once and then clears it. Intents with any other action leave the field untouched.
 */
package com.zentevia.vivr;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.NonNull;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Hosts the Flutter UI and hands a model path from a VIEW intent to Dart over the
 * "com.zentevia.vivr/gltf" channel.
 */
public final class MainActivity extends FlutterActivity {
    /**
     * Holds null when nothing is pending. The VIEW-intent paths write it, and each getGltfModel
     * call reads it and resets it to null.
     */
    private String gltfPath;

    @Override
    public void configureFlutterEngine(@NonNull
    FlutterEngine flutterEngine) {
        // Registers every plugin listed in the generated registrant on this engine.
        GeneratedPluginRegistrant.registerWith(flutterEngine);
    }

    @Override
    protected void onCreate(@Nullable
    Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlutterEngine flutterEngine = getFlutterEngine();
        DartExecutor dartExecutor;
        BinaryMessenger messenger;
        // The messenger falls back to null when either the engine or its Dart executor is missing.
        if (flutterEngine != null && (dartExecutor = flutterEngine.getDartExecutor()) != null) {
            messenger = dartExecutor.getBinaryMessenger();
        } else {
            messenger = null;
        }
        // 将打开的模型路径交给 Flutter 端，读取一次后清空
        new MethodChannel(messenger, "com.zentevia.vivr/gltf").setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(@NotNull MethodCall call, @NotNull MethodChannel.Result result) {
                // For example, after opening ".../car.gltf" the first call returns that path and a
                // second call returns null until another VIEW intent arrives.
                if ("getGltfModel".equals(call.method)) {
                    result.success(gltfPath);
                    gltfPath = null;
                } else {
                    // Any method name other than getGltfModel is answered with notImplemented.
                    result.notImplemented();
                }
            }
        });
        Intent intent = getIntent();
        // A plain launch from the home screen has a different action, so gltfPath stays null.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            gltfPath = getFilePath(intent.getData());
        }
    }

    @Nullable
    public final String getFilePath(@Nullable
    Uri uri) {
        String path;
        // A null Uri, or a Uri with no path, yields null instead of throwing.
        if (uri != null) {
            path = uri.getPath();
        } else {
            path = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and later, the leading "/external" is replaced by the external storage
            // root, for example "/external/x.gltf" becomes "<root>/x.gltf". Other paths and older
            // versions pass through unchanged.
            if (path != null && path.startsWith("/external")) {
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + path.substring("/external".length());
            }
        }
        return path;
    }

    @Override
    public void onNewIntent(@NotNull
    Intent intent) {
        super.onNewIntent(intent);
        // A new VIEW intent replaces any path that Dart has not read yet.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            gltfPath = getFilePath(intent.getData());
        }
    }
}
