/*
 * Plays the chosen list index after marking a track switch and hiding the float view.
 */
package britetec.com.xinghuo_daying2.ui.video

internal class AudioActivityListDialogSelect(
    private val activity: AudioActivity
) : ((Int) -> Unit) {


    override fun invoke(index: Int) {
        activity.isSwitchingTrack = true
        activity.hideFloatView()
        AudioPlayerManager.playAt(index)
    }
}
