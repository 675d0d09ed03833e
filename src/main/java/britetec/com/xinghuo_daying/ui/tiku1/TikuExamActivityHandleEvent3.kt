/*
 * Wires the activity's page-change handlers into an Anko ViewPager listener builder: one handler
 * for scroll-state changes and one for page selection.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

import org.jetbrains.anko.support.v4.__ViewPager_OnPageChangeListener

class TikuExamActivityHandleEvent3(private val activity: TikuExamActivity) : Function1<__ViewPager_OnPageChangeListener, Unit> {
    override fun invoke(it: __ViewPager_OnPageChangeListener) {
        // A fresh flag is made for each registration and shared only with the scroll-state
        // handler, so it can remember a drag across separate state callbacks.
        val flag = Ref.BooleanRef()
        it.onPageScrollStateChanged(TikuExamActivityHandleEvent3ScrollState(flag, activity))
        it.onPageSelected(TikuExamActivityHandleEvent3PageSelected(activity))
    }
}
