/*
 * Shows the results of a listening practice and plays each question's audio. initData asks the
 * presenter for the question list, fills the score views and hands the list to the adapter. Audio
 * comes from getResourceInfo, which rebuilds the player, fetches the resource URL and prepares it
 * asynchronously so that onPrepared starts playback. In all-play mode, the completion and error
 * listeners both call continueStartMusic, which walks questionList by currentPos. The practice
 * button opens ListenJingLianActivity and closes this screen.
 */
package britetec.com.xinghuo_daying.ui.listen

import britetec.com.xinghuo_daying2.ui.listen.ListenJingLianActivity
import android.media.AudioManager
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.libxhnet.oldapi.bean.EBookParam
import com.example.libxhnet.oldapi.bean.ListeningListBean
import com.example.libxhnet.oldapi.bean.QuestionInfo

import kotlinx.android.synthetic.main.activity_listen_vocabulary_list.*

import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.widgets.DDialog
import com.pelvivel.appcommon.jiekou.EBookPresenter
import britetec.com.xinghuo_daying.ui.ebook.adapter.EBookWordAdapter

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer
import tv.danmaku.ijk.media.player.AbstractMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

import org.jetbrains.anko.startActivity

class ListenVocabularyListActivity : LifeActivity<EBookPresenter>() {

    /**
     * The launching intent must carry a ListeningListBean under "data", because this cast is not
     * nullable and configView and the practice button read it.
     */
    val data by lazy {
        intent.getSerializableExtra("data") as ListeningListBean
    }
    val bookParam by lazy {
        intent.getSerializableExtra(EBOOK_PARAM) as? EBookParam
    }
    private var isAllPlay = false
    /**
     * Index of the next question to play in all-play. It is kept when all-play is switched off, so
     * the next all-play run resumes from it.
     */
    private var currentPos = 0
    private val listTitle by lazy { intent.getStringExtra("title") ?: "" }
    private lateinit var questionList: ArrayList<QuestionInfo>
    /**
     * Tapping a row leaves all-play mode and plays only that row's resource.
     */
    private val adapter by lazy {
        EBookWordAdapter {
            isAllPlay = false
            setClickAudioState()
            getResourceInfo(it.resourceKey)
        }
    }
    private var dDialog: DDialog? = null

    companion object {
        val EBOOK_PARAM = "EBookParam"
        val ANSWER_LIST = "answerList"
    }

    override fun getLayoutResId(): Int = R.layout.activity_listen_vocabulary_list
    override fun getPresenter(): EBookPresenter = EBookPresenter(this)

    override fun configView() {
        super.configView()
        rlv_words.isNestedScrollingEnabled = false
        rlv_words.layoutManager = LinearLayoutManager(this)
        rlv_words.adapter = adapter
        tv1.text = data.title
        tv_2.text = data.subtitle
    }

