/*
 * Reacts to page changes by stopping audio on the page being left, storing the new index and
 * updating the title view for it.
 */
package britetec.com.xinghuo_daying.ui.tiku2

import britetec.com.xinghuo_daying2.ui.tiku2.TikuExamErrorAndCollectActivity1
import androidx.viewpager2.widget.ViewPager2

private class HandleEventPageChangeCallback(private val activity: TikuExamErrorAndCollectActivity1): ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // This must run before currentIndex is reassigned, because at this point it still holds
        // the previous page.
        activity.setMusicStop(activity.currentIndex)
        activity.currentIndex = position
        activity.setTLTileView(position)
    }
}
