/*
 * Receives push SDK callbacks and hands them to the Flutter-side task classes by posting
 * MessageTask or NotificationTask runnables on a Handler, not by running them inside the callback.
 * Messages, notification arrivals and notification opens are forwarded this way. In-app
 * notifications and notification removals are only logged. All NotificationTask payloads carry the
 * extras as a JSON string.
 */
package com.mivano.flutter_alicloud;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

import org.json.JSONObject;

import push.MessageTask;
import push.NotificationTask;

public class MessageIntentService extends AliyunMessageIntentService {
    public static final String LOG_TAG = "MessageIntentService";
    /**
     * Built without a Looper argument, the Handler binds to the thread that constructs the
     * service, the main thread for Android services, so every posted task runs there.
     */
    public Handler handler = new Handler();


    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        Log.d(LOG_TAG, "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
        // The whole CPushMessage is handed over, with title and content left unextracted.
        handler.post(new MessageTask(cPushMessage));
    }


    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Log.d(LOG_TAG, "收到一条推送通知 ： " + title + ", summary:" + summary);
        // Extras arrive here as a Map and are turned into a JSON string, so that every
        // NotificationTask receives them in the same string form as the opened callbacks do.
        handler.post(new NotificationTask("notification", title, summary, new JSONObject(extraMap).toString()));
    }


    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.d(LOG_TAG, "onNotificationOpened" + " ： " + " : " + title + " : " + summary + " : " + extraMap);
        // Opening a notification and clicking one with no action both post "openNotification", so
        // the receiver cannot tell the two apart.
        handler.post(new NotificationTask("openNotification", title, summary, extraMap));
    }


    /**
     * 无动作通知点击回调。
     *
     * @param context 上下文
     * @param title   标题
     * @param summary 内容
     * @param extraMap 扩展信息
     */
    @Override
    public void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.d(LOG_TAG, "onNotificationClickedWithNoAction" + " ： " + " : " + title + " : " + summary + " : " + extraMap);
        handler.post(new NotificationTask("openNotification", title, summary, extraMap));
    }


    @Override
    public void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        // Only logs. Nothing is posted to the Handler, so in-app notifications never reach the
        // Flutter side.
        Log.d(LOG_TAG, "请注意此方法未实现----------------onNotificationReceivedInApp" + " ： " + " : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    }


    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        Log.d(LOG_TAG, "请注意此方法未实现----------------onNotificationRemoved" + " ： " + messageId);
    }
}
