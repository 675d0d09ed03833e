/*
 * Routes a lesson adapter click to a fragment action chosen by a type code from "1" to "5". The
 * position argument is ignored.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.PlayBackListFragment
import com.example.libxhnet.oldapi.bean.ResourceListBean

class LessonAdapterItemClick(
    val fragment: PlayBackListFragment
): (String, ResourceListBean,Int)->Unit{
    override fun invoke(type: String, item: ResourceListBean, po: Int) {
        // Unlisted codes do nothing. Code "2" also passes the parent's key together with the
        // lesson id.
        when (type) {
            "1" -> fragment.toLesson(item)

            "2" -> fragment.goWorkPre(fragment.parent.key, item.id)

            "3" -> fragment.goComment(item)

            "4" -> fragment.goWork(item.id)

            "5" -> fragment.goSpecial(item)
        }
    }
}