    override fun initData() {
        super.initData()
        // A missing EBookParam falls back to empty keys.
        presenter.getRefineQuestion(bookParam?.wordKey ?: "", bookParam?.userpractisekey ?: "") {
            questionList = it.qestionList
            val rightCount = questionList.count { it.rightanswer == it.useranswer }
            // Integer division truncates, so 7 right out of 9 gives 700 / 9 = 77%. An empty list
            // shows 0% and never divides by zero.
            tv_right_rate.text =
                if (questionList.isEmpty()) {
                    "0%"
                } else {
                    "${rightCount * 100 / questionList.count()}%"
                }
            tv_right_num.text = "$rightCount"
            tv_err_num.text = "${questionList.count() - rightCount}"
            adapter.setData(questionList)
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        ctl_play.setOnClickListener {
            isAllPlay = !isAllPlay
            setCtlAudioState()
            continueStartMusic()
        }
        //听力重新练习
        tv_practice.setOnClickListener {
            val eBookParam = EBookParam()
            eBookParam.resourceKey = data.paperKey
            eBookParam.matpKey = data.questionKey
            eBookParam.userpractisekey = data.lUserPracticeKey
            eBookParam.catalogName = ""
            // State "0" opens the practice screen directly. Any other state first shows the last
            // practice date and lets the user choose.
            if (data.lPracticeState == "0") {
                startActivity<ListenJingLianActivity>(ListenJingLianActivity.EBOOK_PARAM to eBookParam, "data" to data)
                // Closes this screen after launching the practice screen, so the results are not
                // left on the back stack.
                super.onBackPressed()
            } else {
                dDialog = DDialog(this@ListenVocabularyListActivity).setMessage("上次答题时间<br><font color='#15d25f'><b>${data.lLastPracticeDate}</b></font>")
                        .setNegativeButton("重新答题") {
                            dDialog?.dismiss()
                            // This button sets the practice key to empty, while the other button
                            // keeps data.lUserPracticeKey.
                            eBookParam.userpractisekey = ""
                            startActivity<ListenJingLianActivity>(ListenJingLianActivity.EBOOK_PARAM to eBookParam, "data" to data)
                            super.onBackPressed()
                        }.setPositiveButton("继续答题") {
                            dDialog?.dismiss()
                            startActivity<ListenJingLianActivity>(ListenJingLianActivity.EBOOK_PARAM to eBookParam, "data" to data)
                            super.onBackPressed()
                        }
                dDialog?.show()
            }
        }
    }

    private var isPrepared = false

    /**
     * Each call releases any existing player and builds a new one, so only one player is live. It
     * uses the Exo-based player from API 24 up and IjkMediaPlayer below that.
     */
    fun initPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer?.apply {
                stop()
                reset()
                release()
            }
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            mediaPlayer = IjkExo2MediaPlayer(this)
        } else {
            mediaPlayer = IjkMediaPlayer()
        }
        mediaPlayer?.apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            isLooping = false
            // Completion and error both advance all-play, so a track that fails is skipped rather
            // than stopping the sequence. Outside all-play, continueStartMusic does nothing.
            setOnCompletionListener {
                isPrepared = false
                continueStartMusic()
            }
            setOnErrorListener { iMediaPlayer, i, i2 ->
                isPrepared = false
                continueStartMusic()
                // Returning true marks the error as handled by this listener.
                true
            }
            setOnPreparedListener {
                isPrepared = true
                startMusic()
            }
        }

    }

    private var mediaPlayer: AbstractMediaPlayer? = null
    private var mediaPlayer1: IjkExo2MediaPlayer? = null
    private var mediaPlayer2: IjkMediaPlayer? = null

    fun getResourceInfo(key: String) {
        // The player is rebuilt before the request, so the old track stops at once, and the
        // callback feeds only the player built for this request, if it is still current.
        initPlayer()
        val player = mediaPlayer
        // The URL from the reply is set as the data source, and prepareAsync leads to onPrepared
        // and then to startMusic.
        presenter.getResourceInfo(key, "4") {
            if (player != null && player === mediaPlayer) {
                player.dataSource = it.url
                player.prepareAsync()
            }
        }
    }

    fun startMusic() {
        mediaPlayer?.apply {
            if (!isPlaying) {
                start()
            }
        }
    }

    /**
     * With 3 questions, positions 0, 1 and 2 are requested in turn. When currentPos reaches 3,
     * all-play turns off, currentPos goes back to 0 and the controls reset.
     */
    fun continueStartMusic() {
        if (isAllPlay) {
            // questionList is lateinit and is set only in initData's callback; before that result
            // arrives, all-play ends at once.
            if (::questionList.isInitialized && currentPos < questionList.count()) {
                // Highlights the row being played before its audio is requested.
                adapter.setCurrentPos(currentPos)
                getResourceInfo(questionList[currentPos].resourceKey)
                currentPos++
            } else {
                isAllPlay = false
                currentPos = 0
                setCtlAudioState()
            }
        }
    }

    /**
     * Clears the row highlight only when all-play is off, so a running sequence keeps its marker.
     */
    fun updateAdapter() {
        if (!isAllPlay) {
            adapter.setCurrentPos(-1)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * When all-play is on, the animation replaces the play text and the play icon shows as
     * selected.
     */
    fun setClickAudioState() {
        img_play.isSelected = isAllPlay
        lav_audio.visibility = if (isAllPlay) {
            VISIBLE
        } else {
            GONE
        }
        tv_play_text.visibility = if (isAllPlay) {
            GONE
        } else {
            VISIBLE
        }
    }

    fun setCtlAudioState() {
        setClickAudioState()
        updateAdapter()
    }

    fun pauseMusic() {
        mediaPlayer?.apply {
            if (isPlaying) {
                pause()
            }
        }
    }

    fun stopMusic() {
        mediaPlayer?.apply {
            stop()
            reset()
        }
    }

    /**
     * Stopping and resetting keeps the player object, but it has no data source until
     * getResourceInfo runs again.
     */
    override fun onStop() {
        super.onStop()
        stopMusic()
    }

    /**
     * Releases the player and clears the reference, so later callbacks find no player.
     */
    override fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
