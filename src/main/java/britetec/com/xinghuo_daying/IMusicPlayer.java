package britetec.com.xinghuo_daying;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The interface of the earlier version's MusicService (its IMusicPlayer AIDL): the screens send it
 * play commands (action), read the song playing (getCurrentSongInfo) and register listeners. The
 * service runs in the app's own process, so the binder handed to clients is the Stub itself.
 */
public interface IMusicPlayer extends IInterface {

    void action(int action, String message) throws RemoteException;

    void registerListener(IMusicPlayerListener listener) throws RemoteException;

    void unregisterListener(IMusicPlayerListener listener) throws RemoteException;

    Bundle getCurrentSongInfo() throws RemoteException;

    abstract class Stub extends Binder implements IMusicPlayer {

        private static final String DESCRIPTOR = "britetec.com.xinghuo_daying.IMusicPlayer";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service's IMusicPlayer from the binder onServiceConnected hands over. */
        public static IMusicPlayer asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            return (IMusicPlayer) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
