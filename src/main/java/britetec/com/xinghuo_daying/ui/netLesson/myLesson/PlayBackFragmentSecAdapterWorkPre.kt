/*
 * Wraps PlayBackFragment.goWorkPre as a function object; it forwards the item's id together with
 * the key read from the fragment's parent.
 */
package britetec.com.xinghuo_daying.ui.netLesson.myLesson

import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.PlayBackFragment

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class PlayBackFragmentSecAdapterWorkPre(private val fragment: PlayBackFragment) : Function1<ResourceListBean, Unit> {
    override fun invoke(it: ResourceListBean) {
        fragment.goWorkPre(fragment.parent.key, it.id)
    }

}
