/*
 * Applies a loaded playback list to the fragment. It stores the list, marks the first item as last
 * watched when isHasLastLearn is "0", refreshes the adapter, sets levelFlag to 1 and scrolls the
 * lesson list to the last-watched row.
 */
package britetec.com.xinghuo_daying2.xiaobaiban.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.PlayBackBean
import britetec.com.xinghuo_daying2.R

internal class GetListPackageCallback(
        private val fragment: PlayBackListFragment
) : (PlayBackBean) -> Unit {

    override fun invoke(list: PlayBackBean) {
        fragment.resourceList = list.playBackList
        if ("0" == list.isHasLastLearn && fragment.resourceList.isNotEmpty()) {
            fragment.resourceList[0].isLastLook = "1"
        }
        fragment.lessonAdapter.setNewData(fragment.resourceList)
        fragment.levelFlag = 1

        // index ends one past the first item whose isLastLook is "1". If no item is marked, index
        // equals the list size, and an empty list leaves it at 0.
        var index = 0
        for (bean in fragment.resourceList) {
            index++
            if (bean.isLastLook == "1") break
        }

        val rlvLessons = fragment.view!!.findViewById<RecyclerView>(R.id.rlv_lessons)
        val linearLayoutManager = rlvLessons.layoutManager as LinearLayoutManager
        linearLayoutManager.scrollToPositionWithOffset(
                if (index > 0) {
                    // This converts the 1-based index to an adapter position after the headers.
                    // With one header and the marked item at list position 2, index is 3 and the
                    // target is 3 + 0 = 3.
                    index + (fragment.lessonAdapter.headerLayoutCount.minus(1))
                } else {
                    0
                }, 0)

    }

}
