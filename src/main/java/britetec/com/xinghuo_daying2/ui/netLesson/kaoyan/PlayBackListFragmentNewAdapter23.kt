/*
 * Stores the clicked position minus one in clickPosition, then passes only the item's id to
 * goWork.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class PlayBackListFragmentNewAdapter23(private val fragment: PlayBackListFragment) :
        (ResourceListBean, Int) -> Unit {
    override fun invoke(it: ResourceListBean, p: Int) {
        fragment.apply {
            clickPosition = p - 1
            goWork(it.id)

        }
    }
}
