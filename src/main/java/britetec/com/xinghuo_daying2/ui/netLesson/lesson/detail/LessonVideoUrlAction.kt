/*
 * Invoked with a ResourceInfo, it changes the LessonDetail passed in at construction, so every
 * holder of that same object sees the new url.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.ResourceInfo

/**
 * 收到资源信息后设置视频地址并初始化播放器
 */
internal class LessonVideoUrlAction(private val lessonDetail: LessonDetail,
                                   private val activity: LessonDetailActivity2) : (ResourceInfo) -> Unit by {
    lessonDetail.videourl = it.url
    /**
     * This runs only after the url has been stored.
     */
    activity.initLessonMedia()
}
