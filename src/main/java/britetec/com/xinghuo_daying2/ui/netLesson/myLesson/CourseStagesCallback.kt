/*
 * Forwards each StageListResponse unchanged to the stored onNext handler, without any processing
 * of its own.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.StageListResponse

private class CourseStagesCallback(private val onNext: (StageListResponse) -> Unit) : (StageListResponse) -> Unit {
    override fun invoke(it: StageListResponse) = onNext(it)
}
