/*
 * Routes a list-item action to the matching fragment navigation by its type code, after saving the
 * clicked position.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class PlayBackFragmentLessonAdapter(private val playBackFragment: PlayBackFragment) : Function3<String, ResourceListBean, Int, Unit> {
    override fun invoke(type: String, item: ResourceListBean, pos: Int) {
        playBackFragment.clickPosition=pos
        // Only "1" sets classRefreshFlag before opening the lesson. "2" calls goWorkPre, "3"
        // goComment and "4" goWork. Unknown codes only store the position.
        when (type) {
            "1" -> {
                playBackFragment.classRefreshFlag=true
                playBackFragment.toLesson(item)
            }
            "2" -> {
                playBackFragment.goWorkPre(playBackFragment.parent.key, item.id)
            }
            "3" -> {
                playBackFragment.goComment(item)
            }
            "4" -> {
                playBackFragment.goWork(item.id)
            }
        }
    }
}
