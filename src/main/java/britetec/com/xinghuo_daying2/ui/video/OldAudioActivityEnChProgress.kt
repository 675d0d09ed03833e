/*
 * Lyric-row callback that passes the row's currentRowTime to the owner's service; the call is
 * skipped while the service is null.
 */
package britetec.com.xinghuo_daying2.ui.video

import com.example.libxhnet.oldapi.bean.LrcRow

/**
 * 设置当前播放的进度为该行歌词的时间
 */
class OldAudioActivityEnChProgress(private val owner: OldAudioActivity) : (LrcRow) -> Unit {
    override fun invoke(it: LrcRow) {
        owner.service?.setProgress(it.currentRowTime)
    }

}
