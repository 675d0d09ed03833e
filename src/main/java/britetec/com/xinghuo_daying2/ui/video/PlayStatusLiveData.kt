/*
 * Holds one app-wide audio playback snapshot as an immutable PlayStatus. Each update replaces the
 * whole snapshot for observers, and detach resets it to defaults.
 */
package britetec.com.xinghuo_daying2.ui.video

import androidx.lifecycle.MutableLiveData

import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.LrcRow

/**
 * 音频播放状态 LiveData
 */
object PlayStatusLiveData : MutableLiveData<PlayStatusLiveData.PlayStatus>() {

    data class PlayStatus(

        val isPlaying: Boolean = false,

        val currentPosition: Long = 0L,

        val duration: Long = 0L,

        val bufferedPosition: Long = 0L,

        val currentRes: BookRes? = null,

        val speed: Float = 1f,

        val lrcLines: List<LrcRow> = emptyList(),

        val currentLrcIndex: Int = -1,

        val playbackMode: AudioPlayerManager.PlaybackMode = AudioPlayerManager.PlaybackMode.REPEAT_ALL,

        // 播放状态
        val state: Int = 1
    )

    /**
     * setValue is the LiveData main-thread setter, so this must be called on the main thread.
     */
    internal fun update(status: PlayStatus) {
        setValue(status)
    }

    fun detach() {
        value = PlayStatus()
    }
}
