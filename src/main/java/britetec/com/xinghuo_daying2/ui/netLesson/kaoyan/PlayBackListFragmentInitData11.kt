/*
 * Applies a loaded playback list to the fragment: stores it in resourceList, rebuilds the
 * adapter's headers, footer and empty view, loads one Level1Item per entry, sets levelFlag and
 * scrolls to the last-watched entry. Unlike the GetListPackage11 variant, no item gets endFlag.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.PlayBackBean
import britetec.com.xinghuo_daying2.R

internal class PlayBackListFragmentInitData11(private val fragment: PlayBackListFragment) :
        (PlayBackBean) -> Unit {
    override fun invoke(it: PlayBackBean) {
        fragment.apply {
            resourceList = it.playBackList
            //  没有上次学习记录时，默认把第一项标记为上次学习
            if ("0" == it.isHasLastLearn && resourceList.isNotEmpty()) {
                resourceList[0].lastLook = "1"
            }
            // view!! throws if the fragment's view is gone, so this must run while it exists.
            view!!.findViewById<RecyclerView>(R.id.rlv_lessons).adapter = newAdapter
            newAdapter.isSecond(false)
            setupHeaders(newAdapter, viewPackage)
            // Footers are cleared first so repeated loads keep only one footer.
            newAdapter.removeAllFooterView()
            newAdapter.addFooterView(getFootView())
            newAdapter.emptyView = emptyView1
            //  重置标识
            var lastLook = 0
            newAdapter.setNewData(resourceList.mapIndexed { index, bean ->
                val flag = bean.isLastLook == "1"
                if (flag) {
                    lastLook = index
                }
                Level1Item(bean)
            })
            levelFlag = 1
            //  记录最后学到的一节课滚回到该项
            val layoutManager =
                view!!.findViewById<RecyclerView>(R.id.rlv_lessons).layoutManager as LinearLayoutManager
            // Offset by the header count: with 2 headers and lastLook 0 it scrolls to position 2.
            layoutManager.scrollToPositionWithOffset(
                newAdapter.headerLayoutCount + lastLook,
                0
            )
        }
    }
}
