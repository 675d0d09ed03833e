/*
 * Briefly makes itself a foreground service and then drops that state and stops. onStartCommand
 * reads the notification id from its intent and builds the notification with she_notifichanged2.
 * It then calls startForeground, stopForeground(true), which also removes the notification, and
 * stopSelf, in that order. Pushservices starts it with its own id under EXTRA_NOTIFICATION_ID.
 * she_notifichanged is a static builder that uses the same channel id with low importance.
 */
package com.pelvivel.appcommon.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.pelvivel.appcommon.R;
import com.pelvivel.libutils.app.BaseApp;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class PushServicesBg extends Service {
    /**
     * Must match the key Pushservices uses when starting this service, or the id falls back to 1.
     */
    public static final String EXTRA_NOTIFICATION_ID = "extra_notification_id_for_mobid";
    /**
     * Both builders register a channel under this one id. Once it exists, later
     * createNotificationChannel calls with the same id can rename it but do not raise its
     * importance.
     */
    public static final String Huyan_CHANNEL_ID = "MOBID_NOTIFY_ID";
    public static final String Huyan_CHANNEL_NAME = "MOBID_NOTIFY_NAME";
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        // Falls back to 1 when the extra is absent.
        int id = intent.getIntExtra(EXTRA_NOTIFICATION_ID, 1);

        Notification  notification = she_notifichanged2();
        // The notification is shown under this id and then withdrawn by stopForeground(true), so
        // foreground state lasts only until stopSelf ends the service.
        startForeground(id, notification);
        stopForeground(true);
        stopSelf();

        // The service has already asked to stop, so the superclass value is simply passed on.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Creates a low-importance channel on Android 8.0 and later and builds a notification bound to
     * it. On older releases the channel id is ignored, and the notification is marked ongoing so
     * the user cannot swipe it away.
     */
    public static Notification she_notifichanged() {
        NotificationManager manager = (NotificationManager) BaseApp.get().getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(Huyan_CHANNEL_ID, Huyan_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
            notification = new NotificationCompat
                    .Builder(BaseApp.get(), Huyan_CHANNEL_ID)
                    .setChannelId(Huyan_CHANNEL_ID)
                    .build();
        } else {
            notification = new NotificationCompat
                    .Builder(BaseApp.get(), Huyan_CHANNEL_ID)
                    .setOngoing(true)
                    .setChannelId(Huyan_CHANNEL_ID)
                    .build();
        }
        return notification;

    }
    /**
     * The channel must exist before posting on Android 8.0 and later, so it is created first with
     * default importance. The content intent wraps an empty Intent with request code 123 as an
     * immutable PendingIntent, since Android 12 requires a mutability flag. Older releases add
     * FLAG_ONE_SHOT, so the PendingIntent can be sent only once.
     */
    public Notification she_notifichanged2(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    Huyan_CHANNEL_ID,
                    "DTXZ Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(serviceChannel);
            }
        }
        Intent notificationIntent =  new Intent();
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The tracking helper is handed the same arguments before and after the PendingIntent
            // is created.
            PushAutoTrackHelper.hookIntentGetActivity(this, 123, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            pendingIntent = PendingIntent.getActivity(this, 123, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetActivity( pendingIntent,this, 123, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        }else{
            PushAutoTrackHelper.hookIntentGetActivity(this, 123, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            pendingIntent = PendingIntent.getActivity(this, 123, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetActivity( pendingIntent,this, 123, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        }

        Notification notification = new NotificationCompat.Builder(this, Huyan_CHANNEL_ID)
                .setContentTitle(AppUtils.getAppName())
                .setSmallIcon(R.mipmap.logo)
                .setContentIntent(pendingIntent)
                .build();

        return notification;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service works only through start commands.
        return null;
    }
}
