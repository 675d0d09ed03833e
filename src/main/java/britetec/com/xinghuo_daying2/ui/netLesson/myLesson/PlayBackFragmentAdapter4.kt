/*
 * Callback that calls goWorkPre with the fragment's parent key, read at each call rather than at
 * construction, plus the item's id.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class PlayBackFragmentAdapter4(private val playBackFragment: PlayBackFragment) : Function1<ResourceListBean, Unit> {
    override fun invoke(it: ResourceListBean) {
        playBackFragment.goWorkPre(playBackFragment.parent.key, it.id)
    }
}
