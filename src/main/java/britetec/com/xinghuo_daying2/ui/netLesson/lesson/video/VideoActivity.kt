package britetec.com.xinghuo_daying2.ui.netLesson.lesson.video

import android.widget.Toast
import com.example.libxhnet.oldapi.bean.VideoParam
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_video.*
import xyz.doikki.videocontroller.StandardVideoController
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter

/**
 * 视频播放：plays one video, opened with a VideoParam under VIDEO_PARAM (by class or by the action
 * "<package>.hs.act.VideoActivity"). A downloaded video plays its stored path; otherwise the
 * address comes from the server, and a failed stream switches to the next CDN the server names.
 */
open class VideoActivity : VideoLifeActivity<NetLessonsPresenter>() {

    companion object {
        const val VIDEO_PARAM = "VideoParam"
        const val NET_LESSON = "netLesson"
        const val ACTIVITY_LESSON = "activityLesson"
        const val SENSORSBOOK = "SensorsBook"
        const val RECORD_PLAY_LOG_TYPE = "recordPlayLogType"
    }

    override fun getPresenter(): NetLessonsPresenter = NetLessonsPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_video

    val videoParam by lazy { intent.getSerializableExtra(VIDEO_PARAM) as? VideoParam }

    /** The CDN in use, counted from 1, and its type and name as the server gave them. */
    var cdnNumber = 1
    var cdnType = ""
    var cdnName = ""
    private var resourcesKey = ""

    override fun configView() {
        initBar()
        tv_video_back.setOnClickListener { onBackPressed() }
        val controller = StandardVideoController(this)
        controller.addDefaultControlComponent(videoParam?.name ?: "", false)
        video_view.setVideoController(controller)
        tv_video_title.text = videoParam?.name ?: ""
    }

    open fun initBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    override fun initData() {
        val video = videoParam ?: return
        if (video.offline) {
            startVideo(video.path)
        } else {
            presenter.getResourceInfo(video.key, video.type) {
                resourcesKey = it.resourcesKey
                cdnType = it.cdnType
                cdnName = it.cdnName
                startVideo(it.url)
            }
        }
    }

    internal fun startVideo(mUrl: String?) {
        if (mUrl.isNullOrEmpty()) {
            Toast.makeText(this, "视频地址无效", Toast.LENGTH_SHORT).show()
            return
        }
        video_view.release()
        video_view.setUrl(mUrl)
        playVideo()
    }

    open fun playVideo() {
        video_view.start()
    }

    override fun onPause() {
        video_view.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        video_view.resume()
    }

    override fun onDestroy() {
        video_view.release()
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (!video_view.onBackPressed()) {
            super.onBackPressed()
        }
    }
}
