/*
 * Fills the lesson list when playback data arrives, then scrolls to the lesson viewed last. It
 * stores playBackList on the fragment, sets the adapter's flags and data, and finds the target
 * row. It asks the host activity to expand when the list needs scrolling to reach that row.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.PlayBackBean

import britetec.com.xinghuo_daying2.R

internal class PlayBackFragmentInitData(private val playBackFragment: PlayBackFragment) : Function1<PlayBackBean, Unit> {
    override fun invoke(list: PlayBackBean) {
        playBackFragment.resourceList = list.playBackList
        // When isHasLastLearn is "0", item 0 becomes the last-viewed row. The isNotEmpty guard
        // avoids an index error on an empty list.
        if ("0"==list.isHasLastLearn&&playBackFragment.resourceList.isNotEmpty())
            playBackFragment.resourceList[0].lastLook="1"
        // view!! requires the fragment's view to exist when this callback runs.
        playBackFragment.view!!.findViewById<RecyclerView>(R.id.rlv_lessons).adapter = playBackFragment.lessonAdapter
        playBackFragment.levelFlag=1
        playBackFragment.lessonAdapter.setSortType("1")
        playBackFragment.lessonAdapter.setEmpty(true)
        playBackFragment.lessonAdapter.setFooter(true)
        playBackFragment.lessonAdapter.setData(playBackFragment.resourceList)
        // datePos ends as the index of the last item whose lastLook is "1". For example, flags at
        // 2 and 5 give 5, and no flags give 0.
        var datePos=0
        playBackFragment.resourceList.forEachIndexed { index, item ->
            if (item.lastLook=="1") datePos=index
        }
        val layoutMarger = playBackFragment.view!!.findViewById<RecyclerView>(R.id.rlv_lessons).layoutManager as LinearLayoutManager
        layoutMarger.scrollToPositionWithOffset(datePos, 0)
        val ll = playBackFragment.view!!.findViewById<RecyclerView>(R.id.rlv_lessons).layoutManager as LinearLayoutManager
        val firstVisibleItem = ll.findFirstVisibleItemPosition()
        // Expands only when the target is the final item and lies past the visible span. For
        // example, with 10 items, target 9 and rows 0–4 visible, 4 < 9 holds. The cast requires a
        // MineLessonActivity host.
        if (ll.findLastVisibleItemPosition() - firstVisibleItem < datePos&&datePos==playBackFragment.resourceList.size-1){   //判断列表是否需要滑动才能显示出所有的item
            (playBackFragment.context as MineLessonActivity).setExpand()
        }
    }
}
