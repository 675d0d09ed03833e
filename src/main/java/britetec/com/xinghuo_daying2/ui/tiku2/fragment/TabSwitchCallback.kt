/*
 * Calls setMusicStop with the old currentIndex before overwriting it, then stores the new position
 * and passes it to setTLTileView.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

internal class TabSwitchCallback(
    private val fragment: TikuExam2Fragment,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        fragment.setMusicStop(fragment.currentIndex)
        fragment.currentIndex = position
        fragment.setTLTileView(position)
    }
}
