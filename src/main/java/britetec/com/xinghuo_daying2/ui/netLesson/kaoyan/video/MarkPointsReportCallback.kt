/*
 * Handles the reply to a mark report by toasting the returned message, then redrawing the mark
 * dots inside the player's rl_dot layout.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video

import android.widget.RelativeLayout
import android.widget.Toast
import com.example.libxhnet.XHResults
import britetec.com.xinghuo_daying2.R

class MarkPointsReportCallback(private val activity: VideoKaoyanActivity) : (XHResults<out Any>) -> Unit {

    override fun invoke(model: XHResults<out Any>) {
        Toast.makeText(activity, model.msg, Toast.LENGTH_SHORT).show()
        val rlDot = activity.findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).findViewById<RelativeLayout>(R.id.rl_dot)
        // initDot gets the player's duration divided by 1000 as a float, so 90000 becomes 90.0.
        activity.initDot(rlDot, activity.findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).duration / 1000f)
    }
}
