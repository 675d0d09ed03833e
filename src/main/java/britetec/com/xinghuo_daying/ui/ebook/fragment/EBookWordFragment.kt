/*
 * Shows one word question taken from a serialized QuestionInfo, listing its choices in a
 * RecyclerView and playing the question's audio when tapped. A choice click from ChoiceAdapter
 * goes to updateAdapter. That writes the chosen order into the matching entry of the host
 * activity's questionList and marks the chosen, still unanswered row. Audio runs startMusic, then
 * getResourceInfo, then initPlayer, then the presenter's URL callback, then prepareAsync, and
 * finally the prepared listener calls startMusic again. The shared isPrepared flag decides whether
 * startMusic plays or fetches; onStop clears it and onDestroy releases the player.
 */
package britetec.com.xinghuo_daying.ui.ebook.fragment

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.fragment_e_book_word.*

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.ebook.EBookPresenter
import britetec.com.xinghuo_daying.ui.ebook.EBookWordsActivity
import britetec.com.xinghuo_daying.ui.ebook.adapter.ChoiceAdapter

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * Bundle key written by newInstance and read back by infoData.
 */
private const val QUESTION_INFO = "QuestionInfo"

class EBookWordFragment : LifeV4Fragment<EBookPresenter>() {

    private var mediaPlayer: MediaPlayer? = null
    /**
     * True only from onPrepared until completion, error or stopMusic; it decides whether
     * startMusic plays directly or fetches the resource first.
     */
    private var isPrepared = false
    private var mediaPlayer1: IjkExo2MediaPlayer? = null
    private var mediaPlayer2: IjkMediaPlayer? = null
    override fun getLayoutResId(): Int {
        return R.layout.fragment_e_book_word
    }

    override fun getPresenter(): EBookPresenter {
        return EBookPresenter(this)
    }


    /**
     * 获取Activity
     */
    private val ebookActivity by lazy {
        requireActivity() as EBookWordsActivity
    }

    /**
     * adapter类
     */
    private val adapter by lazy {
        // After recording the picked choice, waits 1000 ms before asking the activity to scroll.
        ChoiceAdapter("3") {
            updateAdapter(it)
            val handler = Handler()

            handler.postDelayed(Runnable {
                ebookActivity.scrollPos()
            }, 1000)
        }
    }

    /**
     * 获取题数据
     */
    private val infoData: QuestionInfo? by lazy {
        // Null when the fragment has no arguments or the stored value is not a QuestionInfo.
        val bundle = arguments
        bundle?.getSerializable(QUESTION_INFO) as? QuestionInfo
    }

    override fun configView(view: View) {
        super.configView(view)
        rlv_qes.layoutManager = LinearLayoutManager(requireContext())
        rlv_qes.adapter = adapter
        adapter.footer = true

    }

    override fun initData() {
        super.initData()
        // Round-tripping the items through Gson builds new objects in a new ArrayList, so
        // appending the extra row below does not touch infoData's own list; HTML escaping is off
        // so characters such as < and > pass through the intermediate JSON unchanged.
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val list = gson.fromJson<ArrayList<QuestionInfoItem>>(
                gson.toJson(infoData?.item),
                object : TypeToken<ArrayList<QuestionInfoItem>>() {}.type
        )
        // Extra row of type "1" placed after all choices, alongside the adapter's footer flag set
        // in configView.
        val item = QuestionInfoItem()
        item.type = "1"
        list.add(item)
        adapter.setData(list)

        infoData?.let {
            // Restores an earlier answer: a useranswer of "B" becomes a temporary item with order
            // "B", so the matching choice is marked as if clicked.
            if (it.useranswer.isNotEmpty()) {
                val questionInfoItem = QuestionInfoItem()
                questionInfoItem.order = it.useranswer
                updateAdapter(questionInfoItem)
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        lav_audio.setOnClickListener {
            startMusic()
        }
    }

    companion object {
        /**
         * @param info
         * @return A new instance of fragment EBookWordFragment.
         */
        @JvmStatic
        fun newInstance(info: QuestionInfo) =
                EBookWordFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(QUESTION_INFO, info)
                    }
                }
    }


    /**
     * Each call gives a brand-new MediaPlayer; an existing one is stopped, reset and released
     * first.
     */
    fun initPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        } else {
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC) // 设置播放的流
        mediaPlayer!!.isLooping = false //循环播放
        mediaPlayer!!.setOnCompletionListener { mp ->
            isPrepared = false
            lav_audio.cancelAnimation()
            lav_audio.progress = 0f
        }
        // Returning true reports the error as handled, so the completion listener is not also
        // invoked.
        mediaPlayer!!.setOnErrorListener { mp, what, extra ->
            isPrepared = false
            lav_audio.cancelAnimation()
            lav_audio.progress = 0f
            true
        }
        // Once preparation finishes, startMusic now takes its play branch.
        mediaPlayer!!.setOnPreparedListener(MediaPlayer.OnPreparedListener {
            isPrepared = true
            startMusic()
        })
    }

    /**
     * Skips refetching while a prepared player already holds the audio.
     */
    fun getResourceInfo() {
        if (isPrepared) {
            return
        }
        initPlayer()

        infoData?.let {
            presenter.getResourceInfo(it.resourceKey, "4") { resourceInfo ->
                mediaPlayer!!.setDataSource(resourceInfo.url)
                mediaPlayer!!.prepareAsync()
            }
        }

    }

    /**
     * A prepared player that is already playing is left alone; an unprepared one triggers the
     * fetch, and playback then starts from the prepared listener.
     */
    fun startMusic() {
        if (isPrepared && mediaPlayer != null && !mediaPlayer!!.isPlaying) {
            mediaPlayer!!.start()
            lav_audio.playAnimation()
        } else if (!isPrepared) {
            getResourceInfo()
        }
    }

    fun pauseMusic() {
        if (isPrepared && mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
            lav_audio.cancelAnimation()
            lav_audio.progress = 0f
        }
    }

    fun setIndex(index: Int, total: Int) {
        // For index 3 and total 10 this shows "3" in blue followed by "/10".
        tv_num.text = Html.fromHtml("<font color='#008aff'>${index.toString()}</font>" + "/${total}")
    }

    /**
     * Reset returns the player to idle, so the next startMusic goes back through getResourceInfo.
     */
    fun stopMusic() {
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
        }
        isPrepared = false
    }

    override fun onStop() {
        super.onStop()
        stopMusic()
    }

    /**
     * Releasing and nulling means later calls see no player and build a new one if needed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.release()
        mediaPlayer = null
        isPrepared = false
    }

    fun updateAdapter(item: QuestionInfoItem) {
        val answers = ArrayList<AnswerItem>().apply {
            add(AnswerItem("1", item.order, ""))
        }
        // Requires infoData to be non-null; only the first entry with the same questionKey is
        // updated.
        for (info in ebookActivity.questionList) {
            if (info.questionKey == infoData?.questionKey!!) {
                info.useranswer = item.order
                break
            }
        }

        adapter.type = "4"
        for (questionInfoItem in adapter.data) {
            // Only the first choice with the same order that is still "0" becomes "2"; rows
            // already marked stay as they are.
            if (item.order == questionInfoItem.order && "0" == questionInfoItem.isAnswer) {
                questionInfoItem.isAnswer = "2"
                break
            }
        }
        adapter.notifyDataSetChanged()
    }


}
