/*
 * Configures the pager's change listener. It creates one boolean flag, shares it with the
 * scroll-state handler, and registers that handler along with a page-selected handler. The flag
 * has to be a single Ref instance so that a state recorded during a gesture is still visible when
 * the pager returns to idle.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanExamActivity
import kotlin.jvm.internal.Ref

import org.jetbrains.anko.support.v4.__ViewPager_OnPageChangeListener

internal class KaoyanExamActivityPageChangeSetup(
    private val activity: KaoyanExamActivity,
) : (__ViewPager_OnPageChangeListener) -> Unit {
    override fun invoke(it: __ViewPager_OnPageChangeListener) {
        val flag: Ref.BooleanRef = Ref.BooleanRef()
        //flag是否调用上一个或者下一个的判断 有滑动状态才调用
        it.onPageScrollStateChanged(KaoyanExamActivityPageScrollStateListener(flag, activity))

        // Page-selection handling does not use the flag.
        it.onPageSelected(KaoyanExamActivityPageSelectedListener(activity))
    }
}
