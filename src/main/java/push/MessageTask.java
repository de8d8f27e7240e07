/*
 * Turns one push message into a call of the Dart method "message" whose map holds the title and
 * content under those names.
 */
package push;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends "message" with the message's title and content to Dart; with no channel it does nothing.
 */
public class MessageTask implements Runnable {
    private final CPushMessage message;

    public MessageTask(CPushMessage message) {
        this.message = message;
    }

    @Override
    public void run() {
        // Read when run, not when built, so a task posted before a detach sends nothing.
        if (PushPlugin.channel != null) {
            Map<String, String> arguments = new HashMap<>();
            arguments.put("title", message.getTitle());
            arguments.put("content", message.getContent());
            PushPlugin.channel.invokeMethod("message", arguments);
        }
    }
}
