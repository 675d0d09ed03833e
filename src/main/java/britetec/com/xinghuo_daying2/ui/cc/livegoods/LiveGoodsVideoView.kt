package britetec.com.xinghuo_daying2.ui.cc.livegoods

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holder of the goods live room's video, the view the floating window shows for a goods live.
 */
class LiveGoodsVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stops showing the live picture; the screen may turn off again.
     */
    fun stop() {
        keepScreenOn = false
    }

    /**
     * Releases the picture views; the holder is not used again after this.
     */
    fun destroy() {
        stop()
        removeAllViews()
    }
}
