/*
 * Adapts a ResourceListBean callback to goWorkPre, reading the activity's courseKey at call time
 * and passing the item id.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class SecToWorkPre(val activity: KaoyanEvaluationActivity) : (ResourceListBean) -> Unit {
    override fun invoke(it: ResourceListBean) {
        activity.goWorkPre(activity.courseKey,it.id)
    }

}
