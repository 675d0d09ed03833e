/*
 * Section-adapter callback that passes only the clicked resource's id to goWork, the same as code
 * "4" in the lesson click.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanEvaluationActivity
import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class KaoyanEvaluationActivitySecAdapterWork(private val activity: KaoyanEvaluationActivity) : (ResourceListBean) -> Unit {
    override fun invoke(it: ResourceListBean) = activity.goWork(it.id)
}
