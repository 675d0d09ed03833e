/*
 * Callback that passes a clicked ResourceListBean straight to the fragment's goComment and keeps
 * no state of its own.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class PlayBackFragmentAdapter2(private val playBackFragment: PlayBackFragment) : Function1<ResourceListBean, Unit> {
    override fun invoke(it: ResourceListBean) {
        playBackFragment.goComment(it)
    }
}
