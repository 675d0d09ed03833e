package com.pelvivel.appcommon.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.pelvivel.appcommon.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * Companion of Huyanservices (the eye-care overlay): each start posts the foreground notification
 * that the overlay service asks for, removes it at once and stops itself, like PushServicesBg does
 * for the push service.
 */
public class HuyanservicesBg extends Service {
    public static final String EXTRA_NOTIFICATION_ID = "extra_notification_id_for_huyan";
    public static final String HUYAN_CHANNEL_ID = "HUYAN_NOTIFY_ID";
    public static final String HUYAN_CHANNEL_NAME = "HUYAN_NOTIFY_NAME";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        // Huyanservices passes HUYAN_MANAGE_NOTIFICATION_ID; a restart without the extra uses it too.
        int id = intent == null ? Huyanservices.HUYAN_MANAGE_NOTIFICATION_ID
                : intent.getIntExtra(EXTRA_NOTIFICATION_ID, Huyanservices.HUYAN_MANAGE_NOTIFICATION_ID);
        startForeground(id, buildNotification());
        stopForeground(true);
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(HUYAN_CHANNEL_ID, HUYAN_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        return new NotificationCompat.Builder(this, HUYAN_CHANNEL_ID)
                .setContentTitle(AppUtils.getAppName())
                .setSmallIcon(R.mipmap.logo)
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
