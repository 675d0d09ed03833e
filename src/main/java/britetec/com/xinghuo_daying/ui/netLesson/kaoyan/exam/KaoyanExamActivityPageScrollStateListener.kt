/*
 * Follows a ViewPager gesture through its scroll states and clicks the answers icon when a drag on
 * the last page ends without the pager settling on another page.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanExamActivity
import android.widget.ImageView

import androidx.viewpager.widget.ViewPager

import kotlin.jvm.internal.Ref

import britetec.com.xinghuo_daying.R

internal class KaoyanExamActivityPageScrollStateListener(
    private val flag: Ref.BooleanRef,
    private val activity: KaoyanExamActivity,
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // The states follow ViewPager's constants: 0 is idle, 1 is dragging and 2 is settling.
        when (it) {
            0 -> {
                //flag是否调用上一个或者下一个的判断 有滑动状态才调用
                if (flag.element) {
                    // Example: with four fragments, the user is on index 3 and drags, but no
                    // settle follows. The flag stays true, so when the pager goes idle the answers
                    // icon is clicked.
                    if (activity.findViewById<ViewPager>(R.id.view_pager).currentItem == activity.fragmentList.size - 1) {
                        activity.findViewById<ImageView>(R.id.ic_answers).performClick()
                    }
                }
            }
            1 -> {
                flag.element = true
            }
            2 -> {
                // Settling means the page is moving, so the idle state that follows must not open
                // the answers view.
                flag.element = false
            }
        }
    }
}
