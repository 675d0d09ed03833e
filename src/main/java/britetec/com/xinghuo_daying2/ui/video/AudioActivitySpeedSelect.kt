/*
 * Passes the chosen playback speed straight to activity.setAudioSpeed.
 */
package britetec.com.xinghuo_daying2.ui.video

internal class AudioActivitySpeedSelect(
    private val activity: AudioActivity
) : (Float) -> Unit{
    override fun invoke(speed: Float) {
        activity.setAudioSpeed(speed)
    }

}
