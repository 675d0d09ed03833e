package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import britetec.com.xinghuo_daying2.R

/**
 * 考研课视频页的播放器（video_player）：标题、播放/暂停、返回，以及 VideoKaoyanActivity 在 rl_dot 上画的标记点、
 * 在 rl_knowledge_points 上画的知识点。播放/暂停通过 OptionCallback 的 type 3 告诉页面，lastProgress 是页面恢复的位置。
 */
class SparkVideoPlayerKaoyan @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    StandardGSYVideoPlayer(context, attrs) {

    /** 页面的回调：type 1 拖动进度（cSpeed 为目标位置 ms），2 倍速，3 播放/暂停 */
    interface OptionCallback {
        fun callBack(type: Int, cSpeed: Float)
    }

    private var callback: OptionCallback? = null
    private var orientationUtils: OrientationUtils? = null
    private var onBack: (() -> Unit)? = null
    private var speed = 1F

    /** 上次看到的位置（ms），onPrepared 时从这里接着播 */
    var lastProgress = 0

    /** 视频时长（ms） */
    var mDuration = 0

    override fun getLayoutId(): Int = R.layout.video_layout_kaoyan

    override fun init(context: Context) {
        super.init(context)
        mTitleTextView = findViewById(R.id.title)
        findViewById<ImageView>(R.id.back).setOnClickListener { onBack?.invoke() }
        findViewById<ImageView>(R.id.start).setOnClickListener {
            if (currentState == CURRENT_STATE_PAUSE) {
                onVideoResume()
                mVideoAllCallBack?.onClickResume(mUrl, mTitle, this)
            } else {
                onVideoPause()
                mVideoAllCallBack?.onClickStop(mUrl, mTitle, this)
            }
            callback?.callBack(3, speed)
        }
    }

    fun setCallback(callback: OptionCallback) {
        this.callback = callback
    }

    /** 横屏开始播放；返回键交给 onBack */
    fun startWithLand(orientationUtils: OrientationUtils, onBack: () -> Unit) {
        this.orientationUtils = orientationUtils
        this.onBack = onBack
        orientationUtils.resolveByClick()
        startPlayLogic()
    }

    /** 跳到 progress（百分比）处 */
    fun setProgress(progress: Int) {
        gsyVideoManager.seekTo(mDuration.toLong() * progress / 100)
    }

    fun releaseOU() {
        orientationUtils?.releaseListener()
        orientationUtils = null
    }

}
