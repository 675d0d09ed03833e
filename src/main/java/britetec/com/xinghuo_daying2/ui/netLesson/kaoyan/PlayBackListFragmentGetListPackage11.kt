/*
 * Applies a loaded playback list to the fragment: stores it in resourceList, rebuilds the
 * adapter's headers, footer and empty view, loads one Level1Item per entry, sets levelFlag to 1
 * and scrolls to the last-watched entry; view!! needs the fragment's view to exist.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.PlayBackBean
import britetec.com.xinghuo_daying2.R

internal class PlayBackListFragmentGetListPackage11(private val fragment: PlayBackListFragment) :
        (PlayBackBean) -> Unit {
    override fun invoke(it: PlayBackBean) {
        fragment.apply {
            resourceList = it.playBackList
            //  没有上次学习记录时，默认把第一项标记为上次学习
            if ("0" == it.isHasLastLearn && resourceList.isNotEmpty()) {
                resourceList[0].lastLook = "1"
            }
            view!!.findViewById<RecyclerView>(R.id.rlv_lessons).adapter = newAdapter
            newAdapter.isSecond(false)
            setupHeaders(newAdapter, viewPackage)
            // Cleared first so each reload leaves a single footer.
            newAdapter.removeAllFooterView()
            newAdapter.addFooterView(getFootView())
            newAdapter.emptyView = emptyView1
            //  重置标识
            var lastLook = 0
            // If no entry is flagged, lastLook stays 0; if several are, the last one wins.
            newAdapter.setNewData(resourceList.mapIndexed { index, bean ->
                val flag = bean.isLastLook == "1"
                if (flag) {
                    lastLook = index
                }
                // Only the final entry gets endFlag, e.g. index 3 of 4 entries.
                Level1Item(bean).also { if (index == resourceList.size - 1) it.endFlag = true }
            })
            levelFlag = 1
            //  记录最后学到的一节课滚回到该项
            val layoutManager =
                view!!.findViewById<RecyclerView>(R.id.rlv_lessons).layoutManager as LinearLayoutManager
            // Header rows come before the data, so 1 header and lastLook 2 scroll to position 3.
            layoutManager.scrollToPositionWithOffset(
                newAdapter.headerLayoutCount + lastLook,
                0
            )
        }
    }
}
