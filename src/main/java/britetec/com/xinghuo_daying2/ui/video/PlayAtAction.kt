/*
 * Deferred action that asks AudioPlayerManager to play the captured index.
 */
package britetec.com.xinghuo_daying2.ui.video

internal class PlayAtAction(private val index: Int) : () -> Unit {
    override fun invoke() {
        AudioPlayerManager.playAt(index)
    }
}
