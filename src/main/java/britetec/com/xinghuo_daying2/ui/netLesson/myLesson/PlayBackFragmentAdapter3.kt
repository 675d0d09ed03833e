/*
 * Callback that calls the fragment's goWork with only the item's id and ignores the rest of the
 * ResourceListBean.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class PlayBackFragmentAdapter3(private val playBackFragment: PlayBackFragment) : Function1<ResourceListBean, Unit> {
    override fun invoke(it: ResourceListBean) {
        playBackFragment.goWork(it.id)
    }
}
