/*
 * Receives a lesson's resource info and saves its URL as the detail's videourl. The field is set
 * before the activity's initLessonMedia is called.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.ResourceInfo

internal class LessonDetailResourceCallback(
        private val lessonDetail: LessonDetail,
        private val owner: LessonDetailActivity
) : (ResourceInfo) -> Unit {
    override fun invoke(info: ResourceInfo) {
        lessonDetail.videourl = info.url
        owner.initLessonMedia()
    }
}
