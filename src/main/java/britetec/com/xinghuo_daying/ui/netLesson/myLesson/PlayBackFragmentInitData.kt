/*
 * Fills the playback lesson list from a PlayBackBean, binds lessonAdapter to rlv_lessons, scrolls
 * to the last-watched lesson and may expand MineLessonActivity.
 */
package britetec.com.xinghuo_daying.ui.netLesson.myLesson

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.PlayBackBean
import britetec.com.xinghuo_daying.R

internal class PlayBackFragmentInitData(private val fragment: PlayBackFragment) : Function1<PlayBackBean, Unit> {
    override fun invoke(list: PlayBackBean) {
        fragment.resourceList = list.playBackList
        // With isHasLastLearn "0", the first item is flagged so the scroll below lands on it; an
        // empty list skips this.
        if ("0" == list.isHasLastLearn && !fragment.resourceList.isEmpty()) {
            fragment.resourceList[0].isLastLook = "1"
        }
        // view!! throws unless the fragment's view exists when this runs.
        fragment.view!!.findViewById<RecyclerView>(R.id.rlv_lessons).adapter = fragment.lessonAdapter
        fragment.lessonAdapter.sortType = "1"
        fragment.lessonAdapter.empty = true
        fragment.lessonAdapter.footer = true
        fragment.lessonAdapter.setData(fragment.resourceList)
        // position of the last watched lesson
        var position = 0
        // The last flagged index wins; with no flagged item the position stays 0.
        for ((index, item) in fragment.resourceList.withIndex()) {
            if (item.isLastLook == "1") {
                position = index
            }
        }
        (fragment.view!!.findViewById<RecyclerView>(R.id.rlv_lessons).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)

        with(fragment.view!!.findViewById<RecyclerView>(R.id.rlv_lessons).layoutManager as LinearLayoutManager) {
            val first = findFirstVisibleItemPosition()
            val last = findLastVisibleItemPosition()

            // Expands only for the final item beyond the visible count; e.g. 10 items, rows 0..4
            // visible, position 9 expands.
            if (last - first < position) {
                if (position == fragment.resourceList.size - 1) {
                    (fragment.context as MineLessonActivity).setExpand()
                }
            }
        }
    }

}
