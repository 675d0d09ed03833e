/*
 * Handles a fetched note list. A non-empty list sets isNote, pauses the player, shows the
 * look-note frame and passes the list to the look-note fragment. An empty list only shows a short
 * toast.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video

import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import com.example.libxhnet.oldapi.bean.VideoNote

import britetec.com.xinghuo_daying2.R

internal class LookNoteResultHandler(private val activity: VideoKaoyanActivity) : (VideoNote) -> Unit {
    override fun invoke(it: VideoNote) {
        if (it.list.size > 0) {
            activity.isNote = true
            activity.findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).onVideoPause()
            activity.findViewById<FrameLayout>(R.id.fl_look_note).visibility = View.VISIBLE
            activity.kaoyanLookNoteFragment.showLookNote1(it.list)
        } else {
            Toast.makeText(activity, "暂无笔记", Toast.LENGTH_SHORT).show()
        }
    }
}
