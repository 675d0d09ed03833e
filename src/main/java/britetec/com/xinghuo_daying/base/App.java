package britetec.com.xinghuo_daying.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import britetec.com.xinghuo_daying.IMusicPlayer;
import britetec.com.xinghuo_daying.IMusicPlayerListener;
import britetec.com.xinghuo_daying.model.MusicEvent;
import britetec.com.xinghuo_daying.ui.music.MusicNotification;
import britetec.com.xinghuo_daying.ui.music.MusicService;

/**
 * The earlier version's application-wide state. The program's Application is MyApp, so this is a
 * context over it (getAppContext) that also carries what the earlier screens share: the extras of
 * the screen opened through TRouter, the share labels, and the service-error lock.
 */
public class App extends ContextWrapper {

    private static App instance;

    /** Extras handed to the screen TRouter.go opens. */
    public HashMap mCurActivityExtra;

    /** Labels of the report being shared (set before sharing). */
    public static String shareType;
    public static String sharePart;

    /** When the service-error screen was last opened, and whether it is showing. */
    public static long time;
    public static boolean lockIsShow;

    /** The music player service the listening screens play through, once bound, and its notification. */
    private IMusicPlayer mMusicPlayerService;
    private MusicNotification mMusicNotification;

    private final ServiceConnection mMusicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mMusicPlayerService = IMusicPlayer.Stub.asInterface(service);
            // the player's events reach the listening screens as MusicEvents (a host that hands no binder over,
            // such as a JVM test's, leaves nothing to listen to)
            if (mMusicPlayerService == null) {
                return;
            }
            try {
                mMusicPlayerService.registerListener(new IMusicPlayerListener.Stub() {
                    @Override
                    public void action(int action, Message msg) {
                        EventBus.getDefault().post(new MusicEvent(action, msg));
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mMusicPlayerService = null;
        }
    };

    private App() {
        super(Utils.getApp());
        // Bound from the start, so the player is there by the time a listening screen opens.
        bindService(new Intent(this, MusicService.class), mMusicConnection, BIND_AUTO_CREATE);
    }

    public static synchronized App getAppContext() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }

    /** The activity in front, or null when none is open. */
    public Activity getCurActivity() {
        return ActivityUtils.getTopActivity();
    }

    /** Whether an activity of this class is open. */
    public static boolean isExistMainActivity(Class<? extends Activity> activity) {
        return ActivityUtils.isActivityExistsInStack(activity);
    }

    /** The bound music player service (null until the binding is up). */
    public IMusicPlayer getMusicPlayerService() {
        return mMusicPlayerService;
    }

    /** Shows (or refreshes) the ongoing notification of the song playing. */
    public void showNotification() throws RemoteException {
        if (mMusicNotification == null) {
            mMusicNotification = new MusicNotification(this, mMusicPlayerService);
        }
        mMusicNotification.notifyMusic();
    }

    /** Removes the player notification when the listening screen closes. */
    public void cancelNotification() {
        if (mMusicNotification != null) {
            mMusicNotification.onCancel();
            mMusicNotification = null;
        }
    }
}
