/*
 * Turns fetched VideoData into a new LessonDetail and copies teacher, charge type and period id
 * onto the NetLesson. It then opens the video screen with the activity, both lessons and the
 * detail.
 */
package britetec.com.xinghuo_daying2.ui.study2

import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.TodyLesson
import com.example.libxhnet.oldapi.bean.VideoData
import com.pelvivel.appcommon.jiekou.Video2Detail

internal class VideoInfoResult(
    private val netLesson: NetLesson,
    private val todayLesson: TodyLesson,
    private val fragment: StudyF21
) : (VideoData) -> Unit {
    override fun invoke(videoData: VideoData) {
        val lessonDetail = LessonDetail()
        lessonDetail.netcoursekey = videoData.courseKey
        lessonDetail.title = videoData.title
        lessonDetail.form = videoData.form
        lessonDetail.endTime = videoData.endTime
        // A null discount price or price becomes "0", so the detail never holds null for these
        // two. The other fields are copied as they are, null included.
        lessonDetail.disprice = if (videoData.disprice == null) "0" else videoData.disprice
        lessonDetail.price = if (videoData.price == null) "0" else videoData.price
        lessonDetail.privateName = videoData.privateName
        // netLesson is changed in place, so whoever else holds this NetLesson object sees the new
        // teacher, chargeType and periodId too.
        netLesson.teacher = videoData.teacher
        netLesson.chargeType = videoData.chargeType
        netLesson.periodId = todayLesson.id
        Video2Detail().goVideo(fragment.requireActivity(), todayLesson, netLesson, lessonDetail)
    }
}
