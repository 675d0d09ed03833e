/*
 * setData must come first: it builds a MediaPlayer that prepares asynchronously and asks the page
 * for the sentence list, and sentencePlay called before preparation only records the start in
 * pendingStart. The prepared listener then replays that request. The end of a sentence is found by
 * a ticker polling the play position on the main-thread handler, not by a player event, and
 * onSentenceEnd decides between replaying, handing over to the next sentence or finishing. Load
 * errors walk through the resource's CDN addresses before reporting failure.
 */
package com.pelvivel.appcommon.services

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.example.libxhnet.AudioCallBack
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.LrcDetail
import org.greenrobot.eventbus.EventBus

/**
 * 逐句精听的播放服务：ListenZhuJuFragment 绑定它（MBinder.getService()），交给它当前音频（setData），
 * 再按句播放（sentencePlay）。一句的范围是它的 startTime 到下一句的 startTime（最后一句到音频结束）。
 * 状态以 AudioCallBack 的 TYPE_SENTENCE_* 事件经 EventBus 发出：INFO（要句子列表，getLrc 交回）、
 * DURATION（当前句时长）、START（一句开始播放）、STATUS（flag 为是否在播）、CALLBACK（自动播放下一句，
 * position 为下一句）、COMPLETE（最后一句播完）、ERROR；换 CDN 时发 TYPE_RES_INFO_CHANGE_1。
 * It plays over the platform MediaPlayer, like AudioPlaybackService.
 */
class SentenceService : Service() {

    inner class MBinder : Binder() {
        fun getService(): SentenceService = this@SentenceService
    }

    private val binder = MBinder()
    /**
     * The ticker and the deferred load error both run on the main thread through this handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var player: MediaPlayer? = null
    private var prepared = false
    private var playing = false
    private var audio: BookRes? = null
    private var sentences: List<LrcDetail> = emptyList()
    private var currentPos = 0
    /** 已换过的 CDN 次数 */
    private var cdnTries = 1
    /** 准备好之前就要播放的起点 */
    private var pendingStart: Long = -1

    /** 设置：倍速、播放方式（0 连续播放，1 单句循环）、每句遍数，以及两项开关 */
    private var speed = 1f
    private var sentence = 0
    private var circle = 1
    private var ident = false
    private var shade = true
    /**
     * Counts finished plays of the current sentence; it is reset when the position or settings
     * change.
     */
    private var playedTimes = 0

