/*
 * Section-adapter callback that calls goWorkPre with the activity's courseKey and the clicked id,
 * the same as code "2" in the lesson click.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanEvaluationActivity
import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class KaoyanEvaluationActivitySecAdapterWorkPre(private val activity: KaoyanEvaluationActivity) : (ResourceListBean) -> Unit {
    override fun invoke(it: ResourceListBean) = activity.goWorkPre(activity.courseKey, it.id)
}
