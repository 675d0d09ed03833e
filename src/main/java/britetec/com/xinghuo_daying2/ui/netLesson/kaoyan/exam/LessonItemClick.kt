/*
 * Routes a clicked ResourceListBean by type code: "1" calls toLesson, "2" goWorkPre with the
 * activity's courseKey and the item id, "3" goComment, "4" goWork. Other codes and the index are
 * ignored.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class LessonItemClick(val activity: KaoyanEvaluationActivity) : (String, ResourceListBean, Int) -> Unit {
    override fun invoke(type: String, item: ResourceListBean, i: Int) {
        when (type) {
            "1" -> activity.toLesson(item)
            "2" -> activity.goWorkPre(activity.courseKey,item.id)
            "3" -> activity.goComment(item)
            "4" -> activity.goWork(item.id)
        }
    }

}
