/*
 * Wraps PlayBackFragment.toLesson as a function object, so a caller holding a ResourceListBean
 * callback passes that item straight to the fragment.
 */
package britetec.com.xinghuo_daying.ui.netLesson.myLesson

import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.PlayBackFragment

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class PlayBackFragmentAdapterLesson(private val fragment: PlayBackFragment) : Function1<ResourceListBean, Unit> {
    override fun invoke(it: ResourceListBean) {
        fragment.toLesson(it)
    }

}
