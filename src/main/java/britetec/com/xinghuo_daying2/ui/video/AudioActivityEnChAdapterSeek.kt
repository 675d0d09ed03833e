/*
 * Seeks the shared AudioPlayerManager to a chosen lyric row's currentRowTime.
 */
package britetec.com.xinghuo_daying2.ui.video

import com.example.libxhnet.oldapi.bean.LrcRow

internal object AudioActivityEnChAdapterSeek : ((LrcRow) -> Unit) {

    override fun invoke(it: LrcRow) {
        AudioPlayerManager.seekTo(it.currentRowTime)
    }
}
