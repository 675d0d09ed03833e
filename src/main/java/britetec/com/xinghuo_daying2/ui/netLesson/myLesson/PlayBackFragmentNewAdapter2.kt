/*
 * Comment-click callback that stores the clicked position, then calls goComment. Unlike the lesson
 * callback, it leaves classRefreshFlag unchanged.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class PlayBackFragmentNewAdapter2(private val playBackFragment: PlayBackFragment) : Function2<ResourceListBean, Int, Unit> {
    override fun invoke(it: ResourceListBean, pos: Int) {
        playBackFragment.clickPosition=pos
        playBackFragment.goComment(it)
    }
}
