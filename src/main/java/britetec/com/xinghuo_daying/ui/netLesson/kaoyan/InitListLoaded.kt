/*
 * Handles the first arrival of playback data. It stores the list on the fragment and marks a
 * fallback last-watched row. It then attaches and configures the adapter, finds the last-watched
 * index, and registers InitLayoutListener so that row's screen top is posted after layout.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.PlayBackListFragment
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.PlayBackBean
import kotlin.jvm.internal.Ref
import britetec.com.xinghuo_daying.R

class InitListLoaded(private val fragment: PlayBackListFragment): (PlayBackBean)->Unit{
    override fun invoke(list: PlayBackBean) {
        fragment.resourceList = list.playBackList
        // When the server reports no last-learned lesson ("0"), the first lesson is marked
        // instead. An empty list leaves nothing marked.
        if ("0" == list.isHasLastLearn && fragment.resourceList.isNotEmpty()) {
            fragment.resourceList[0].isLastLook = "1"
        }
        // Unlike PackageListLoaded, this sets the adapter and its sort, empty and footer options
        // before the data.
        fragment.view!!.findViewById<RecyclerView>(R.id.rlv_lessons).adapter = fragment.lessonAdapter
        fragment.lessonAdapter.setSortType("1")
        fragment.lessonAdapter.setEmpty(true)
        fragment.lessonAdapter.setFooter(true)
        fragment.lessonAdapter.setData(fragment.resourceList)
        /* 遍历课程查找上次学习的位置 */
        val position = Ref.IntRef()
        // The last row flagged "1" wins. For example, flags on rows 2 and 5 give 5. With no flag,
        // the IntRef keeps its default 0.
        var index = 0
        fragment.resourceList.forEach {
            if (it.isLastLook == "1") position.element = index
            index++
        }
        // Each load adds a fresh listener, and that listener removes itself after its first
        // callback.
        fragment.view!!.findViewById<RecyclerView>(R.id.rlv_lessons).viewTreeObserver.addOnGlobalLayoutListener(
            InitLayoutListener(
                position, fragment
            )
        )
    }
}
