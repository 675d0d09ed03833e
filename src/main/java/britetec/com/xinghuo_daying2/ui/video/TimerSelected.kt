/*
 * Passes a chosen timer value straight to the activity's setTimer.
 */
package britetec.com.xinghuo_daying2.ui.video

class TimerSelected(private val activity: OldAudioActivity) : (Int) -> Unit {

    override fun invoke(timer: Int) {
        activity.setTimer(timer)
    }

}
