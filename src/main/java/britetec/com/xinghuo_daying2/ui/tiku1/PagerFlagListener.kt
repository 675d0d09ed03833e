/*
 * Watches ViewPager scroll states so that a drag ending on the last page clicks the answers
 * button. The flag is shared through a Ref.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import kotlin.jvm.internal.Ref
import britetec.com.xinghuo_daying2.R

/**
 * 作用：获取当前Page状态的回调
 */
class PagerFlagListener(private val flag: Ref.BooleanRef, private val activity: TikuExamActivity) : (Int) -> Unit {
    override fun invoke(state: Int) {
        when (state) {
            0 -> {//滑动停止
                // If the user drags on the last page and the pager never settles, states go 1 then
                // 0 and the flag stays true. With 5 fragments and item 4, ic_answers is clicked.
                if (flag.element && activity.findViewById<ViewPager>(R.id.view_pager).currentItem == activity.fragmentList.size - 1) {//当前滑动的是不是最后一页
                    activity.findViewById<ImageView>(R.id.ic_answers).performClick()
                }
            }
            1 -> {//开始滑动
                // A drag has started. The flag stays true unless the pager then settles on another
                // page.
                flag.element = true
            }
            2 -> {//松手后自动滑向目标页
                // Settling means the page really moved. Reaching the last page this way does not
                // trigger the click.
                flag.element = false
            }
        }
    }
}
