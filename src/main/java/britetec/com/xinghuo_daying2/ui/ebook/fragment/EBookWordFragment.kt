/*
 * Shows one vocabulary question inside EBookWordsActivity as a list of choices built from the
 * serialized QuestionInfo, and plays its audio clip on demand. initData fills the adapter and
 * replays any saved answer through updateAdapter, which also writes the answer into the activity's
 * questionList. Audio runs in a loop: startMusic on an unprepared player calls getResourceInfo,
 * which builds a fresh MediaPlayer, asks the presenter for the address and prepares it
 * asynchronously, and the prepared listener then calls startMusic again. isPrepared and
 * mediaPlayer are the shared state, and onStop releases the player through stopMusic.
 */
package britetec.com.xinghuo_daying2.ui.ebook.fragment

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
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.EBookPresenter
import com.pelvivel.appcommon.jiekou.ReplayFloatingBridgeHolder
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.fragment_e_book_word.*
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.ebook.EBookWordsActivity
import britetec.com.xinghuo_daying2.ui.ebook.adapter.ChoiceAdapter
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

private const val QUESTION_INFO = "QuestionInfo"

class EBookWordFragment : LifeV4Fragment<EBookPresenter>() {

    private val ebookActivity: EBookWordsActivity by lazy {
        requireActivity() as EBookWordsActivity
    }
    private val adapter: ChoiceAdapter by lazy {
        // On a choice, the answer is recorded at once, and the activity's scrollPos runs 1000 ms
        // later.
        ChoiceAdapter("3") {
            updateAdapter(it)
            Handler().postDelayed(Runnable {
                ebookActivity.scrollPos()
            }, 1000)
        }
    }
    private val infoData: QuestionInfo? by lazy {
        // A missing argument, or one of another type, yields null, which is why infoData is read
        // with ?. elsewhere.
        arguments?.getSerializable(QUESTION_INFO).takeIf { it is QuestionInfo } as? QuestionInfo
    }

    private var mediaPlayer: MediaPlayer? = null
    private var mediaPlayer1: IjkExo2MediaPlayer? = null
    private var mediaPlayer2: IjkMediaPlayer? = null
    /**
     * True only from the prepared callback until completion, error or stopMusic, and startMusic
     * uses it to choose between starting playback and fetching the clip.
     */
    private var isPrepared = false
    override fun getPresenter(): EBookPresenter = EBookPresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_e_book_word

    companion object {

        @JvmStatic
        fun newInstance(info: QuestionInfo) =
            EBookWordFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(QUESTION_INFO, info)
                }
            }
    }

    override fun configView(view: View) {
        super.configView(view)
        rlv_qes.layoutManager = LinearLayoutManager(requireContext())
        rlv_qes.adapter = adapter
        adapter.setFooter(true)
    }

    override fun initData() {
        super.initData()
        // Round-tripping the items through Gson builds new QuestionInfoItem objects, so the
        // appended row and later isAnswer edits land on the copies and not on infoData.item.
        val jsonUtil1 = GsonBuilder().disableHtmlEscaping().create()
        val data: ArrayList<QuestionInfoItem> = jsonUtil1.fromJson(
            jsonUtil1.toJson(infoData?.item),
            object : TypeToken<ArrayList<QuestionInfoItem>>() {}.type
        )
        // An extra row with type "1" is appended after the copied items.
        data.add(QuestionInfoItem().also {
            it.type = "1"
        })
        adapter.setData(data)
        infoData?.apply {
            if (useranswer.isNotEmpty()) {
                // The saved answer is wrapped in an item that carries only order, so it marks the
                // list exactly as a fresh tap would.
                updateAdapter(QuestionInfoItem().also {
                    it.order = this.useranswer
                })
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        lav_audio.setOnClickListener {
            startMusic()
        }
    }

    /**
     * Always ends with a new MediaPlayer, and any old one is stopped, reset and released first.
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
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer!!.isLooping = false
        mediaPlayer!!.setOnCompletionListener {
            isPrepared = false
            lav_audio.cancelAnimation()
            lav_audio.progress = 0F
            ReplayFloatingBridgeHolder.bridge?.apply {
                setMute(false)
            }
        }
        // Returning true marks the error as handled, and the cleanup matches the completion
        // listener.
        mediaPlayer!!.setOnErrorListener { mp, what, extra ->
            isPrepared = false
            lav_audio.cancelAnimation()
            lav_audio.progress = 0F
            ReplayFloatingBridgeHolder.bridge?.apply {
                setMute(false)
            }
            true
        }

        mediaPlayer!!.setOnPreparedListener {
            // isPrepared is set before startMusic so that call takes the start branch instead of
            // fetching again.
            isPrepared = true
            startMusic()
        }

    }

    fun getResourceInfo() {
        // While a prepared player exists, no second request is made.
        if (!isPrepared) {
            initPlayer()
            infoData?.apply {
                presenter.getResourceInfo(this.resourceKey, "4") {
                    // stopMusic (onStop) may have released the player before the address came.
                    val player = mediaPlayer ?: return@getResourceInfo
                    player.setDataSource(it.url)
                    player.prepareAsync()
                    ReplayFloatingBridgeHolder.bridge?.apply {
                        setMute(true)
                    }
                }
            }
        }
    }

    fun startMusic() {
        // If the player is already playing, nothing happens.
        if (isPrepared && mediaPlayer != null && !mediaPlayer!!.isPlaying) {
            mediaPlayer!!.start()
            ReplayFloatingBridgeHolder.bridge?.apply {
                setMute(true)
            }
            lav_audio.playAnimation()

        } else if (!isPrepared) {
            getResourceInfo()
        }
    }

    fun pauseMusic() {
        // isPrepared stays true, so the next startMusic resumes from the paused position without
        // fetching again.
        if (isPrepared && mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
            lav_audio.cancelAnimation()
            lav_audio.progress = 0F
        }
    }

    fun setIndex(index: Int, total: Int) {
        // For example, setIndex(3, 10) shows "3/10" with the 3 in #008aff.
        tv_num.text = Html.fromHtml("<font color='#008aff'>$index</font>/$total")
    }


    fun stopMusic() {
        // With no player this does nothing, and clearing isPrepared makes the next startMusic
        // fetch the clip again.
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
            isPrepared = false
            ReplayFloatingBridgeHolder.bridge?.apply {
                setMute(false)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        stopMusic()
    }

    private fun updateAdapter(answerItem: QuestionInfoItem) {
        val userAnswerList = arrayListOf<AnswerItem>().apply {
            add(AnswerItem("1", answerItem.order, ""))
        }
        // The answer is copied into the activity's questionList entry with the same questionKey,
        // and only the first match is changed.
        for (question in ebookActivity.questionList) {
            if (question.questionKey == infoData?.questionKey!!) {
                question.setUseranswer(answerItem.order)
                break
            }
        }
        adapter.type = "4"
        for (item in adapter.data) {
            // Only the first row whose order matches and whose isAnswer is "0" becomes "2". For
            // example, answering "B" changes row B from "0" to "2", and rows with any other
            // isAnswer keep their value.
            if (answerItem.order == item.order && "0" == item.isAnswer) {
                item.isAnswer = "2"
                break
            }
        }
        // Every row is redrawn, because both adapter.type and an item's isAnswer may have changed.
        adapter.notifyDataSetChanged()
    }
}
