/*
 * Handles reloaded playback data by replacing only the adapter's data. The adapter and its sort,
 * empty and footer settings are left as they are. It marks a fallback last-watched row, finds its
 * index, and registers PackageLayoutListener to post that row's screen top.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.PlayBackListFragment
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.PlayBackBean
import kotlin.jvm.internal.Ref
import britetec.com.xinghuo_daying.R

class PackageListLoaded(private val fragment: PlayBackListFragment): (PlayBackBean)->Unit{
    override fun invoke(list: PlayBackBean) {
        fragment.resourceList = list.playBackList
        // With isHasLastLearn "0" and a non-empty list, the first lesson is marked as last
        // watched.
        if ("0" == list.isHasLastLearn && fragment.resourceList.isNotEmpty()) {
            fragment.resourceList[0].isLastLook = "1"
        }
        fragment.lessonAdapter.setData(fragment.resourceList)
        /* 遍历课程查找上次学习的位置 */
        val position = Ref.IntRef()
        var index = 0
        // The last flagged row wins. If none is flagged, the index stays at the IntRef default of
        // 0.
        fragment.resourceList.forEach {
            if (it.isLastLook == "1") position.element = index
            index++
        }
        // The listener is added after setData, and it reads the rows once the list next lays out.
        fragment.view!!.findViewById<RecyclerView>(R.id.rlv_lessons).viewTreeObserver.addOnGlobalLayoutListener(
            PackageLayoutListener(
                position, fragment
            )
        )
    }
}
