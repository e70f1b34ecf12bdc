// Stand-in for the maker's chat notification helper (qianfanyun base library): posts and clears system notifications.
package com.qianfanyun.base.util;

import android.app.ActivityThread;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

public class ChatNotifyUtil {
    private static final String CHANNEL = "chat";
    private static final int CHAT_NOTIFICATION = 1;

    public static void onEnterForeground() {
        clearNotification();
    }

    public static void showNotification(QfMessage message, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "chat", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = new Notification.Builder(context, CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.getFrom())
                .setContentText(message.getStringExt("content"))
                .build();
        manager.notify(CHAT_NOTIFICATION, notification);
    }

    public static void clearNotification() {
        NotificationManager manager = (NotificationManager) ActivityThread.currentApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(CHAT_NOTIFICATION);
    }
}
