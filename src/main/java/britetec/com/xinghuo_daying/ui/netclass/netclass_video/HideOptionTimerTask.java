/*
 * Scheduled by startOTimer; after five seconds it hides the portrait control bar on the UI thread.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_video;

import android.content.res.Configuration;
import android.view.View;

import java.util.TimerTask;

class HideOptionTimerTask extends TimerTask {
    final CourseLocalReplayActivity activity;

    HideOptionTimerTask(CourseLocalReplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            // Does nothing in landscape or when the bar is already gone; cancel5sTask then clears
            // the activity's task field.
            if (activity.mOrientation == Configuration.ORIENTATION_PORTRAIT && activity.mViewBinding.replayOption.getVisibility() != View.GONE) {
                activity.mViewBinding.replayOption.setVisibility(View.GONE);
                activity.cancel5sTask();
            }
        });
    }
}
