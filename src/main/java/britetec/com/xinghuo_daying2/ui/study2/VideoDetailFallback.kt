/*
 * Opens the video screen from the today's lesson and the course lesson alone, without the
 * LessonDetail that VideoInfoResult builds from fetched VideoData.
 */
package britetec.com.xinghuo_daying2.ui.study2

import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.TodyLesson
import com.pelvivel.appcommon.jiekou.Video2Detail

internal class VideoDetailFallback(
    private val fragment: StudyF21,
    private val todayLesson: TodyLesson,
    private val netLesson: NetLesson
) : () -> Unit {
    override fun invoke() {
        Video2Detail().goVideo(fragment.requireActivity(), todayLesson, netLesson)
    }
}
