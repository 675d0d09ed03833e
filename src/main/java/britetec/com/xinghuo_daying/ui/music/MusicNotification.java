/*
 * Keeps one ongoing notification, id 100, for the track the player service reports as current. The
 * constructor subscribes to the default EventBus, and play or pause MusicEvents rebuild the
 * notification; onCancel unsubscribes and removes it, and the object stays registered until it is
 * called. Each rebuild reads the "detail" entry from the service's song bundle and lays out the
 * title and a play or pause icon chosen from MusicService's shared current action. It also
 * attaches broadcast intents to the play and next buttons.
 */
package britetec.com.xinghuo_daying.ui.music;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import britetec.com.xinghuo_daying.IMusicPlayer;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.CaptionList;
import britetec.com.xinghuo_daying.model.MusicEvent;

public class MusicNotification {
    private NotificationManager mNotificationManager;
    private IMusicPlayer mMusicPlayerService;
    private Context mContext;
    private Notification mNotification;
    /**
     * Last track read by createNotification; it is overwritten on every rebuild.
     */
    private CaptionList musicDetail;

    public MusicNotification(Context ctx, IMusicPlayer musicPlayer) {
        this.mMusicPlayerService = musicPlayer;
        this.mContext = ctx;
        mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only onCancel undoes this registration.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void getMessage(MusicEvent musicEvent) {
        int type = musicEvent.type;
        // Only play and pause events rebuild the notification.
        if (type == MusicService.MUSIC_ACTION_PLAY || type == MusicService.MUSIC_ACTION_PAUSE) {
            notifyMusic();
        }
    }

    public void onCancel() {
        EventBus.getDefault().unregister(this);
        // Uses the same id as notify, so this removes the notification posted there.
        mNotificationManager.cancel(100);
    }

    public void notifyMusic() {
        mNotification = createNotification(mContext, mMusicPlayerService);
        // If building fails, nothing is posted; if it throws, any earlier notification is removed.
        if (mNotification != null) {
            mNotificationManager.notify(100, mNotification);
        }
    }

    private Notification createNotification(Context mContext, IMusicPlayer musicPlayerService) {
        try {
            Bundle currentSongInfo = musicPlayerService.getCurrentSongInfo();
            // A bundle without a "detail" entry gives null and no notification; a null bundle or a
            // failing service call lands in the catch.
            musicDetail = (CaptionList) currentSongInfo.getSerializable("detail");
            if (musicDetail == null) return null;
            RemoteViews remoteView = createRemoteView(mContext, musicDetail);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext).setContent(remoteView);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setContentTitle(musicDetail.realmGet$name());
            builder.setSmallIcon(R.mipmap.ic_launcher);
            Notification build = builder.build();
            // Plain assignment replaces any flags the builder set with FLAG_ONGOING_EVENT alone,
            // which keeps the user from swiping the notification away.
            build.flags = Notification.FLAG_ONGOING_EVENT;
            build.contentView = remoteView;
            return build;
        } catch (Exception e) {
            Log.e("aaaa", "createNotification: ", e);
            mNotificationManager.cancel(100);
        }
        return null;
    }

    private RemoteViews createRemoteView(Context mContext, CaptionList music) throws RemoteException {
        RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.layout_notification_music);
        remoteViews.setTextViewText(R.id.tv_notification_title, music.realmGet$name());

        // The pause icon shows only while MusicService.MUSIC_CURRENT_ACTION is MUSIC_ACTION_PLAY.
        // Otherwise the play icon shows.
        remoteViews.setImageViewResource(R.id.iv_notification_pause, MusicService.MUSIC_CURRENT_ACTION == MusicService.MUSIC_ACTION_PLAY ?
                R.drawable.notification_pause : R.drawable.notification_play);

        Intent intent = new Intent();
        intent.setAction("britetec.com.xinghuo_daying.action.music.play");
        // FLAG_CANCEL_CURRENT cancels the previous play intent with request code 6 and creates a
        // fresh one on each rebuild.
        PendingIntent playIntent = PendingIntent.getBroadcast(mContext, 6, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_notification_pause, playIntent);

        Intent intentnext = new Intent();
        intentnext.setAction("britetec.com.xinghuo_daying.action.music.next");
        // FLAG_UPDATE_CURRENT reuses the existing next intent with request code 3 and only
        // refreshes its extras.
        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(mContext, 3, intentnext, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_notification_next, nextPendingIntent);

        return remoteViews;
    }

}
