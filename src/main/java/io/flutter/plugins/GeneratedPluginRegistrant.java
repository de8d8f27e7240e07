/*
 * Adds the single PushPlugin to the engine's registry, which attaches it at once and so opens its
 * "flutter_alicloud" channel to Dart.
 */
package io.flutter.plugins;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

import push.PushPlugin;

/**
 * Registers the app's Flutter plug-ins with an engine.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(@NonNull FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new PushPlugin());
    }
}
