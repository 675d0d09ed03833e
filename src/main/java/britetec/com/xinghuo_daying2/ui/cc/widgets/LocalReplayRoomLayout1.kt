package britetec.com.xinghuo_daying2.ui.cc.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * The control layer of the downloaded replay; the video is the main view unless the room
 * switched the slides into its place.
 */
class LocalReplayRoomLayout1 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseReplayRoomLayout1(context, attrs) {

    private var videoMain = true

    fun isVideoMain(): Boolean = videoMain
}
