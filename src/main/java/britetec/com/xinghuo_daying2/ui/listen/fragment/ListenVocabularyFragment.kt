/*
 * Shows one listening multiple-choice question. It reads the question JSON from MMKV under the
 * "key" argument, fills a ChoiceAdapter with the question's items plus one extra item, and
 * restores any saved answer. Audio loads lazily: a tap with no prepared player builds a new
 * MediaPlayer, asks the presenter for the resource URL and prepares it asynchronously, and the
 * prepared callback starts playback. The shared isPrepared flag is reset on completion, error,
 * stop and destroy, so the next tap loads the audio again. Picking a choice writes the answer into
 * the host activity's question list and marks the chosen option.
 */
package britetec.com.xinghuo_daying2.ui.listen.fragment

import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaPlayer.OnPreparedListener
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.example.libxhbase.OnProgress
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.EBookPresenter
import com.pelvivel.appcommon.jiekou.ReplayFloatingBridgeHolder
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.ebook.adapter.ChoiceAdapter
import britetec.com.xinghuo_daying2.ui.listen.ListenVocabularyActivity
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * 听后选择题 词汇理解
 */
class ListenVocabularyFragment : LifeV4Fragment<EBookPresenter>() {
    private var infoData: QuestionInfo? = null
    /**
     * The cast throws if the fragment is hosted by any other activity; scrollPos and questionList
     * are read from it.
     */
    private val listenActivity by lazy { requireActivity() as ListenVocabularyActivity }
    private val adapter by lazy {
        // Each tap on a choice is recorded through updateAdapter, and one second later the host
        // activity is asked to scroll.
        ChoiceAdapter("3") {
            //选择题选择
            updateAdapter(it)
            Handler().postDelayed({ listenActivity.scrollPos() }, 1000)
        }
    }
    /**
     * Selects the MMKV entry "ListenVocabularyFragment" + key; requireArguments throws unless
     * arguments were set, as newInstance does.
     */
    private val key by lazy { requireArguments().getString("key") }
    private var mediaPlayer: MediaPlayer? = null
    private var mediaPlayer1: IjkExo2MediaPlayer? = null
    private var mediaPlayer2: IjkMediaPlayer? = null
    /**
     * True from the prepared callback until completion, error, stopMusic or onDestroy; startMusic
     * uses it to choose between playing and loading.
     */
    private var isPrepared = false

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

    override fun getPresenter(): EBookPresenter {
        return EBookPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_listen_vocabulary
    }

