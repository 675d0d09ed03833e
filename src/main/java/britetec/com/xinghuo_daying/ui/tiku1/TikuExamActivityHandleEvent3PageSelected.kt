/*
 * Handles page selection. It stops audio for the page being left before currentIndex is
 * overwritten with the new position, then refreshes the title view for that position.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity

class TikuExamActivityHandleEvent3PageSelected(private val activity: TikuExamActivity)  : Function1<Int, Unit>{
    override fun invoke(position: Int) {
        activity.setMusicStop(activity.currentIndex)
        activity.currentIndex = position
        activity.setTLTileView(position)
    }

}
