/*
 * Stores the clicked position minus one, then calls goWorkPre with the fragment's parent key and
 * the item's id.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class PlayBackListFragmentNewAdapter24(private val fragment: PlayBackListFragment) :
        (ResourceListBean, Int) -> Unit {
    override fun invoke(it: ResourceListBean, p: Int) {
        fragment.apply {
            clickPosition = p - 1
            goWorkPre(parent.key, it.id)
        }
    }
}
