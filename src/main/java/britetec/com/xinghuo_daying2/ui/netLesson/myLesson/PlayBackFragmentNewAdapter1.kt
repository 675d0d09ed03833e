/*
 * Lesson-click callback that sets classRefreshFlag and clickPosition on the fragment before
 * calling toLesson, so both are already set when toLesson runs.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class PlayBackFragmentNewAdapter1(private val playBackFragment: PlayBackFragment) : Function2<ResourceListBean, Int, Unit> {
    override fun invoke(it: ResourceListBean, pos: Int) {
        playBackFragment.classRefreshFlag=true
        playBackFragment.clickPosition=pos
        playBackFragment.toLesson(it)
    }
}
