/*
 * Hosts a media3 MediaSession whose player is MediaPlayerSessionPlayer. That player is a
 * SimpleBasePlayer that keeps the queue, current index, repeat mode, speed and play intent in
 * fields, and plays the current item with one platform MediaPlayer. Controller commands arrive as
 * handle* calls, which update those fields and call load whenever the current item changes.
 * getState rebuilds the whole state from the fields each time it is read, and the asynchronous
 * MediaPlayer callbacks call invalidateState so the session reads it again.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.content.Intent
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import android.media.MediaPlayer
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService

/**
 * The media session the audio screen's MediaController connects to (AudioPlayerManager's
 * SessionToken names this class). The session's player is a SimpleBasePlayer over the platform
 * MediaPlayer (one track at a time, in the queue the controller sets). The
 * STOP_SERVICE_REMOVE_NOTIFICATION action that AudioPlayerManager sends on exit stops playback
 * and the service.
 */
class AudioPlaybackService : MediaSessionService() {

    private var mediaSession: MediaSession? = null

    @OptIn(UnstableApi::class)
    override fun onCreate() {
        super.onCreate()
        val player = MediaPlayerSessionPlayer()
        mediaSession = MediaSession.Builder(this, player).build()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == "STOP_SERVICE_REMOVE_NOTIFICATION") {
            // Stopping through the session's player reaches handleStop, which releases the
            // MediaPlayer before the service ends.
            mediaSession?.player?.stop()
            stopSelf()
            return START_NOT_STICKY
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        mediaSession?.run {
            // MediaSession.release does not release its player, so the player is released
            // separately, before the session.
            player.release()
            release()
        }
        mediaSession = null
        super.onDestroy()
    }
}

/** The session's player: the queue and its state, played by one platform MediaPlayer. */
private class MediaPlayerSessionPlayer : SimpleBasePlayer(Looper.getMainLooper()) {

    private var items: List<MediaItem> = emptyList()
    private var index = 0
    /**
     * Holds the controller's play intent even before prepare finishes; the prepared listener reads
     * it to start playback at that point.
     */
    private var playWhenReady = false
    private var playbackState = Player.STATE_IDLE
    private var repeatMode = Player.REPEAT_MODE_OFF
    private var mediaPlayer: MediaPlayer? = null
    /**
     * True only from onPrepared until the next load or stop. Duration, position, seek, start and
     * pause touch the MediaPlayer only while it holds.
     */
    private var prepared = false
    private var speed = 1f
    private var playerError: androidx.media3.common.PlaybackException? = null

