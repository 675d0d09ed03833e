package britetec.com.xinghuo_daying.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ResourceListBean

/**
 * Item callback that hands the whole tapped item to goComment.
 */
internal class PlayBackFragmentAdapterComment(private val fragment: PlayBackFragment) : Function1<ResourceListBean, Unit> {
    override fun invoke(it: ResourceListBean) {
        fragment.goComment(it)
    }

}
