/*
 * Item-click handler: sets classRefreshFlag, stores one less than the clicked position in
 * clickPosition (5 gives 4), then calls toLesson.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class PlayBackListFragmentNewAdapter21(val fragment: PlayBackListFragment) :
        (ResourceListBean, Int) -> Unit {
    override fun invoke(it: ResourceListBean, p: Int) {
        fragment.apply {
            classRefreshFlag = true
            clickPosition = p - 1
            toLesson(it)
        }
    }
}
