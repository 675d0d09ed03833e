/*
 * Periodically hops onto the activity's UI thread to refresh the elapsed time and the seek bar.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_video;

import java.util.TimerTask;

class ProgressUpdateTask extends TimerTask {
    final VideoCoursePlayActivity activity;

    ProgressUpdateTask(VideoCoursePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(activity::setProgress);
    }
}
