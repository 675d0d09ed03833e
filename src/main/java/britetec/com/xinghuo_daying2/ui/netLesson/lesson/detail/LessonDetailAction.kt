/*
 * Callback for a loaded lesson detail: stores its assemble key and the detail on the fragment,
 * then opens the pending resource through goDetail.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class LessonDetailAction(private val fragment: H5LessonDetailsFragment, private val bean: ResourceListBean) : Function1<LessonDetail, Unit> {
    override fun invoke(detail: LessonDetail) {
        fragment.assembleKey = detail.assembleKey
        fragment.detail = detail
        fragment.goDetail(bean)
    }
}
