/*
 * Adapts a ResourceListBean callback to the activity's goComment, passing the whole item.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class SecToComment(val activity: KaoyanEvaluationActivity) : (ResourceListBean) -> Unit {
    override fun invoke(it: ResourceListBean) {
        activity.goComment(it)
    }

}
