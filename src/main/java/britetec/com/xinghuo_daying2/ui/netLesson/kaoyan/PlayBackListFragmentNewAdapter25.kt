/*
 * Stores the clicked position minus one in clickPosition before handing the whole item to
 * goSpecial.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class PlayBackListFragmentNewAdapter25(private val fragment: PlayBackListFragment) :
        (ResourceListBean, Int) -> Unit {
    override fun invoke(it: ResourceListBean, p: Int) {
        fragment.apply {
            clickPosition = p - 1
            goSpecial(it)
        }
    }
}
