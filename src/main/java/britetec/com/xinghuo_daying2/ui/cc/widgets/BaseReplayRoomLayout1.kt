package britetec.com.xinghuo_daying2.ui.cc.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import britetec.com.xinghuo_daying2.R

/**
 * The control layer laid over a CC replay's video: its title, and the back and full-screen
 * buttons, which tell the room through its ReplayRoomStatusListener.
 */
open class BaseReplayRoomLayout1 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    var replayRoomStatusListener: ReplayRoomStatusListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_replay_room_xd2, this, true)
        findViewById<ImageView>(R.id.iv_replay_room_back).setOnClickListener {
            replayRoomStatusListener?.closeRoom()
        }
        findViewById<ImageView>(R.id.iv_replay_room_full).setOnClickListener {
            replayRoomStatusListener?.fullScreen()
        }
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_replay_room_title).text = title
    }

    /** What the room does when the layer's controls are used; each event does nothing unless overridden. */
    abstract class ReplayRoomStatusListener {
        open fun onRefresh() {}
        open fun switchVideoDoc(videoPri: Boolean) {}
        open fun openVideoDoc() {}
        open fun closeRoom() {}
        open fun fullScreen() {}
        open fun onClickDocScaleType(scaleType: Int) {}
        open fun onDismissFloatView() {}
    }
}
