/*
 * On each one-second tick, switches to the UI thread, refreshes the time and seek bars, and then
 * moves due chat messages into the list.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_video;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final CourseLocalReplayActivity activity;

    ProgressTimerTask(CourseLocalReplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            activity.setProgress();
            activity.showChatFollowTime();
        });
    }
}
