/*
 * Wires the view pager's page listener. Scroll-state events track whether a drag is active and
 * open the answer sheet when a drag comes to rest on the last page. Page selection stops playback
 * on the page being left and then moves currentIndex and the title to the new page.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuExam2Fragment
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import org.jetbrains.anko.support.v4.__ViewPager_OnPageChangeListener
import britetec.com.xinghuo_daying.R

internal class PageChangeListenerLambda(fragment: TikuExam2Fragment) : (__ViewPager_OnPageChangeListener) -> Unit {
  private val fragment: TikuExam2Fragment = fragment

  override fun invoke(listener: __ViewPager_OnPageChangeListener) {
    // isScroll is captured by the state callback and keeps its value between events.
    var isScroll: Boolean
    isScroll = false
    listener.onPageScrollStateChanged { state ->
      when (state) {
        // In ViewPager, 1 is dragging, 2 is settling and 0 is idle. A drag that then settles
        // passes through 2 and clears the flag, so only a drag going straight to idle reaches the
        // check below.
        1 -> {
          isScroll = true
        }
        2 -> {
          isScroll = false
        }
        0 -> {
          // A drag that ends on the last page opens the answer sheet
          if (isScroll && fragment.view!!.findViewById<ViewPager>(R.id.view_pager).currentItem == fragment.fragmentList.size - 1) {
            fragment.view!!.findViewById<ImageView>(R.id.ic_answers).performClick()
          }
        }
      }
    }
    listener.onPageSelected { position ->
      fragment.setMusicStop(fragment.currentIndex)
      fragment.currentIndex = position
      fragment.setTLTileView(position)
    }
  }
}
