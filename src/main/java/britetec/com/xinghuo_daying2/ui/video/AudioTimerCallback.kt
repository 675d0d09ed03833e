/*
 * Function object that hands an integer time to the activity's setTimer.
 */
package britetec.com.xinghuo_daying2.ui.video

internal class AudioTimerCallback(private val activity: AudioActivity) : Function1<Int, Unit> {
    
    override fun invoke(time: Int) {
        activity.setTimer(time)
    }
}
