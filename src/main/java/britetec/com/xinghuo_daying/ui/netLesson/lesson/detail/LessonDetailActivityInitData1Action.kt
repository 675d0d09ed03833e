/*
 * Stores a fetched ResourceInfo's url as the lesson's videourl, then calls initLessonMedia on the
 * detail activity.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.detail

import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.ResourceInfo

internal class LessonDetailActivityInitData1Action(private val lessonDetail: LessonDetail, private val detailActivity: LessonDetailActivity) : (ResourceInfo) -> Unit {
    override fun invoke(it: ResourceInfo) {
        lessonDetail.videourl = it.url
        detailActivity.initLessonMedia()
    }
}
