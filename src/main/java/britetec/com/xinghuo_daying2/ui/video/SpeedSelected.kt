/*
 * Forwards a chosen playback speed to the activity's audio speed setter.
 */
package britetec.com.xinghuo_daying2.ui.video

class SpeedSelected(val activity: OldAudioActivity) : (Float) -> Unit {
    override fun invoke(speed: Float) {
        activity.setAudioSpeed(speed)
    }

}
