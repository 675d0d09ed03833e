/*
 * Watches ViewPager scroll states (0 idle, 1 dragging, 2 settling) to open the answer card when a
 * drag on the last page ends without the pager moving.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity
import android.widget.ImageView

import androidx.viewpager.widget.ViewPager

import kotlin.jvm.internal.Ref

import britetec.com.xinghuo_daying.R

class TikuExamActivityHandleEvent3ScrollState(
        private val flag: Ref.BooleanRef,
        private val activity: TikuExamActivity
) : Function1<Int, Unit> {
    override fun invoke(i: Int) {
        when (i) {
            //1 开始滑动
            1 -> {
                flag.element = true
            }
            //滑动停止
            0 -> {
                // Idle right after a drag with no settling in between, while on the last page,
                // clicks the answers icon. For example, with 10 fragments this fires only at item
                // 9.
                if (flag.element && activity.findViewById<ViewPager>(R.id.view_pager).currentItem == activity.fragmentList.size - 1) {
                    activity.findViewById<ImageView>(R.id.ic_answers).performClick()
                }
            }
            2 -> {
                // Settling means the drag moved the pager, so clearing the flag stops the idle
                // branch from firing.
                flag.element = false
            }
        }
    }
}
