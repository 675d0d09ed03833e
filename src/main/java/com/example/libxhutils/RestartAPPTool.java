package com.example.libxhutils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;

/**
 * Restarts the app: schedules its launch screen and ends the process.
 */
public final class RestartAPPTool {

    private RestartAPPTool() {
    }

    /**
     * The launch screen opens delayMillis after this call; the process ends at once. Does nothing
     * when the package has no launch screen.
     */
    public static void restartAPP(Context context, long delayMillis) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            return;
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, 0, launch,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + delayMillis, pending);
        Process.killProcess(Process.myPid());
    }
}
