/*
 * Handles the first load of the playback list. It stores the list and marks the first item as last
 * watched when isHasLastLearn is "0". It then attaches and configures the lesson adapter, and only
 * after that feeds it data and scrolls to the last-watched row, using the same rule as
 * GetListPackageCallback.
 */
package britetec.com.xinghuo_daying2.xiaobaiban.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.PlayBackBean
import britetec.com.xinghuo_daying2.R

internal class InitDataCallback(
        private val fragment: PlayBackListFragment
) : (PlayBackBean) -> Unit {

    override fun invoke(list: PlayBackBean) {
        fragment.resourceList = list.playBackList
        if ("0" == list.isHasLastLearn && fragment.resourceList.isNotEmpty()) {
            fragment.resourceList[0].isLastLook = "1"
        }

        val rlvLessons = fragment.view!!.findViewById<RecyclerView>(R.id.rlv_lessons)
        rlvLessons.adapter = fragment.lessonAdapter
        fragment.lessonAdapter.setSortType("1")
        // Headers, footer and empty view are set before setNewData. The existing footers are
        // removed first, so each run of this callback leaves exactly one footer added by
        // getFootView.
        fragment.setupHeaders(fragment.lessonAdapter, fragment.viewPackage)
        fragment.lessonAdapter.removeAllFooterView()
        fragment.lessonAdapter.addFooterView(fragment.getFootView())
        fragment.lessonAdapter.emptyView = fragment.emptyView2

        fragment.lessonAdapter.setNewData(fragment.resourceList)

        // index counts up to and including the first item marked "1", or reaches the list size if
        // none is marked.
        var index = 0
        for (bean in fragment.resourceList) {
            index++
            if (bean.isLastLook == "1") break
        }
        (rlvLessons.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                if (index > 0) {
                    // With two headers and the marked item at list position 0, index is 1 and the
                    // scroll target is 1 + 1 = 2, the first row after the headers.
                    index + (fragment.lessonAdapter.headerLayoutCount.minus(1))
                } else {
                    0
                }, 0)

    }

}
