/*
 * Stops playback for the old tab index before storing the new one, then refreshes the title view.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

class HandleEventTabSelected( private val activity: KaoyanExamActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        activity.setMusicStop(activity.currentIndex)
        activity.currentIndex = position
        activity.setTLTileView(position)
    }
}
