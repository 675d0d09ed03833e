/*
 * Moves the owner's service to the received list position, skipping the call when the service is
 * null.
 */
package britetec.com.xinghuo_daying2.ui.video

class OldAudioActivityListPosition(private val owner: OldAudioActivity) : (Int) -> Unit {
    override fun invoke(it: Int) {
        owner.service?.toPosition(it)
    }

}
