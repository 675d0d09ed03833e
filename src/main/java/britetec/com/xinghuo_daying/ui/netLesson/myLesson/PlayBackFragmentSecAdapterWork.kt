/*
 * Wraps PlayBackFragment.goWork as a function object; a caller passing a ResourceListBean only
 * forwards its id, not the whole item.
 */
package britetec.com.xinghuo_daying.ui.netLesson.myLesson

import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.PlayBackFragment

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class PlayBackFragmentSecAdapterWork(private val fragment: PlayBackFragment) : Function1<ResourceListBean, Unit> {
    override fun invoke(it: ResourceListBean) {
        fragment.goWork(it.id)
    }

}
