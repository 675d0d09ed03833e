/*
 * On a page change, stops audio for the page being left, then records the new index and refreshes
 * the title view.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

/**
 * 作用：监听page滑动item改变
 */
class PagerSwipeListener(private val activity: TikuExamActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // This must run before currentIndex is overwritten.
        activity.setMusicStop(activity.currentIndex)
        activity.currentIndex = position
        activity.setTLTileView(position)

    }
}
