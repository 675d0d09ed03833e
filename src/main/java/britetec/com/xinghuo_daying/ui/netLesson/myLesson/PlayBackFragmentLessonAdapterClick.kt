/*
 * Routes an adapter click by type code to the fragment: "1" opens the lesson, "2" pre-class work,
 * "3" comment, "4" post-class work.
 */
package britetec.com.xinghuo_daying.ui.netLesson.myLesson

import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.PlayBackFragment

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class PlayBackFragmentLessonAdapterClick(private val fragment: PlayBackFragment) : (String, ResourceListBean, Int) -> Unit {
    override fun invoke(type: String, item: ResourceListBean, index: Int) {
        // Unknown type codes do nothing; index is never used.
        when (type) {
            "1" -> {//课程
                fragment.toLesson(item)
            }
            "2" -> {//课前预习
                // Pre-class work also needs the parent's key, read at click time.
                fragment.goWorkPre(fragment.parent.key, item.id)
            }
            "3" -> {//心得
                fragment.goComment(item)
            }
            "4" -> {//课后提升
                fragment.goWork(item.id)
            }
        }
    }

}
