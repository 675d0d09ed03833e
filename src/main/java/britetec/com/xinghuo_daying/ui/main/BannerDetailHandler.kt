/*
 * Handles a banner tap described by a string map. liveType "0" opens VideoActivity with a
 * VideoParam built from videoKey. liveType "1" or "2" passes a non-empty videoKey to the
 * fragment's toPlayVideo. Any other or missing liveType does nothing.
 */
package britetec.com.xinghuo_daying.ui.main

import com.example.libxhnet.oldapi.bean.VideoParam
import org.jetbrains.anko.internals.AnkoInternals
import britetec.com.xinghuo_daying2.ui.netLesson.lesson.video.VideoActivity

internal class BannerDetailHandler(private val fragment: GradeFragment2) : (Map<String, String>) -> Unit {
    override fun invoke(data: Map<String, String>) {
        when (data["liveType"]) {
            "0" -> {
                val param = VideoParam().apply {
                    // A missing videoKey becomes an empty key instead of stopping the launch.
                    key = data["videoKey"] ?: ""
                    type = "1.2"
                }
                AnkoInternals.internalStartActivity(
                    fragment.requireActivity(),
                    VideoActivity::class.java,
                    arrayOf(VideoActivity.VIDEO_PARAM to param)
                )
            }
            "1", "2" -> {
                val videoKey = data["videoKey"]
                if (!videoKey.isNullOrEmpty())
                    fragment.toPlayVideo(videoKey!!, "")
            }
        }
    }
}
