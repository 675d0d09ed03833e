package britetec.com.xinghuo_daying;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.RemoteException;

/**
 * A listener MusicService calls back with each player event (its IMusicPlayerListener AIDL); in
 * the app's own process the Stub is passed as it is.
 */
public interface IMusicPlayerListener extends IInterface {

    void action(int action, Message msg) throws RemoteException;

    abstract class Stub extends Binder implements IMusicPlayerListener {

        private static final String DESCRIPTOR = "britetec.com.xinghuo_daying.IMusicPlayerListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMusicPlayerListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            return (IMusicPlayerListener) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