    override fun configView(view: View?) {
        super.configView(view)
        var ylm_qlist = requireView().findViewById<RecyclerView>(R.id.rlv_qes)
        ylm_qlist.layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rlv_qes).adapter = adapter
        adapter.setFooter(true)
    }

    override fun initData() {
        super.initData()
        val gson = GsonBuilder().disableHtmlEscaping().create()
        // The JSON must have been stored under this same key before the fragment loads; onDestroy
        // clears it.
        val json = MmkvUtils.getInstance().get_common("ListenVocabularyFragment$key")
        infoData =
            gson.fromJson<QuestionInfo>(json, object : TypeToken<QuestionInfo?>() {}.getType())
        // Round-tripping the items through JSON gives the adapter its own ArrayList of copies; if
        // infoData is null, toJson yields "null", list is null and nothing is appended.
        val list = gson.fromJson<ArrayList<QuestionInfoItem?>?>(
            gson.toJson(infoData?.item),
            object : TypeToken<ArrayList<QuestionInfoItem?>?>() {}.getType()
        )
        // After the questions, one extra item with type "1" is appended.
        val questionInfoItem = QuestionInfoItem()
        questionInfoItem.type = "1"
        list?.add(questionInfoItem)
        adapter.setData(list)
        val info = infoData
        // A saved answer is replayed through updateAdapter as if the user had tapped the option
        // with that order.
        if (info != null && info.useranswer.length > 0) {
            val infoItem = QuestionInfoItem()
            infoItem.order = info.useranswer
            updateAdapter(infoItem)
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        requireView().findViewById<LottieAnimationView>(R.id.lav_audio)
            .setOnClickListener(View.OnClickListener {
                startMusic()
            })
    }

    fun initPlayer() {
        // Any previous player is stopped and released, so the listeners below are always attached
        // to the current instance.
        if (mediaPlayer == null)
            mediaPlayer = MediaPlayer()
        else {
            mediaPlayer?.stop()
            mediaPlayer?.reset()
            mediaPlayer?.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer?.setLooping(false)
        // Clearing isPrepared here makes the next tap fetch the URL and prepare again instead of
        // replaying.
        mediaPlayer?.setOnCompletionListener {
            isPrepared = false
            requireView().findViewById<LottieAnimationView>(R.id.lav_audio).cancelAnimation()
            requireView().findViewById<LottieAnimationView>(R.id.lav_audio).progress = 0f
        }
        mediaPlayer?.setOnErrorListener { mp, what, extra ->
            isPrepared = false
            requireView().findViewById<LottieAnimationView>(R.id.lav_audio).cancelAnimation()
            requireView().findViewById<LottieAnimationView>(R.id.lav_audio).progress = 0f
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            true
        }
        // This re-enters startMusic with isPrepared now true, so it takes the playing branch.
        mediaPlayer?.setOnPreparedListener(OnPreparedListener {
            isPrepared = true
            startMusic()
        })
    }

    fun getResourceInfo() {
        if (!isPrepared) {
            initPlayer()
            infoData?.let {
                // In the callback, the player receives the URL, prepares asynchronously and the
                // floating replay is muted; any exception is swallowed, which leaves isPrepared
                // false.
                presenter.getResourceInfo(it.resourceKey, "4") {
                    try {
                        mediaPlayer?.let { player ->
                            player.setDataSource(it.url)
                            player.prepareAsync()
                            ReplayFloatingBridgeHolder.bridge?.setMute(true)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    fun startMusic() {
        // Example: on the first tap isPrepared is false, so the audio is loaded; a tap while audio
        // is already playing matches the first branch with isPrepared true and does nothing.
        if (!isPrepared || mediaPlayer == null || mediaPlayer?.isPlaying == true) {
            if (!isPrepared)
                getResourceInfo()
        } else {
            mediaPlayer?.start()
            ReplayFloatingBridgeHolder.bridge?.setMute(true)
            requireView().findViewById<LottieAnimationView>(R.id.lav_audio).playAnimation()
        }
    }

    fun pauseMusic() {
        // isPrepared stays true, so the next startMusic resumes from the paused position.
        if (isPrepared && mediaPlayer != null && mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
            requireView().findViewById<LottieAnimationView>(R.id.lav_audio).cancelAnimation()
            requireView().findViewById<LottieAnimationView>(R.id.lav_audio).progress = 0f
        }
    }

    /**
     * For index 3 and size 10, this shows "3/10" with the 3 in blue; the view must already exist.
     */
    fun setIndex(index: Int, size: Int) {
        if (null != requireView().findViewById<TextView>(R.id.tv_num))
            requireView().findViewById<TextView>(R.id.tv_num).text =
            Html.fromHtml("<font color='#008aff'>$index</font>/$size")
    }

    /**
     * The player is left idle but kept, and clearing isPrepared forces a full reload on the next
     * start.
     */
    fun stopMusic() {
        mediaPlayer?.stop()
        mediaPlayer?.reset()
        isPrepared = false
    }

    override fun onStop() {
        super.onStop()
        stopMusic()
    }

    /**
     * Stores the chosen order as the user answer on the first question in the activity's list with
     * a matching questionKey, switches the adapter to type "4", and turns the first choice with
     * that order and isAnswer "0" into "2"; the !! throws if infoData is null.
     */
    private fun updateAdapter(item: QuestionInfoItem) {
        val answerList = ArrayList<AnswerItem>()
        answerList.add(AnswerItem("1", item.order, ""))
        for (info in listenActivity.questionList) {
            if (info.questionKey == infoData?.questionKey!!) {
                info.useranswer = item.order
                break
            }
        }
        adapter.type = "4"
        for (choice in adapter.data) {
            if (item.order == choice.order && "0" == choice.isAnswer) {
                choice.isAnswer = "2"
                break
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        // Clearing the stored JSON means a later fragment with the same key finds nothing left
        // over.
        MmkvUtils.getInstance().set_common("ListenVocabularyFragment$key", "")
        mediaPlayer?.release()
        mediaPlayer = null
        isPrepared = false
        super.onDestroy()
    }
}