    /**
     * Polls every 50 ms, so a sentence can overrun by up to one tick; e.g. with start times 0,
     * 3200 and 7000 ms, sentence 1 ends once the position reaches 7000.
     */
    private val ticker = object : Runnable {
        override fun run() {
            val p = player ?: return
            if (!playing) return
            if (p.currentPosition >= sentenceEnd(currentPos)) {
                onSentenceEnd()
            } else {
                handler.postDelayed(this, 50)
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        // Callbacks are removed before the player is released so the ticker never reads a released
        // player.
        handler.removeCallbacksAndMessages(null)
        releasePlayer()
        post(AudioCallBack(AudioCallBack.TYPE_SENTENCE_EXIT, null, currentPos))
        super.onDestroy()
    }

    fun setData(data: BookRes) {
        // Pausing first stops the ticker from checking the old audio against the new sentence
        // list.
        allPause()
        audio = data
        sentences = emptyList()
        currentPos = 0
        cdnTries = 1
        load(data.playUrl)
        // 要句子列表：收到后按它分句
        post(AudioCallBack(AudioCallBack.TYPE_SENTENCE_INFO, null, 0).apply {
            // Until this list arrives, sentences is empty, so sentence 0 runs from 0 to the
            // audio's duration.
            getLrc = { list ->
                sentences = list
                currentPos = 0
                postDuration()
            }
        })
    }

    fun setCurrentLrcPos(pos: Int) {
        // Only moves the index and resets the count; it neither seeks nor starts playback.
        currentPos = pos
        playedTimes = 0
        postDuration()
    }

    fun seekTo(position: Long) {
        // Seeks before preparation are dropped.
        if (prepared) player?.seekTo(position.toInt())
    }

    fun setSetting(speed: Float, sentence: Int, circle: Int, ident: Boolean, shade: Boolean) {
        this.speed = speed
        this.sentence = sentence
        this.circle = circle
        this.ident = ident
        this.shade = shade
        playedTimes = 0
        applySpeed()
    }

    fun isPlaying(): Boolean = playing

    fun allPause() {
        handler.removeCallbacks(ticker)
        playing = false
        // Cleared so a player that finishes preparing later does not start on its own.
        pendingStart = -1
        if (prepared && player?.isPlaying == true) player?.pause()
    }

    /** 从 startTime 起播放当前句 */
    fun sentencePlay(startTime: Long) {
        val p = player
        if (p == null) {
            post(AudioCallBack(AudioCallBack.TYPE_SENTENCE_ERROR, null, currentPos))
            return
        }
        // Set before the prepared check, so onLoadError sees the request as playing and the
        // prepared listener can resume it.
        playing = true
        if (!prepared) {
            pendingStart = startTime
            return
        }
        // Removing the ticker first keeps two tickers from running at once.
        handler.removeCallbacks(ticker)
        p.seekTo(startTime.toInt())
        applySpeed()
        p.start()
        post(AudioCallBack(AudioCallBack.TYPE_SENTENCE_START, null, currentPos))
        post(AudioCallBack(AudioCallBack.TYPE_SENTENCE_STATUS, null, currentPos).apply { flag = true })
        handler.postDelayed(ticker, 50)
    }

    private fun onSentenceEnd() {
        // With sentence 0 and circle 3, ends one and two replay the sentence and the third moves
        // on; sentence 1 replays without end.
        playedTimes++
        if (sentence == 1 || playedTimes < circle) {
            // 单句循环，或本句还没播够遍数
            sentencePlay(sentenceStart(currentPos))
            return
        }
        playedTimes = 0
        // currentPos is not advanced here and the ticker is not posted again, while the player
        // keeps running.
        if (currentPos + 1 < sentences.size) {
            // 仍在播放：页面翻到下一句后接着播
            post(AudioCallBack(AudioCallBack.TYPE_SENTENCE_CALLBACK, null, currentPos + 1))
        } else {
            allPause()
            post(AudioCallBack(AudioCallBack.TYPE_SENTENCE_STATUS, null, currentPos).apply { flag = false })
            post(AudioCallBack(AudioCallBack.TYPE_SENTENCE_COMPLETE, null, currentPos))
        }
    }

    private fun sentenceStart(pos: Int): Long = sentences.getOrNull(pos)?.startTime ?: 0L

    private fun sentenceEnd(pos: Int): Long {
        val next = sentences.getOrNull(pos + 1)?.startTime
        // The last sentence ends at the audio's duration, or at 0 before preparation.
        return next ?: (if (prepared) (player?.duration ?: 0).toLong() else 0L)
    }

    private fun postDuration() {
        if (!prepared || sentences.isEmpty()) return
        post(AudioCallBack(AudioCallBack.TYPE_SENTENCE_DURATION, null, currentPos).apply {
            // E.g. starts 3200 and 7000 give a length of 3800 ms.
            time = sentenceEnd(currentPos) - sentenceStart(currentPos)
        })
    }

    private fun applySpeed() {
        // Speed is only pushed to a prepared, playing player; otherwise it is kept and
        // sentencePlay applies it.
        if (!prepared || !playing) return
        try {
            player?.let { it.playbackParams = it.playbackParams.setSpeed(speed) }
        } catch (e: Exception) {
        }
    }

    private fun load(url: String) {
        releasePlayer()
        // An empty address leaves player null, so sentencePlay reports an error.
        if (url.isEmpty()) return
        player = MediaPlayer().apply {
            setOnPreparedListener {
                prepared = true
                postDuration()
                // Resumes a play request that came before preparation finished.
                if (pendingStart >= 0) {
                    val start = pendingStart
                    pendingStart = -1
                    sentencePlay(start)
                }
            }
            setOnCompletionListener {
                // Also ends the last sentence if the audio finishes before the ticker's next
                // check.
                if (playing) onSentenceEnd()
            }
            setOnErrorListener { _, _, _ ->
                onLoadError()
                // Returning true marks the error handled, so the completion listener is not called
                // for it.
                true
            }
            try {
                setDataSource(url)
                prepareAsync()
            } catch (e: Exception) {
                // Posted so onLoadError runs after load has returned and the new player is
                // assigned.
                handler.post { onLoadError() }
            }
        }
    }

    /** 播放地址出错：还有 CDN 可换时取下一个地址，否则报错 */
    private fun onLoadError() {
        val data = audio ?: return
        val wasPlaying = playing
        allPause()
        prepared = false
        // cdnTries starts at 1 for the address already tried; with cdnNumber 3, two more addresses
        // are asked for.
        if (cdnTries < data.cdnNumber) {
            cdnTries++
            post(AudioCallBack(AudioCallBack.TYPE_RES_INFO_CHANGE_1, { info ->
                val url = info?.url ?: ""
                if (info != null && url.contains("http")) {
                    data.playUrl = url
                    // load does not touch pendingStart, so the new player's prepared listener
                    // resumes at the current sentence's start.
                    if (wasPlaying) pendingStart = sentenceStart(currentPos)
                    load(url)
                    if (wasPlaying) playing = true
                } else {
                    post(AudioCallBack(AudioCallBack.TYPE_SENTENCE_NET_ERROR, null, currentPos))
                }
            }, currentPos).apply {
                // These tell the receiver which resource and CDN type need a new address.
                key = data.resourcesKey
                msg = data.cdnType
            })
        } else {
            post(AudioCallBack(AudioCallBack.TYPE_SENTENCE_ERROR, null, currentPos))
        }
    }

    private fun releasePlayer() {
        player?.release()
        player = null
        prepared = false
    }

    private fun post(event: AudioCallBack) {
        EventBus.getDefault().post(event)
    }
}
