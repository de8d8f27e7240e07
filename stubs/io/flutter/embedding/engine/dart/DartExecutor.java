// Stand-in for the Flutter engine's Dart side. A caller acts as Dart: call() runs a method on a
// channel and gives its answer, and invoked() lists each method that native code invoked on a channel.
package io.flutter.embedding.engine.dart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartExecutor implements BinaryMessenger {
    public static final Object NOT_IMPLEMENTED = "not implemented";
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, List<MethodCall>> invoked = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, MethodCall call) {
        invoked.computeIfAbsent(channel, name -> new ArrayList<>()).add(call);
    }

    /**
     * A channel with no handler throws here, where Flutter answers Dart with a missing-plug-in
     * error; an answer given after onMethodCall returns is lost.
     */
    public Object call(String channel, String method, Object arguments) {
        Object[] answer = new Object[1];
        handlers.get(channel).onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer[0] = result;
            }

            @Override
            public void notImplemented() {
                answer[0] = NOT_IMPLEMENTED;
            }
        });
        return answer[0];
    }

    public List<MethodCall> invoked(String channel) {
        return invoked.getOrDefault(channel, List.of());
    }
}
