/*
 * Forwards Media3 player callbacks into the shared AudioPlayerManager state, and most callbacks
 * end with postUpdate so the published play status is refreshed. Errors are reported as failed CDN
 * requests and then either retried through changeUrl or just published. Item transitions and the
 * ended state post SaEvent START and COMPLETE events and drop the finished item's cached position.
 * lastMediaId records the item last seen, so a completion counts only when the id changes. Under
 * END_OF_TRACK shutdown mode, finishing a track stops playback and exits.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import com.example.libxhnet.EventMsg
import com.example.libxhnet.SaEvent
import com.example.libxhnet.SaType
import com.example.libxhnet.ShutdownTimerEvent
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus

// --- AudioPlayerManager 播放器事件监听 ---
class PlayerEventListener : Player.Listener {
    /**
     * The failing URL is read from the controller's current item, or the placeholder when any step
     * is null, and it is reported before the decision. Non-recoverable errors only publish state;
     * recoverable ones go to changeUrl with no postUpdate from this method.
     */
    override fun onPlayerError(error: PlaybackException) {
        Log.d("AudioPlayer", "ExoPlayer ERROR: ${error.message} | Code: ${error.errorCode}", error)
        val url = AudioPlayerManager.controller?.currentMediaItem?.localConfiguration?.uri?.toString() ?: "未知链接"
        AudioPlayerManager.reportCdnRequest(url, "失败", reason = "ExoPlayer ERROR: ${error.message} | Code: ${error.errorCode}")
        if (!AudioPlayerManager.isRecoverableError(error)) {
            AudioPlayerManager.postUpdate()
            return
        }
        AudioPlayerManager.changeUrl()
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        Log.d(
            "AudioPlayer",
            "ExoPlayer onPositionDiscontinuity: oldPosition = ${Gson().toJson(oldPosition)} | newPosition = ${
                Gson().toJson(
                    newPosition
                )
            } | reason = $reason"
        )
        AudioPlayerManager.postUpdate()
    }

    override fun onEvents(player: Player, events: Player.Events) {
        Log.d("AudioPlayer", "ExoPlayer onEvents = ${Gson().toJson(events)}")
        // A batch posts once only if it holds one of these five events. Those events also have
        // their own callbacks here that post, so one change can publish more than once.
        if (events.containsAny(
                Player.EVENT_PLAYBACK_STATE_CHANGED,
                Player.EVENT_PLAY_WHEN_READY_CHANGED,
                Player.EVENT_POSITION_DISCONTINUITY,
                Player.EVENT_MEDIA_ITEM_TRANSITION,
                Player.EVENT_TIMELINE_CHANGED
            )
        ) {
            AudioPlayerManager.postUpdate()
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        Log.d("AudioPlayer", "ExoPlayer onTimelineChanged: reason=$reason windowCount=${timeline.windowCount}")
        AudioPlayerManager.postUpdate()
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        Log.d(
            "AudioPlayer",
            "ExoPlayer onMediaMetadataChanged: title=${mediaMetadata.title} artist=${mediaMetadata.artist}"
        )
        AudioPlayerManager.postUpdate()
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        Log.d("AudioPlayer", "ExoPlayer onIsLoadingChanged: isLoading=$isLoading")
        AudioPlayerManager.postUpdate()
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        Log.d("AudioPlayer", "ExoPlayer onPlaybackSuppressionReasonChanged: reason=$playbackSuppressionReason")
        AudioPlayerManager.postUpdate()
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        Log.d("AudioPlayer", "ExoPlayer onRepeatModeChanged: repeatMode=$repeatMode")
        AudioPlayerManager.postUpdate()
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        Log.d("AudioPlayer", "ExoPlayer onShuffleModeEnabledChanged: shuffleModeEnabled=$shuffleModeEnabled")
        AudioPlayerManager.postUpdate()
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        Log.d(
            "AudioPlayer",
            "ExoPlayer onPlaybackParametersChanged: speed=${playbackParameters.speed} pitch=${playbackParameters.pitch}"
        )
        AudioPlayerManager.postUpdate()
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        Log.d(
            "AudioPlayer",
            "ExoPlayer onMediaItemTransition: mediaItem = ${Gson().toJson(mediaItem)} | reason = $reason"
        )
        val finishedIndex = AudioPlayerManager.currentIndex
        // With no controller, currentIndex keeps its old value, and the START and update events
        // below use that value.
        AudioPlayerManager.controller?.let { AudioPlayerManager.currentIndex = it.currentMediaItemIndex }

        // A finish is counted only when the mediaId actually changed and the player advanced by
        // itself. The finished index is the currentIndex held before the refresh, clamped at 0.
        if (AudioPlayerManager.lastMediaId != mediaItem?.mediaId) {
            // 上一首播放完成后触发事件
            if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) {
                // For example, if item A at index 2 auto-advances to B, COMPLETE(2) is posted, A's
                // cached position is dropped, and lastMediaId becomes B's id.
                EventBus.getDefault().post(
                    SaEvent(
                        SaType.COMPLETE,
                        finishedIndex.coerceAtLeast(0)
                    )
                )
                // A blank lastMediaId, as left after STATE_ENDED or a null item, has no cache
                // entry to remove.
                if (AudioPlayerManager.lastMediaId.isNotBlank()) {
                    AudioPlayerManager.positionCache.remove(AudioPlayerManager.lastMediaId)
                }
            }
        }

        if (mediaItem != null) {
            EventBus.getDefault().post(SaEvent(SaType.START, AudioPlayerManager.currentIndex))
        }

        AudioPlayerManager.lastMediaId = mediaItem?.mediaId ?: ""
        // The lyric load, the detail-screen refresh and neighbour preloading run on every
        // transition, even when the mediaId did not change.
        AudioPlayerManager.loadLrcForCurrentRes()
        EventBus.getDefault().post(EventMsg("ListenSYDetailsActivityUpdate", AudioPlayerManager.currentIndex))
        AudioPlayerManager.preloadAround()
        // An automatic advance means the previous track finished, so END_OF_TRACK mode posts a
        // ShutdownTimerEvent, stops its countdown and exits.
        if (AudioPlayerManager.shutdownMode == AudioPlayerManager.ShutdownMode.END_OF_TRACK && reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) {
            EventBus.getDefault().post(ShutdownTimerEvent(-2L, 0L))
            AudioPlayerManager.stopEndOfTrackCountdown()
            AudioPlayerManager.stopAndExit()
        }
        // A seek into another item restarts the countdown instead of exiting.
        if (AudioPlayerManager.shutdownMode == AudioPlayerManager.ShutdownMode.END_OF_TRACK && reason == Player.MEDIA_ITEM_TRANSITION_REASON_SEEK) {
            AudioPlayerManager.startEndOfTrackCountdown()
        }
        AudioPlayerManager.postUpdate()
    }

    override fun onPlaybackStateChanged(state: Int) {
        Log.d("AudioPlayer", "ExoPlayer onPlaybackStateChanged: state = $state")
        // Unlike on a transition, COMPLETE here uses currentIndex without the clamp at 0. Clearing
        // lastMediaId makes the next transition to any item count as a change.
        if (state == Player.STATE_ENDED) {
            val audioUuid = AudioPlayerManager.lastMediaId.takeIf { it.isNotBlank() }
            EventBus.getDefault().post(SaEvent(SaType.COMPLETE, AudioPlayerManager.currentIndex))
            AudioPlayerManager.positionCache.remove(audioUuid)
            AudioPlayerManager.lastMediaId = ""
        }
        // No transition follows the final track, so END_OF_TRACK handles the end of the queue here
        // in the same way as an automatic advance.
        if (state == Player.STATE_ENDED && AudioPlayerManager.shutdownMode == AudioPlayerManager.ShutdownMode.END_OF_TRACK) {
            EventBus.getDefault().post(ShutdownTimerEvent(-2L, 0L))
            AudioPlayerManager.stopEndOfTrackCountdown()
            AudioPlayerManager.stopAndExit()
        }
        AudioPlayerManager.postUpdate()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        Log.d("AudioPlayer", "ExoPlayer onIsPlayingChanged: isPlaying = $isPlaying")
        // Playback actually starting, for any reason, clears pending auto-resume state.
        if (isPlaying) {
            AudioPlayerManager.clearAutoResumeState()
        }
        AudioPlayerManager.postUpdate()
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        Log.d("AudioPlayer", "ExoPlayer onPlayWhenReadyChanged: playWhenReady=$playWhenReady reason=$reason")
        when (reason) {
            // A user pause sets userPaused and a user play clears it, and both clear the
            // auto-resume state.
            Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST -> {
                if (!playWhenReady) {
                    AudioPlayerManager.userPaused = true
                    AudioPlayerManager.clearAutoResumeState()
                } else {
                    AudioPlayerManager.userPaused = false
                    AudioPlayerManager.clearAutoResumeState()
                }
            }

            // A focus-loss pause is permanent, so it never schedules auto-resume.
            Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS -> {
                // The state is cleared when play turns on or when the user had not paused; a
                // focus-loss pause that follows a user pause leaves it untouched.
                if (!playWhenReady && !AudioPlayerManager.userPaused) {
                    AudioPlayerManager.clearAutoResumeState()
                } else if (playWhenReady) {
                    AudioPlayerManager.clearAutoResumeState()
                }
            }

            // A pause because output became noisy clears the state, and a resume for this reason
            // changes nothing here.
            Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY -> {
                if (!playWhenReady) {
                    AudioPlayerManager.clearAutoResumeState()
                }
            }

            else -> {
                // For any other reason, the state is cleared only when play turns on.
                if (playWhenReady) {
                    AudioPlayerManager.clearAutoResumeState()
                }
            }
        }
        AudioPlayerManager.postUpdate()
    }
}
