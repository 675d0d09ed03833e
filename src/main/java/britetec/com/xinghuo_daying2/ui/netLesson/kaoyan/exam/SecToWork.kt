/*
 * Adapts a ResourceListBean callback to the activity's goWork, passing only the item's id.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class SecToWork(val activity: KaoyanEvaluationActivity) : (ResourceListBean) -> Unit {
    override fun invoke(it: ResourceListBean) {
        activity.goWork(it.id)
    }

}
