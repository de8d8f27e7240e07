/*
 * Built by PushPlugin.sendEvent and posted to the main looper, it uses the caller's type unchanged
 * as the Dart method name and passes extras on as one string, which in the tests is JSON such as
 * {"k":"v"}.
 */
package push;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the event {@code type} with title, summary and extras to Dart; with no channel it does nothing.
 */
public class NotificationTask implements Runnable {
    private final String type;
    private final String title;
    private final String summary;
    private final String extras;

    public NotificationTask(String type, String title, String summary, String extras) {
        this.type = type;
        this.title = title;
        this.summary = summary;
        this.extras = extras;
    }

    @Override
    public void run() {
        // Read when run, so a detach after posting drops the event.
        if (PushPlugin.channel != null) {
            Map<String, String> arguments = new HashMap<>();
            arguments.put("title", title);
            arguments.put("summary", summary);
            arguments.put("extras", extras);
            PushPlugin.channel.invokeMethod(type, arguments);
        }
    }
}
