/*
 * Turns replay-room layout events into changes on LocalReplayCCActivity, including switching the
 * main view, pinning the document or video in a floating window, closing or leaving full screen,
 * going to landscape and setting the document scale. It reads and changes the activity's views
 * directly: mDocLayout, mReplayVideoView, mLocalReplayFloatingView and mRoot. switchVideoDoc and
 * fullScreen require sensorsData to be set, since it is dereferenced with !! before anything else
 * happens.
 */
package britetec.com.xinghuo_daying.ui.cc

import com.pelvivel.appcommon.shence.SaUtil
import britetec.com.xinghuo_daying2.ui.cc.LocalReplayCCActivity
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying2.ui.cc.widgets.BaseReplayRoomLayout1
import britetec.com.xinghuo_daying2.ui.cc.widgets.LocalReplayRoomLayout1

class LocalReplayRoomStatusListener(private val activity: LocalReplayCCActivity) :
    BaseReplayRoomLayout1.ReplayRoomStatusListener() {

    override fun switchVideoDoc(isVideoMain: Boolean) {
        SaUtil.saOption(activity.sensorsData!!, "切换双屏")
        activity.switchView(isVideoMain)
    }

    override fun openVideoDoc() {
        // Whichever view is not currently main is moved into the floating window: the document
        // when video is main, otherwise the video.
        if (activity.findViewById<LocalReplayRoomLayout1>(R.id.local_replay_room_layout).isVideoMain()) {
            activity.mLocalReplayFloatingView.show(activity.mRoot)
            // A view can have only one parent, and addView throws if the child is still attached,
            // so the view is removed from its current container first.
            activity.mDocLayout.parent?.let {
                (it as ViewGroup).removeView(activity.mDocLayout as View)
            }
            activity.mLocalReplayFloatingView.addView(activity.mDocLayout as View)
        } else {
            activity.mLocalReplayFloatingView.show(activity.mRoot)
            activity.mReplayVideoView.parent?.let {
                (it as ViewGroup).removeView(activity.mReplayVideoView as View)
            }
            activity.mLocalReplayFloatingView.addView(activity.mReplayVideoView as View)
        }
    }

    override fun closeRoom() {
        // Portrait asks the user whether to exit, while landscape only returns from full screen,
        // so the back action does not leave the room from full screen.
        activity.runOnUiThread {
            if (activity.isPortrait()) {
                activity.showExitTips()
            } else {
                activity.quitFullScreen()
            }
        }
    }

    override fun fullScreen() {
        SaUtil.saOption(activity.sensorsData!!, "点击全屏")
        activity.runOnUiThread {
            // Forcing landscape here means closeRoom then sees a non-portrait activity and calls
            // quitFullScreen.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            activity.findViewById<LinearLayout>(R.id.ll_pc_replay_msg_layout).visibility = View.GONE
            // INVISIBLE keeps the button's space in the layout, whereas the message layout above
            // is GONE and gives its space up.
            activity.findViewById<ImageView>(R.id.video_doc_more).visibility = View.INVISIBLE
        }
    }

    override fun onClickDocScaleType(scaleType: Int) {
        // When mDocLayout is null, neither the scale type nor the dark-mode flag is applied.
        activity.mDocLayout?.let {
            it.setScaleType(scaleType)
            // isForceDarkAllowed is available only from API 29 (Q), so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                it.isForceDarkAllowed = true
            }
        }
    }

    override fun onDismissFloatView() {
        activity.mLocalReplayFloatingView.dismiss()
    }
}
