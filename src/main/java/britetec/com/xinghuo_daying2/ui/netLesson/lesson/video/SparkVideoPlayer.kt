/*
 * Adds a start method that plays straight into full screen and calls back once the player returns
 * to its normal, non-full-screen state.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.video

import android.content.Context
import android.util.AttributeSet
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/**
 * 视频页的播放器（video_view）：横屏播放时用 startWithLand，开始播放并全屏；退出全屏时交给调用者的
 * 返回回调，所以只能横屏看的页面随之离开。
 */
class SparkVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VideoView(context, attrs) {

    fun startWithLand(onBack: () -> Unit) {
        addOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayerStateChanged(playerState: Int) {
                // The listener is never removed, so every later return to the normal state calls
                // onBack again.
                if (playerState == PLAYER_NORMAL) onBack()
            }
        })
        start()
        startFullScreen()
    }
}
