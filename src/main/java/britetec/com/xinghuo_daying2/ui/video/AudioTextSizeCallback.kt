/*
 * Function object that hands a size string to the activity's setLrcSize.
 */
package britetec.com.xinghuo_daying2.ui.video

internal class AudioTextSizeCallback(private val activity: AudioActivity) : Function1<String, Unit> {
    
    override fun invoke(size: String) {
        activity.setLrcSize(size)
    }
}
