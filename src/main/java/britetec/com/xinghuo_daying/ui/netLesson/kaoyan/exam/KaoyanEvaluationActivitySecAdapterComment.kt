/*
 * Section-adapter callback that sends the clicked resource to goComment, the same target as code
 * "3" in the lesson click.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanEvaluationActivity
import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class KaoyanEvaluationActivitySecAdapterComment(private val activity: KaoyanEvaluationActivity) : (ResourceListBean) -> Unit {
    override fun invoke(it: ResourceListBean) = activity.goComment(it)
}
