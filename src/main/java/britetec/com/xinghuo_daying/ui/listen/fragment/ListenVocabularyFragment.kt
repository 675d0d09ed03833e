/*
 * Shows one listening-vocabulary question and plays its audio. initData reads a JSON QuestionInfo
 * cached under "ListenVocabularyFragment" plus key, gives its items and one extra type "1" row to
 * a ChoiceAdapter, and replays any saved answer. Tapping the audio view calls startMusic; on first
 * use that goes through getResourceInfo and initPlayer to fetch a URL and prepare a MediaPlayer
 * asynchronously, and the prepared listener calls startMusic again to play. The isPrepared flag
 * decides between playing and fetching, and completion, errors and stopMusic reset it. A chosen
 * answer is written into the host activity's questionList and marked in the list.
 */
package britetec.com.xinghuo_daying.ui.listen.fragment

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
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.fragment_listen_vocabulary.*

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.ebook.EBookPresenter
import britetec.com.xinghuo_daying.ui.ebook.adapter.ChoiceAdapter
import britetec.com.xinghuo_daying.ui.listen.ListenVocabularyActivity

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class ListenVocabularyFragment : LifeV4Fragment<EBookPresenter>() {

    private lateinit var infoData: QuestionInfo
    private var mediaPlayer: MediaPlayer? = null
    private var mediaPlayer1: IjkExo2MediaPlayer? = null
    private var mediaPlayer2: IjkMediaPlayer? = null
    /**
     * True only from the prepared callback until completion, error, stopMusic or onDestroy.
     */
    private var isPrepared = false
    /**
     * Lazy, so the cast runs on first use; it throws if the host activity is of another type.
     */
    internal val listenActivity by lazy {
        requireActivity() as ListenVocabularyActivity
    }

    companion object {
        const val QUESTION_INFO = "QuestionInfo"

        @JvmStatic
        fun newInstance(key: String): ListenVocabularyFragment {
            val fragment = ListenVocabularyFragment()
            val bundle = Bundle()
            bundle.putString("key", key)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getPresenter() = EBookPresenter(this)

    /**
     * On each choice the answer is recorded first, and then after one second the activity is asked
     * to scroll.
     */
    private val adapter: ChoiceAdapter by lazy {
        ChoiceAdapter("3") {
            updateAdapter(it)
            Handler().postDelayed({
                listenActivity.scrollPos()
            }, 1000)
        }
    }
    private val key by lazy {
        requireArguments().getString("key")
    }

    override fun configView(v: View) {
        super.configView(v)
        rlv_qes.layoutManager = LinearLayoutManager(requireContext())
        rlv_qes.adapter = adapter
        adapter.setFooter(true)
    }

    override fun initData() {
        super.initData()
        val gsonBuilder = GsonBuilder()
        gsonBuilder.disableHtmlEscaping()
        val gson = gsonBuilder.create()
        infoData = gson.fromJson<QuestionInfo>(
                MmkvUtils.getInstance().get_common("ListenVocabularyFragment$key"),
                object : TypeToken<QuestionInfo>() {}.type)
        // Serialising the items and parsing them back gives a new mutable ArrayList of new
        // objects, so the added row and later isAnswer changes stay out of infoData.item.
        val data: ArrayList<QuestionInfoItem> = gson.fromJson<ArrayList<QuestionInfoItem>>(
                gson.toJson(infoData.item),
                object : TypeToken<ArrayList<QuestionInfoItem?>?>() {}.type
        )
        // Appended as the last row: three questions give the adapter four rows.
        val item = QuestionInfoItem()
        item.type = "1"
        data.add(item)
        adapter.setData(data)
        // A saved answer replays through updateAdapter with only order set, the same path a tap
        // takes.
        if (infoData.useranswer.isNotEmpty()) {
            val item1 = QuestionInfoItem()
            item1.order = infoData.useranswer
            updateAdapter(item1)
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        lav_audio.setOnClickListener {
            startMusic()
        }
    }



    /**
     * Always ends with a new MediaPlayer; any earlier one is stopped, reset and released first.
     */
    fun initPlayer() {
        mediaPlayer.let {
            if (it == null) {
                mediaPlayer = MediaPlayer()
            } else {
                it.stop()
                it.reset()
                it.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }
        }

        mediaPlayer!!.apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setLooping(false)
            setOnCompletionListener {
                isPrepared = false
                lav_audio.cancelAnimation()
                lav_audio.progress = 0f
            }
            // Returning true marks the error as handled, so Android does not also call the
            // completion listener.
            setOnErrorListener { _, _, _ ->
                isPrepared = false
                lav_audio.cancelAnimation()
                lav_audio.progress = 0f
                true
            }
            // With the flag now true, startMusic takes its play branch.
            setOnPreparedListener {
                isPrepared = true
                startMusic()
            }
        }

    }

    fun getResourceInfo() {
        if (!isPrepared) {
            initPlayer()
            val player = mediaPlayer
            // The player is captured before the request, and the identity check drops a URL that
            // arrives after another initPlayer call or after onDestroy has cleared mediaPlayer.
            presenter.getResourceInfo(infoData.resourceKey, "4", {
                if (player != null && player === mediaPlayer) {
                    player.setDataSource(it.url)
                    player.prepareAsync()
                }
            })
        }
    }

    fun startMusic() {
        // Does nothing when already playing, or when prepared but with no player.
        if (isPrepared && mediaPlayer?.isPlaying == false) {
            mediaPlayer?.start()
            lav_audio.playAnimation()
        } else if (!isPrepared) {
            getResourceInfo()
        }
    }

    fun pauseMusic() {
        if (isPrepared && mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
            lav_audio.cancelAnimation()
            lav_audio.progress = 0f
        }
    }

    /**
     * For index 3 and item 10 this shows "3/10" with the 3 in blue; a null tv_num means the view
     * is gone, and then the call is ignored.
     */
    fun setIndex(index:Int,item:Int){
        val serialIndex = "<font color='#008aff'>$index</font>/$item"
        tv_num?.let {
            it.text = Html.fromHtml(serialIndex)
        }
    }


    /**
     * reset returns the player to idle without releasing it, so the next startMusic fetches the
     * URL again and initPlayer releases this instance.
     */
    fun stopMusic(){
        mediaPlayer?.run {
            stop()
            reset()
        }
        isPrepared = false
    }

    override fun onStop() {
        super.onStop()
        stopMusic()
    }





    override fun getLayoutResId(): Int {
        return R.layout.fragment_listen_vocabulary
    }

    /**
     * Stores data.order in the first questionList entry with the same questionKey, switches the
     * adapter to type "4", and marks the first choice whose order matches and whose isAnswer is
     * "0" by setting isAnswer to "2"; other choices keep their state.
     */
    internal fun updateAdapter(data: QuestionInfoItem) {
        val arrayList = ArrayList<AnswerItem>()
        arrayList.add(AnswerItem("1", data.order, ""))
        for (item in listenActivity.questionList) {
            if (item.questionKey == infoData.questionKey!!) {
                item.useranswer = data.order
                break
            }
        }
        adapter.type = "4"
        for (choice in adapter.data) {
            if (data.order == choice.order && "0" == choice.isAnswer) {
                choice.isAnswer = "2"
                break
            }
        }
        adapter.notifyDataSetChanged()

    }

    override fun onDestroy() {
        // Clears this key's cached JSON, then frees the player.
        MmkvUtils.getInstance().set_common("ListenVocabularyFragment$key", "")
        mediaPlayer?.release()
        mediaPlayer = null
        isPrepared = false
        super.onDestroy()
    }

}
