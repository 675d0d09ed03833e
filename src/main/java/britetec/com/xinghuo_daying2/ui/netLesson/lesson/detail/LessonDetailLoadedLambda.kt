/*
 * Callback run once the lesson detail arrives: it caches the detail on the fragment, then
 * continues into goDetail.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class LessonDetailLoadedLambda(
    private val fragment: H5LessonDetailsFragmentold,
    private val bean: ResourceListBean
) : Function1<LessonDetail, Unit> {
    override fun invoke(lessonDetail: LessonDetail) {
        fragment.assembleKey = lessonDetail.assembleKey
        fragment.detail = lessonDetail
        // goDetail runs only after assembleKey and detail are set.
        fragment.goDetail(bean)
    }
}
