/*
 * Callback that forwards a clicked ResourceListBean unchanged to toLesson on the fragment it was
 * built with.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class PlayBackFragmentAdapter1(private val playBackFragment: PlayBackFragment) : Function1<ResourceListBean, Unit> {
    override fun invoke(it: ResourceListBean) {
        playBackFragment.toLesson(it)
    }
}
