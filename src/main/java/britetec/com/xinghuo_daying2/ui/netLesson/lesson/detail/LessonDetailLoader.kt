/*
 * Parses a resource from bridge JSON and opens it, first fetching the lesson detail if the
 * fragment has none stored.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.google.gson.Gson

/**
 * 获取课程详情
 */
internal class LessonDetailLoader(private val data: String, private val fragment: H5LessonDetailsFragment) : () -> Unit {
    override fun invoke() {
        val bean = Gson().fromJson(data, ResourceListBean::class.java)
        // LessonDetailAction fills fragment.detail, so later calls skip the request and go
        // straight to goDetail.
        if (fragment.detail == null) {
            fragment.presenter.getLessonDetail(fragment.key, fragment.bussinessKey, fragment.source, LessonDetailAction(fragment, bean))
        } else {
            fragment.goDetail(bean)
        }
    }
}
