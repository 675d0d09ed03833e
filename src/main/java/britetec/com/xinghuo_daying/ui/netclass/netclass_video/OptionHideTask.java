/*
 * Hides the activity's replay option panel on the UI thread if it is still showing. It also clears
 * the activity's pending hide task so a later tap schedules a fresh one.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_video;

import android.view.View;

import java.util.TimerTask;

class OptionHideTask extends TimerTask {

   final VideoCoursePlayActivity activity;

     OptionHideTask(VideoCoursePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(()->{
            if (activity.mViewBinding.replayOption.getVisibility()!= View.GONE){
                activity.mViewBinding.replayOption.setVisibility(View.GONE);
                activity.cancel5sTask();
            }
        });
    }
}
