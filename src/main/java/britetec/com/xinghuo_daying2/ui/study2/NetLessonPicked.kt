/*
 * When a lesson is picked for a today's lesson, fetches video info for todayLesson.id.
 * VideoInfoResult receives the fetched VideoData. VideoDetailFallback, passed as the other
 * callback, opens the video from the two lessons alone.
 */
package britetec.com.xinghuo_daying2.ui.study2

import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.TodyLesson

internal class NetLessonPicked(
    private val fragment: StudyF21,
    private val todayLesson: TodyLesson
) : (NetLesson) -> Unit {
    override fun invoke(netLesson: NetLesson) {
        fragment.presenter.getNetVideoInfo(
            todayLesson.id,
            VideoInfoResult(netLesson, todayLesson, fragment),
            VideoDetailFallback(fragment, todayLesson, netLesson)
        )
    }
}