    override fun getState(): State {
        // Ids get the slot index appended: two items with mediaId "a" become "a#0" and "a#1", and
        // an item at slot 2 with no id becomes "2#2". Duration is converted from ms to µs (5000 ms
        // gives 5,000,000) only for the prepared current item; all others get C.TIME_UNSET.
        val playlist = items.mapIndexed { i, item ->
            MediaItemData.Builder(item.mediaId.ifEmpty { i.toString() } + "#" + i).setMediaItem(item)
                .setMediaMetadata(item.mediaMetadata)
                .setDurationUs(if (i == index && prepared) (mediaPlayer?.duration ?: 0) * 1000L else androidx.media3.common.C.TIME_UNSET)
                .build()
        }
        // An empty queue is always reported as index 0 in STATE_IDLE, whatever the fields hold.
        return State.Builder()
            .setAvailableCommands(Player.Commands.Builder().addAllCommands().build())
            .setPlaylist(playlist)
            .setCurrentMediaItemIndex(if (items.isEmpty()) 0 else index)
            .setPlayWhenReady(playWhenReady, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
            .setPlaybackState(if (items.isEmpty()) Player.STATE_IDLE else playbackState)
            .setRepeatMode(repeatMode)
            .setPlaybackParameters(androidx.media3.common.PlaybackParameters(speed))
            .setPlayerError(playerError)
            .setContentPositionMs(if (prepared) (mediaPlayer?.currentPosition ?: 0).toLong() else 0L)
            .build()
    }

    /**
     * Replaces the MediaPlayer with one that prepares the item at index and starts from position
     * ms. If there is no item or no URI, no player is kept and the state becomes STATE_IDLE.
     * Callers finish with an already completed future, after which SimpleBasePlayer reads getState
     * again.
     */
    private fun load(position: Long) {
        mediaPlayer?.release()
        prepared = false
        playerError = null
        val uri = items.getOrNull(index)?.localConfiguration?.uri?.toString()
        if (uri.isNullOrEmpty()) {
            mediaPlayer = null
            playbackState = Player.STATE_IDLE
            return
        }
        playbackState = Player.STATE_BUFFERING
        mediaPlayer = MediaPlayer().apply {
            setOnPreparedListener {
                prepared = true
                playbackState = Player.STATE_READY
                // The start position is applied only once the player is prepared, because
                // MediaPlayer accepts seekTo only from that state onward.
                if (position > 0) it.seekTo(position.toInt())
                // The stored speed is set before start, so playback begins at that speed.
                if (playWhenReady) { applySpeed(it); it.start() }
                invalidateState()
            }
            // a seek's place is read once the MediaPlayer has made it
            setOnSeekCompleteListener { invalidateState() }
            setOnCompletionListener { onTrackEnded() }
            setOnErrorListener { _, _, _ ->
                playbackState = Player.STATE_IDLE
                invalidateState()
                true
            }
            // If setDataSource or prepareAsync throws, the exception is kept as playerError so
            // getState reports it.
            try {
                setDataSource(uri)
                prepareAsync()
            } catch (e: Exception) {
                playbackState = Player.STATE_IDLE
                playerError = androidx.media3.common.PlaybackException(
                    e.message, e, androidx.media3.common.PlaybackException.ERROR_CODE_IO_UNSPECIFIED
                )
            }
        }
    }

    private fun onTrackEnded() {
        // With three items: at index 0 or 1 the next item loads from the start. At index 2,
        // REPEAT_MODE_ALL wraps to index 0 and REPEAT_MODE_ONE restarts the same item; otherwise
        // the state becomes STATE_ENDED.
        when {
            repeatMode == Player.REPEAT_MODE_ONE -> load(0)
            index + 1 < items.size -> { index++; load(0) }
            repeatMode == Player.REPEAT_MODE_ALL && items.isNotEmpty() -> { index = 0; load(0) }
            else -> playbackState = Player.STATE_ENDED
        }
        invalidateState()
    }

    override fun handleSetMediaItems(mediaItems: MutableList<MediaItem>, startIndex: Int, startPositionMs: Long): ListenableFuture<*> {
        items = ImmutableList.copyOf(mediaItems)
        // A start index outside the queue, such as C.INDEX_UNSET, falls back to the first item. An
        // unset start position means the start of the item.
        index = if (startIndex in items.indices) startIndex else 0
        load(if (startPositionMs == androidx.media3.common.C.TIME_UNSET) 0 else startPositionMs)
        return Futures.immediateVoidFuture()
    }

    override fun handleReplaceMediaItems(fromIndex: Int, toIndex: Int, mediaItems: MutableList<MediaItem>): ListenableFuture<*> {
        val list = items.toMutableList()
        // Each pass removes at fromIndex because the list shifts left. For example, replacing 1
        // until 3 in [a,b,c,d] removes b, then c, leaving [a,d]; the new items then go in at 1.
        for (i in fromIndex until minOf(toIndex, list.size)) list.removeAt(fromIndex)
        list.addAll(minOf(fromIndex, list.size), mediaItems)
        items = list
        // A reload happens only when the playing slot was replaced; index itself is left
        // unchanged.
        if (index in fromIndex until toIndex) load(0)
        return Futures.immediateVoidFuture()
    }

    override fun handleAddMediaItems(index: Int, mediaItems: MutableList<MediaItem>): ListenableFuture<*> {
        // The parameter shadows the field, hence this.index. Adding three items at 1 while index
        // is 2 moves index to 5. Adding items after the current one leaves index as it is.
        if (items.isNotEmpty() && this.index >= index) this.index += mediaItems.size
        items = items.toMutableList().apply { addAll(minOf(index, size), mediaItems) }
        return Futures.immediateVoidFuture()
    }

    override fun handleRemoveMediaItems(fromIndex: Int, toIndex: Int): ListenableFuture<*> {
        items = items.filterIndexed { i, _ -> i !in fromIndex until toIndex }
        // With five items and index 4, removing 1 until 3 moves index to 2. If the current item
        // itself is removed, the item now at fromIndex (or the last one) plays from its start. If
        // the queue is emptied, index becomes 0 and load finds no item.
        if (index >= toIndex) {
            index -= toIndex - fromIndex
        } else if (index >= fromIndex) {
            index = minOf(fromIndex, maxOf(items.size - 1, 0))
            load(0)
        }
        return Futures.immediateVoidFuture()
    }

    override fun handlePrepare(): ListenableFuture<*> {
        // A player is built only when none exists, as after handleStop, which keeps the queue and
        // index.
        if (mediaPlayer == null) load(0)
        return Futures.immediateVoidFuture()
    }

    override fun handleSetPlayWhenReady(playWhenReady: Boolean): ListenableFuture<*> {
        this.playWhenReady = playWhenReady
        // Before preparation finishes, only the flag is stored; the prepared listener acts on it
        // later.
        if (prepared) {
            if (playWhenReady) mediaPlayer?.let { applySpeed(it); it.start() } else mediaPlayer?.pause()
        }
        return Futures.immediateVoidFuture()
    }

    override fun handleSeek(mediaItemIndex: Int, positionMs: Long, seekCommand: Int): ListenableFuture<*> {
        val position = if (positionMs == androidx.media3.common.C.TIME_UNSET) 0 else positionMs
        // Moving to another valid item reloads at the given position. A seek within the current
        // item reaches the MediaPlayer only when it is prepared.
        if (mediaItemIndex != index && mediaItemIndex in items.indices) {
            index = mediaItemIndex
            load(position)
        } else if (prepared) {
            mediaPlayer?.seekTo(position.toInt())
        }
        return Futures.immediateVoidFuture()
    }

    override fun handleSetRepeatMode(repeatMode: Int): ListenableFuture<*> {
        this.repeatMode = repeatMode
        return Futures.immediateVoidFuture()
    }

    /**
     * Any exception from setting the speed is ignored, and playback continues at its previous
     * rate.
     */
    private fun applySpeed(player: MediaPlayer) {
        try {
            player.playbackParams = player.playbackParams.setSpeed(speed)
        } catch (e: Exception) {
        }
    }

    override fun handleSetPlaybackParameters(playbackParameters: androidx.media3.common.PlaybackParameters): ListenableFuture<*> {
        // Speed is stored even while unprepared, so applySpeed uses it at the next start.
        speed = playbackParameters.speed
        if (prepared) {
            try {
                mediaPlayer?.playbackParams = mediaPlayer!!.playbackParams.setSpeed(playbackParameters.speed)
            } catch (e: Exception) {
            }
        }
        return Futures.immediateVoidFuture()
    }

    override fun handleStop(): ListenableFuture<*> {
        // The queue, index, play intent and speed are kept, so a later prepare reloads the current
        // item from its start.
        mediaPlayer?.release()
        mediaPlayer = null
        prepared = false
        playbackState = Player.STATE_IDLE
        return Futures.immediateVoidFuture()
    }

    override fun handleRelease(): ListenableFuture<*> = handleStop()
}
