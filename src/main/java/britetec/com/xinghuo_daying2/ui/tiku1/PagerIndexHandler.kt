/*
 * Moves the exam-parsing screen to a new page index, stopping audio before updating the stored
 * index and the title view.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

internal class PagerIndexHandler(
    private val activity: TikuExamParsingActivity
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // This call reads currentIndex before it is overwritten, so it stops the page being left.
        activity.setMusicStop(activity.currentIndex)
        activity.currentIndex = index
        val position = index
        activity.setTLTileView(position)
    }
}
