/*
 * Reacts to replay room controls on behalf of LocalReplayCCActivity, reaching directly into its
 * public views and fields. The refresh, switch and full-screen actions first log an analytics
 * event when sensorsData is set, reporting the player duration or 0. Opening the second screen
 * moves whichever of the document and video views is not the main one into the floating window.
 * Closing the room and going full screen run their UI changes on the UI thread.
 */
package britetec.com.xinghuo_daying2.ui.cc

import android.content.pm.ActivityInfo
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.example.libxhnet.oldapi.bean.Lesson
import com.pelvivel.appcommon.shence.SaUtil

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.cc.widgets.BaseReplayRoomLayout1
import britetec.com.xinghuo_daying2.ui.cc.widgets.LocalReplayRoomLayout1

public class RoomStatusListener(private val activity: LocalReplayCCActivity) : BaseReplayRoomLayout1.ReplayRoomStatusListener() {
    public override fun onRefresh() {
        if (null != activity.sensorsData) {
            // An empty Lesson and position 0 are sent because this event carries no lesson.
            SaUtil.saOption(activity.sensorsData!!, "直播刷新", Lesson(), 0, "${activity.cCPlayer?.duration ?: 0}")
            Log.d("devlog", "onRefresh: 直播刷新")
        }
    }

    public override fun switchVideoDoc(videoPri: Boolean) {
        if (null != activity.sensorsData) {
            SaUtil.saOption(activity.sensorsData!!, "切换双屏", Lesson(), 0, "${activity.cCPlayer?.duration ?: 0}")
        }
        // The view switch runs whether or not the event was logged.
        activity.switchView(videoPri)
    }

    public override fun openVideoDoc() {
        // The cast requires the view with this id to be a LocalReplayRoomLayout1; otherwise it
        // throws ClassCastException.
        if ((activity.findViewById<View>(R.id.local_replay_room_layout) as LocalReplayRoomLayout1).isVideoMain()) {
            activity.mLocalReplayFloatingView.show(activity.mRoot)
            // A view can have only one parent, so it is detached before being added to the
            // floating window; addView would throw otherwise.
            if (activity.mDocLayout.getParent() != null) {
                (activity.mDocLayout.getParent() as ViewGroup).removeView(activity.mDocLayout)
            }
            activity.mLocalReplayFloatingView.addView(activity.mDocLayout)
        } else {
            activity.mLocalReplayFloatingView.show(activity.mRoot)
            if (activity.mReplayVideoView.getParent() != null) {
                (activity.mReplayVideoView.getParent() as ViewGroup).removeView(activity.mReplayVideoView)
            }
            activity.mLocalReplayFloatingView.addView(activity.mReplayVideoView)
        }
    }

    public override fun closeRoom() {
        activity.runOnUiThread(object : Runnable {
            public override fun run() {
                // In portrait, close asks whether to exit; in landscape, it only leaves full
                // screen.
                if (activity.isPortrait()) {
                    activity.showExitTips()
                } else {
                    activity.quitFullScreen()
                }
            }
        })
    }

    public override fun fullScreen() {
        if (null != activity.sensorsData) {
            SaUtil.saOption(activity.sensorsData!!, "全屏", Lesson(), 0, "${activity.cCPlayer?.duration ?: 0}")
        }
        activity.runOnUiThread(object : Runnable {
            public override fun run() {
                // Forces landscape and hides the message panel; the more button uses INVISIBLE, so
                // it keeps its space, unlike the panel's GONE.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                (activity.findViewById<View>(R.id.ll_pc_replay_msg_layout) as LinearLayout).setVisibility(View.GONE)
                (activity.findViewById<View>(R.id.video_doc_more) as ImageView).setVisibility(View.INVISIBLE)
            }
        })
    }

    public override fun onClickDocScaleType(scaleType: Int) {
        if (activity.mDocLayout != null) {
            activity.mDocLayout.setScaleType(scaleType)
            // setForceDarkAllowed exists only from API 29 (Q), hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity.mDocLayout.setForceDarkAllowed(true)
            }
        }
    }

    public override fun onDismissFloatView() {
        activity.mLocalReplayFloatingView.dismiss()
    }
}
