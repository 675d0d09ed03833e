// Stand-in for appcompat-v7's android.support.v7.app.NotificationCompat (removed after support 27): the support
// library 28's v4 NotificationCompat and its Builder under the v7 name, as the earlier version's players call it.
package android.support.v7.app;

import android.content.Context;

public class NotificationCompat extends android.support.v4.app.NotificationCompat {

    public static class Builder extends android.support.v4.app.NotificationCompat.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
