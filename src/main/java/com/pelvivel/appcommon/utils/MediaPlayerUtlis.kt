/*
 * Plays one audio stream at a time through a single shared player kept in this singleton. Every
 * start variant first calls initPlayer, which releases any current player, creates a new one and
 * attaches prepared, completion and error listeners. The variant then either sets the url directly
 * or has the presenter resolve it, and calls prepareAsync. Playback begins in the prepared
 * listener, while completion, error and release each free the player and null the field. The
 * floating replay bridge, if present, is muted whenever a source is set.
 */
package com.pelvivel.appcommon.utils

import android.content.Context
import android.media.AudioManager
import android.os.Build
import com.airbnb.lottie.LottieAnimationView
import com.example.libxhbase.OnProgress
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.jiekou.ReplayFloatingBridgeHolder
import io.reactivex.internal.disposables.ListCompositeDisposable
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer
import tv.danmaku.ijk.media.player.AbstractMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

object MediaPlayerUtlis:OnProgress {

    private var mediaPlayer1:IjkExo2MediaPlayer?=null
    private var mediaPlayer2:IjkMediaPlayer?=null
    /**
     * The player every method acts on; replaced on each start.
     */
    internal var mediaPlayer:AbstractMediaPlayer?=null
    var lottieAnimationView: LottieAnimationView?=null


    /**
     * Created on first use, with this object passed in as its OnProgress.
     */
    private val presenter by lazy { BasePresenter(this) }

    fun start(context: Context, uri:String, onStart:()->Unit, onCompletion:()->Unit, onError:(msg:String)->Unit){
        start(context, uri, "4", onStart, onCompletion, onError)
    }

    fun start(
        context: Context,
        uri:String, sourceType:String = "", onStart:()->Unit, onCompletion:()->Unit, onError:(msg:String)->Unit
    ) {

        try {
            initPlayer(context, onStart, onCompletion, onError)
            presenter.getResourceInfo(uri,sourceType) {
                // Nothing is prepared for a blank resolved url, so the new player stays idle and
                // onStart never fires.
                if (it.url.isNotBlank()) {
                    mediaPlayer?.dataSource = it.url
                    mediaPlayer?.prepareAsync()
                    ReplayFloatingBridgeHolder.bridge?.setMute(true)
                }
            }

        } catch (e: Exception) {
        }
    }

    fun directStart(
        context: Context,
        url:String,
        from:String = "",
        onStart:()->Unit,
        onCompletion:()->Unit,
        onError:(msg:String)->Unit
    ){
        // Forwards with a blank source type.
        directStart(context, url, from, "", onStart, onCompletion, onError)
    }

    fun directStart(
        context: Context,
        url:String,
        from:String = "",
        sourceType:String,
        onStart:()->Unit,
        onCompletion:()->Unit,
        onError:(msg:String)->Unit
    ) {

        try {
            initPlayer(context, onStart, onCompletion, onError)

            // "1": the url is played as is; otherwise it is resolved through the resource info first
            if (from == "1") {
                mediaPlayer?.dataSource = url
                mediaPlayer?.prepareAsync()
                ReplayFloatingBridgeHolder.bridge?.setMute(true)
            } else {
                presenter.getResourceInfo(url, sourceType) {
                    if (it.url.isNotBlank()) {
                        mediaPlayer?.dataSource = it.url
                        mediaPlayer?.prepareAsync()
                        ReplayFloatingBridgeHolder.bridge?.setMute(true)
                    }
                }
            }

        } catch (e: Exception) {
            // The failed player is freed and the field cleared before onError, so the next start
            // finds no player to release.
            mediaPlayer?.release()
            mediaPlayer = null
            onError(e.message ?: "")
        }
    }

    fun directStart(
        context: Context,
        url:String,
        from:String = "",
        lottieAnimationView:LottieAnimationView,
        onStart:()->Unit,
        onCompletion:()->Unit,
        onError:(msg:String)->Unit
    ) {
        try {

            this.lottieAnimationView = lottieAnimationView

            initPlayer(context, onStart, onCompletion, onError)

            if (from == "1") {
                mediaPlayer?.dataSource = url
                mediaPlayer?.prepareAsync()
                ReplayFloatingBridgeHolder.bridge?.setMute(true)
            } else {
                // This overload always resolves with a blank source type.
                presenter.getResourceInfo(url, "") {
                    if (it.url.isNotBlank()) {
                        mediaPlayer?.dataSource = it.url
                        mediaPlayer?.prepareAsync()
                        ReplayFloatingBridgeHolder.bridge?.setMute(true)
                    }
                }
            }

        } catch (e: Exception) {
            mediaPlayer?.release()
            mediaPlayer = null
            onError(e.message ?: "")
        }
    }


    fun pause(){
        mediaPlayer?.pause()
    }


    private fun initPlayer(context: Context, onStart:()->Unit, onCompletion:()->Unit, onError:(msg:String)->Unit) {
        if (mediaPlayer != null) {
            release()
        }
        // Uses the Exo-backed player from Android N (API 24) up, and the native ijk player below
        // it.
        mediaPlayer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IjkExo2MediaPlayer(context)
        }else {
            IjkMediaPlayer()
        }
        mediaPlayer?.let {
            it.setAudioStreamType(AudioManager.STREAM_MUSIC)
            it.setOnCompletionListener { iMediaPlayer ->
                iMediaPlayer.stop()
                iMediaPlayer.release()
                // The field is nulled before onCompletion runs, so the callback can start a new
                // playback without initPlayer releasing this finished player again.
                mediaPlayer = null
                onCompletion()
            }
            it.setOnErrorListener { iMediaPlayer, _, _ ->
                iMediaPlayer.release()
                mediaPlayer = null
                // The error code and extra are dropped, so onError always gets an empty message
                // here.
                onError("")
                false
            }
            it.setOnPreparedListener {
                // The isPlaying check keeps onStart and start from running if the player is
                // already playing when prepared.
                if (!it.isPlaying) {
                    onStart()
                    it.start()
                }
            }
        }
    }

    fun release() {
        // clear() runs first; when no player is loaded, nothing else happens.
        clear()
        mediaPlayer?.let {
            it.stop()
            it.release()
            mediaPlayer = null
        }
    }

    /**
     * These OnProgress hooks do nothing, so presenter progress and error reports are ignored by
     * this object.
     */
    override fun showProgress() {
    }

    override fun dismissProgress() {
    }

    override fun onError(message: String) {
    }

    override val disposables: ListCompositeDisposable by lazy { ListCompositeDisposable() }

}
