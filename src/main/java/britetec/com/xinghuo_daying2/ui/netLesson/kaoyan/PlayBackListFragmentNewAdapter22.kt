/*
 * Stores one less than the clicked position in clickPosition, e.g. 2 becomes 1, then calls
 * goComment with the item.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class PlayBackListFragmentNewAdapter22(private val fragment: PlayBackListFragment) :
        (ResourceListBean, Int) -> Unit {
    override fun invoke(it: ResourceListBean, p: Int) {
        fragment.apply {
            clickPosition = p - 1
            goComment(it)
        }
    }
}
