/*
 * Applies a chosen video resource. It replaces the lesson detail's video URL, then asks the
 * activity to initialize its lesson media again, after the URL has changed.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.ResourceInfo

/**
 * 选择视频资源后更新播放地址并重新初始化课程媒体。
 **/
internal class VideoResourceAction(private val lessonDetail: LessonDetail, private val activity: LessonDetailActivity1) : (ResourceInfo) -> Unit {
    override fun invoke(resource: ResourceInfo) {
        lessonDetail.videourl = resource.url
        activity.initLessonMedia()
    }

}
