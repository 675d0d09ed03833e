/*
 * Shows one subjective question, such as a translation or writing task, from a wrong-question or
 * favourites list. initData reads the question as JSON from MMKV under a key passed in the
 * arguments, renders the stem in a WebView and feeds the correct answer, video and analysis
 * entries to a recycler adapter. Two flags decide which answer views show: jiexi switches between
 * answering and analysis, and chooseZuoda switches between picture and text answers. Optional
 * audio is fetched through the presenter and played by one MediaPlayer; isPrepared gates every
 * play, pause and seek, and a Timer pushes progress to the seek bar. changeTheme and
 * changeThemeSize read jiexiAdapter, so initData must assign it before an EventBus theme message
 * arrives.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionPayplan
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.ReplayFloatingBridgeHolder
import com.pelvivel.appcommon.utils.ImageSeletedUtil
import com.pelvivel.appcommon.widgets.DDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.lxj.xpopup.XPopup

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.fragment_tiku_translation_writing_error.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku1.ImageAdapter
import britetec.com.xinghuo_daying2.ui.tiku1.pigai.provider.TikuPiGaiAdapter
import britetec.com.xinghuo_daying2.ui.tiku1.widgets.TextPopup
import britetec.com.xinghuo_daying2.ui.tiku2.TikuExamErrorAndCollectActivity1

/**
 * Implements ImageAdapterOnClick so the image grid can report which attached picture was tapped
 * for removal.
 */
class TikuTranslateAndWritingFragmentErrorAndCollect : LifeV4Fragment<ExerciseDetailPresenter>(), ImageAdapter.ImageAdapterOnClick {

    /**
     * initData dereferences this with !!, so the stored JSON must parse to a non-null item.
     */
    var itemData: ExerciseFrameItem? = null
    private var answerItem: AnswerItem? = null
    var qIndex: Int = 0
    var groupName: String = ""
    var qSort: String = ""
    var questionKey: String = ""
    private var questionPayPlan: QuestionPayplan? = null
    var answerIndex = 0
    var collection = ""
    var haveDown = false
    private lateinit var jiexiAdapter: TikuPiGaiAdapter
    var mediaPlayer: MediaPlayer? = null
    /**
     * Remembers, across a seek, whether the player was running, so seekTo can resume it
     * afterwards.
     */
    private var isPlaying = false
    /**
     * True while the analysis view is shown; tuPian and wenZi ignore taps while it is set.
     */
    private var jiexi: Boolean = false
    /**
     * At most one progress timer exists, because initTask cancels the old one before creating
     * another.
     */
    private var timer: Timer? = null
    /**
     * Set by the prepared listener and cleared by stopMusic and onDestroyView; play, pause and
     * seek are no-ops while it is false.
     */
    private var isPrepared: Boolean = false
    /**
     * Upper bound for dragging img_touch; configView sets a first estimate and replaces it with
     * the measured view height on every layout pass.
     */
    private var height: Int = 0
    /**
     * Raw screen Y of the last accepted touch position for the drag handle.
     */
    private var startY: Float = 0.toFloat()
    /**
     * Suffix of the MMKV entry that initData reads; it falls back to an empty string when no
     * arguments were set.
     */
    private val key by lazy { arguments?.getString(KEY) ?: "" }
    val parentActivity by lazy { activity }
    private val submitLevels by lazy { HashMap<String, AnswerItem>() }
    /**
     * Each confirmation builds a new dialog into this field before showing it, so the button
     * lambdas dismiss the dialog that is on screen.
     */
    private lateinit var dDialog: DDialog

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_tiku_translation_writing_error
    }

    // 1: answer with pictures, 2: answer with text
    private var chooseZuoda = 1

        /**
         * The callback handed to ImageAdapter opens the selection dialog owned by
         * TikuExamErrorAndCollectActivity1; under any other host activity it does nothing.
         */
        private val imgAdapter: ImageAdapter by lazy { ImageAdapter { if (parentActivity is TikuExamErrorAndCollectActivity1) (parentActivity as TikuExamErrorAndCollectActivity1).selectDialog.show() } }

    override fun initData() {
        // The key must match the one used when the item was stored, that is the fixed prefix
        // followed by the fragment's key argument.
        val itemDataStr = MmkvUtils.getInstance().get_common("TikuTranslateAndWritingFragment" + key)
        itemData = GsonBuilder().disableHtmlEscaping().create().fromJson(itemDataStr, ExerciseFrameItem::class.java)

        // Drops pictures from an earlier load so the grid starts empty for this question.
        imgPaths.clear()
        imgAdapter.notifyDataSetChanged()
        with(itemData!!) {
            qSort = questionInfo?.sort ?: ""
            // The explicit qualifier is needed because the item itself also has a questionKey,
            // which the unqualified name inside with() would resolve to.
            this@TikuTranslateAndWritingFragmentErrorAndCollect.questionKey = questionInfo?.questionKey ?: ""
            collection = isCollected().toString()
            // The analysis list always starts with the correct-answer entry (type 2). A video
            // entry (type 4) follows only when a video key exists, and a detailed-analysis entry
            // (type 2) only when analysis text exists. For example, a question with analysis but
            // no video yields two entries.
            val data = ArrayList<TikuBean>()
            val correctAnswer = questionInfo?.answer ?: ""
            data.add(TikuBean(2, TikuChildBean("", "\u6b63\u786e\u7b54\u6848", correctAnswer, "")))
            if (!questionInfo?.anylizeVideoKey.isNullOrEmpty()) {
                val videoUrl = questionInfo?.anylizeVideoKey ?: ""
                val imgUrl = questionInfo?.anylizeVideoImg ?: ""
                data.add(TikuBean(4, TikuChildBean(videoUrl, "\u89c6\u9891\u89e3\u6790", "", imgUrl)))
            }
            if (!questionInfo?.analyze.isNullOrEmpty()) {
                val xiangjie = questionInfo?.analyze ?: ""
                data.add(TikuBean(2, TikuChildBean("", "\u7b54\u6848\u8be6\u89e3", xiangjie, "")))
            }
            jiexiAdapter = TikuPiGaiAdapter(data)
            rlv_jiexi.layoutManager = GridLayoutManager(requireContext(), 1)
            rlv_jiexi.adapter = jiexiAdapter

            // Audio controls appear only when there is a resource key; startOrPause then takes its
            // not-prepared branch, which loads the source without starting playback by itself.
            if (!questionInfo?.resourceKey.isNullOrEmpty()) {
                ctl_audio.visibility = View.VISIBLE
                startOrPause()
            } else {
                ctl_audio.visibility = View.GONE
            }
            // A transparent background means the themed scroll view background shows behind the
            // stem.
            web_view.setBackgroundColor(Color.TRANSPARENT)
            // Theme and size are applied after jiexiAdapter is assigned because both write to it;
            // tuPian then selects picture answering as the default mode.
            changeTheme()
            changeThemeSize()
            tuPian()
        }

    }
    override fun handleEvent() {
        super.handleEvent()

        iv_label.setOnClickListener {
            iv_label.isSelected = !iv_label.isSelected
            changeLabel(iv_label.isSelected)
        }

        // Drags img_touch vertically by changing its top margin. rawY is in screen coordinates, so
        // the delta is not affected by the handle moving under the finger.
        img_touch.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> startY = event.rawY
                MotionEvent.ACTION_MOVE -> {
                    val f = event.rawY - startY
                    var margin = img_touch!!.layoutParams as ConstraintLayout.LayoutParams
                    val i = (margin.topMargin + f).toInt()
                    // A move is accepted only when the new margin stays above 0 and below height
                    // minus 160 dp. For example, with height 1000 px and 160 dp equal to 480 px,
                    // margins from 1 to 519 are accepted. startY advances only on accepted moves,
                    // so rejected movement keeps adding up from the last accepted point.
                    if (i > 0 && height - DeviceUtil.dp2px(requireActivity(), 160f).toInt() > i) {
                        margin.topMargin = i
                        img_touch!!.layoutParams = margin
                        startY = event.rawY
                    }
                }
            }
            // Returns true for every event so the handle consumes the whole gesture.
            true
        }

        // Switches between answering and analysis mode. In analysis mode picture answers lose
        // their delete buttons and the add footer, and a text answer is copied into the read-only
        // tv_text_show.
        tv_error_collect_1.setOnClickListener {
            jiexi = !jiexi
            if (jiexi) {
                rlv_jiexi.visibility = View.VISIBLE
                tv_error_collect_1.text = "\u8fd4\u56de\u505a\u9898"
                tv_zuoda.textSize = 16f
                tv_notice.visibility = View.GONE
                if (chooseZuoda == 1) {
                    tv_zuoda.text = "\u60a8\u7684\u7b54\u6848\uff1a"
                    imgAdapter.showDel = false
                    imgAdapter.setFooter(false)
                    imgAdapter.notifyDataSetChanged()
                } else {
                    tv_zuoda.text = "\u60a8\u7684\u7b54\u6848\uff1a"
                    tv_text.visibility = View.GONE
                    tv_text_show.visibility = View.VISIBLE
                    tv_text_show.text = tv_text.text
                }
                ll_choose.visibility = View.GONE
            } else {
                rlv_jiexi.visibility = View.GONE
                tv_error_collect_1.text = "\u8bd5\u9898\u89e3\u6790"
                tv_zuoda.textSize = 12f
                tv_notice.visibility = View.VISIBLE
                tv_text_show.visibility = View.GONE
                if (chooseZuoda == 1) {
                    tv_zuoda.text = "\u56fe\u7247\u4f5c\u7b54\uff1a"
                    imgAdapter.showDel = true
                    // The add footer returns only while fewer images than
                    // ImageSeletedUtil.getMax() are attached; if getMax() returns 3, three images
                    // hide it.
                    imgAdapter.setFooter(imgPaths.size < ImageSeletedUtil.getMax())
                    imgAdapter.notifyDataSetChanged()
                } else {
                    tv_zuoda.text = "\u6587\u5b57\u4f5c\u7b54\uff1a"
                    tv_text.visibility = View.VISIBLE
                }
                ll_choose.visibility = View.VISIBLE
            }
        }

        // Only state flags "4" and "5" have an action here; for any other flag a tap does nothing.
        tv_error_collect_2.setOnClickListener {
            if (stateFlag == "4") {
                dDialog = DDialog(requireActivity()).setMessage("\u60a8\u786e\u5b9a\u8981\u79fb\u51fa\u5f53\u524d\u8bd5\u9898\u5417\uff1f").setNegativeButton("\u53d6\u6d88") { dDialog.dismiss() }.setPositiveButton("\u786e\u5b9a") {
                    dDialog.dismiss()
                    if (parentActivity is TikuExamErrorAndCollectActivity1) {
                        // Uses the item's own questionKey, not the fragment field set in initData;
                        // when it is null the confirmation dismisses the dialog without any
                        // removal.
                        itemData?.questionKey?.let { questionKey ->
                            (parentActivity as TikuExamErrorAndCollectActivity1).removeError(questionKey, "1")
                        }
                    }
                }
                dDialog.show()
            } else if (stateFlag == "5") {
                dDialog = DDialog(requireActivity()).setMessage("\u786e\u5b9a\u8981\u53d6\u6d88\u6536\u85cf\u5417\uff1f").setNegativeButton("\u53d6\u6d88") { dDialog.dismiss() }.setPositiveButton("\u786e\u5b9a") {
                    dDialog.dismiss()
                    if (parentActivity is TikuExamErrorAndCollectActivity1) {
                        itemData?.questionKey?.let { questionKey ->
                            (parentActivity as TikuExamErrorAndCollectActivity1).removeCollect(questionKey)
                        }
                    }
                }
                dDialog.show()
            }
        }

        chb_audio.setOnClickListener { startOrPause() }

        // Only user drags call seekTo. The timer also sets progress, but those changes arrive with
        // fromUser false, so they cannot trigger a seek.
        seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        iv_tupian.setOnClickListener { tuPian() }

        tv_tupian.setOnClickListener { tuPian() }

        iv_wenzi.setOnClickListener { wenZi() }

        tv_wenzi.setOnClickListener { wenZi() }

        // Opens a popup prefilled with the current text and writes the edited result back; a
        // non-empty result also calls initAnswer.
        tv_text.setOnClickListener {
            XPopup.Builder(requireContext()).asCustom(TextPopup(requireContext(), tv_text.text.toString()) {
                tv_text.text = it
                if (!it.isNullOrEmpty()) {
                    initAnswer("")
                }
            }).show()
        }
    }

    /**
     * Switches to picture answering, with the grid visible and the text box hidden, and sets
     * chooseZuoda to 1. It has no effect in analysis mode.
     */
    private fun tuPian() {
        if (!jiexi) {
            iv_tupian.isSelected = true
            iv_wenzi.isSelected = false
            rlv_img.visibility = View.VISIBLE
            tv_text.visibility = View.GONE
            tv_zuoda.text = "\u56fe\u7247\u4f5c\u7b54:"
            tv_notice.text = "\u6700\u591a\u4e0a\u4f203\u5f20\uff0c\u4ea4\u5377\u540e\u4e3b\u89c2\u9898\u9700\u6279\u6539\u5b8c\u6210\uff0c\u624d\u53ef\u5f97\u5206"
            chooseZuoda = 1
        }
    }

    /**
     * Switches to text answering, with the grid hidden and the text box visible, and sets
     * chooseZuoda to 2. It has no effect in analysis mode.
     */
    private fun wenZi() {
        if (!jiexi) {
            iv_tupian.isSelected = false
            iv_wenzi.isSelected = true
            rlv_img.visibility = View.GONE
            tv_text.visibility = View.VISIBLE
            tv_zuoda.text = "\u6587\u5b57\u4f5c\u7b54:"
            tv_notice.text = "\u8bf7\u8f93\u5165\u7b54\u6848\uff0c\u4ea4\u5377\u540e\u4e3b\u89c2\u9898\u9700\u6279\u6539\u5b8c\u6210\uff0c\u624d\u53ef\u5f97\u5206"
            chooseZuoda = 2
        }
    }

    /**
     * Does nothing until the player is prepared. The time label updates at once, before the seek
     * completes. A running player is paused, moved and restarted, and the floating replay bridge
     * is muted again; a paused player stays paused.
     */
    fun seekTo(position: Int) {
        if (isPrepared && mediaPlayer != null) {
            tv_time.text = Html.fromHtml("<font color='#008AFF'>${time(position)}</font> / ${time(mediaPlayer!!.duration)}")
            isPlaying = mediaPlayer!!.isPlaying
            if (isPlaying) {
                mediaPlayer!!.pause()
            }
            mediaPlayer!!.seekTo(position)
            if (isPlaying) {
                mediaPlayer!!.start()
                ReplayFloatingBridgeHolder.bridge?.setMute(true)
            } else if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
            }
        }
    }

    /**
     * Has three outcomes. A prepared idle player starts with the progress timer; a prepared
     * playing player pauses and its timer stops; an unprepared one starts loading the audio. A
     * prepared state with a null player matches no branch.
     */
    fun startOrPause() {
        if (isPrepared && mediaPlayer != null && !mediaPlayer!!.isPlaying) {
            initTask()
            chb_audio.isChecked = true
            mediaPlayer!!.start()
            ReplayFloatingBridgeHolder.bridge?.setMute(true)
        } else if (isPrepared && mediaPlayer != null && mediaPlayer!!.isPlaying) {
            cancelTask()
            chb_audio.isChecked = false
            mediaPlayer!!.pause()
        } else if (!isPrepared) {
            // Loading is asynchronous, so this call does not start playback; the prepared listener
            // starts it later if chb_audio is checked by then.
            itemData?.questionInfo?.let { getResourceInfo(it.resourceKey ?: "") }
        }
    }

    /**
     * Timer(true) runs on a daemon thread. The first tick comes after 1000 ms and then every 500
     * ms, and each tick posts its view updates to the UI thread.
     */
    private fun initTask() {
        cancelTask()
        timer = Timer(true)
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                requireActivity().runOnUiThread {
                    // Any exception in a tick, for example a player that has just been released
                    // and nulled, is caught and that tick is skipped.
                    try {
                        if (mediaPlayer!!.isPlaying) {
                            val currentPosition = mediaPlayer!!.currentPosition
                            seek_bar.progress = currentPosition
                            tv_time.text = Html.fromHtml("<font color='#008AFF'>${time(currentPosition)}</font> / ${time(mediaPlayer!!.duration)}")
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }, 1000L, 500L)
    }

    /**
     * Safe to call repeatedly; the timer field is nulled after cancel.
     */
    fun cancelTask() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    /**
     * Formats milliseconds as mm:ss. Minutes are not wrapped into hours, so 65000 gives "01:05",
     * 754000 gives "12:34" and 3600000 gives "60:00".
     */
    internal fun time(time: Int): String {
        val second = time / 1000 % 60
        val minute = time / 1000 / 60
        return (if (minute < 10) "0$minute" else minute.toString() + "") + ":" + if (second < 10) "0$second" else second.toString() + ""
    }

    /**
     * Builds a fresh player before requesting the URL and remembers it. The callback applies the
     * source only if that same instance is still current, so a response that arrives after the
     * player was replaced or released is ignored.
     */
    fun getResourceInfo(key: String) {
        if (!isPrepared) {
            initPlayer()
            val player = mediaPlayer
            getPresenter().getResourceInfo(key, "3") { t ->
                if (player != null && player === mediaPlayer) {
                    player.setDataSource(t.url)
                    // Preparation is asynchronous; the prepared listener set in initPlayer
                    // completes the setup.
                    player.prepareAsync()
                    ReplayFloatingBridgeHolder.bridge?.setMute(true)
                }
            }
        }
    }

    /**
     * Any previous player is stopped if prepared, then reset and released before a new one is built. Every listener
     * is then registered again on the new instance.
     */
    fun initPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        } else {
            if (isPrepared) mediaPlayer!!.stop()
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer!!.isLooping = false
        mediaPlayer!!.setOnCompletionListener { completeMusic() }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener. stopMusic clears isPrepared, so the next play request reloads the
        // audio.
        mediaPlayer!!.setOnErrorListener { mp, arg1, arg2 ->
            stopMusic()
            true
        }

        // Seek bar max is the duration in milliseconds, so progress, seekTo positions and
        // currentPosition all share that unit.
        mediaPlayer!!.setOnPreparedListener { mp ->
            try {
                isPrepared = true
                tv_time.text = Html.fromHtml("<font color='#008AFF'>00:00</font> / ${time(mp.duration)}")
                seek_bar.progress = 0
                seek_bar.setSecondaryProgress(0)
                seek_bar.max = mp.duration
                val chb = chb_audio
                chb?.let {
                    // A chb_audio that is checked at this moment starts playback right after
                    // loading.
                    if (chb_audio.isChecked) startOrPause()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Keeps isPrepared set, so the next startOrPause resumes from the same position without
     * reloading.
     */
    fun pauseMusic() {
        cancelTask()
        chb_audio.isChecked = false
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
        }
    }

    /**
     * stop plus reset returns the player to its idle state, and clearing isPrepared sends the next
     * startOrPause through getResourceInfo, which builds a new player.
     */
    fun stopMusic() {
        try {
            isPrepared = false
            cancelTask()
            chb_audio.isChecked = false
            if (mediaPlayer != null) {
                mediaPlayer!!.stop()
                mediaPlayer!!.reset()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Rewinds to the start and stays prepared, so pressing play again restarts the audio without
     * fetching it again.
     */
    fun completeMusic() {
        cancelTask()
        chb_audio.isChecked = false
        if (mediaPlayer != null) {
            mediaPlayer!!.seekTo(0)
            mediaPlayer!!.pause()
        }
    }

    /**
     * Playback is paused and the player released when the view goes away. A new view loads the
     * audio again.
     */
    override fun onDestroyView() {
        pauseMusic()
        mediaPlayer?.release()
        // Nulling the field also makes a pending getResourceInfo callback see a different instance
        // and skip its player.
        mediaPlayer = null
        isPrepared = false
        super.onDestroyView()
    }

    override fun configView(view: View?) {
        super.configView(view)
        // The title always shows question 1 of 1, because this fragment holds a single question.
        tv_title.text = Html.fromHtml("\u4e3b\u89c2\u9898 <font color='#008AFF'>1</font>/1")

        // Answer pictures are laid out three per row.
        rlv_img.layoutManager = GridLayoutManager(requireActivity(), 3)
        rlv_img.adapter = imgAdapter
        imgAdapter.imageAdapterOnClick = this

        // A first estimate of the drag range: the full activity height minus 140 dp, used until
        // the first global layout pass supplies the real view height.
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(), 140f).toInt()
        view?.let { v ->
            v.viewTreeObserver?.also { vto ->
                vto.addOnGlobalLayoutListener { height = v.height }
            }
        }

        // In all three cases the analysis list starts hidden. Flags "4" and "5" show the same bar
        // and differ only in the label of the second button; any other flag shows the label icon
        // instead.
        if (stateFlag == "4") {
            rlv_jiexi!!.visibility = View.GONE
            iv_label!!.visibility = View.GONE
            ll_error_collect!!.visibility = View.VISIBLE
            tv_error_collect_2!!.text = "\u79fb\u51fa\u9519\u9898\u96c6"
        } else if (stateFlag == "5") {
            rlv_jiexi!!.visibility = View.GONE
            iv_label!!.visibility = View.GONE
            ll_error_collect!!.visibility = View.VISIBLE
            tv_error_collect_2!!.text = "\u53d6\u6d88\u6536\u85cf"
        } else {
            iv_label!!.visibility = View.VISIBLE
            rlv_jiexi!!.visibility = View.GONE
            ll_error_collect!!.visibility = View.GONE
        }

        tv_error_collect_1.text = "\u8bd5\u9898\u89e3\u6790"
    }

    private fun initAnswer(rightAnswer: String) {

    }

    private fun changeLabel(isSelected: Boolean) {
    }

    /**
     * Wraps an HTML fragment in a full page with a fixed, non-zoomable viewport, images scaled to
     * full width, and every element coloured by color. The colour is a hex value without '#', so
     * format("<p>x</p>", "222222") gives text coloured #222222.
     */
    fun format(data: String, color: String): String {
        return "<!doctype html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />\n" +
                "<style>\n" +
                "*{margin:5; padding:25;font-size:13px;color:#$color;}\n" +
                "img { width: 100%; }\n" +
                "</style>\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" +
                data +
                "</body>\n" +
                "</html>"
    }


    /**
     * Holds the attached answer pictures in the order they were added; it is handed to the adapter
     * through setData.
     */
    var imgPaths: MutableList<File> = arrayListOf()

    /**
     * Appends the picture, hides the add footer once the count reaches ImageSeletedUtil.getMax(),
     * and refreshes the grid.
     */
    fun updateImg(path: String) {
        imgPaths.add(File(path))
        imgAdapter.setFooter(imgPaths.size < ImageSeletedUtil.getMax())
        imgAdapter.setData(imgPaths)
        if (imgPaths.size > 0) {
            initAnswer("")
        }
    }

    fun clearimgPaths() {
        imgPaths.clear()
    }


    /**
     * Called through ImageAdapterOnClick with the tapped position; the matching file is removed
     * from imgPaths.
     */
    override fun setImageAdapterOnClick(position: Int) {
        imgPaths.removeAt(position)
    }

    /**
     * The check avoids registering twice, which EventBus rejects with an exception.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering here means theme messages are not received while the fragment is stopped;
     * onStart registers it again.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING delivers on the sender's thread, and both handlers touch views, so senders must post
     * from the main thread. Only the two fixed messages are handled; any other String is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        if (msg == "\u8ddf\u65b0TiKuTheme") {
            changeTheme()
        } else if (msg == "\u8ddf\u65b0TiKuSize") {
            changeThemeSize()
        }
    }

    /**
     * Reads ThemeColor (default 1) and restyles the dividers, scroll background, drag handle,
     * audio bar and answer texts. Views are found through requireView, so this must run while the
     * view exists. A stored value outside 1 to 3 updates only the adapter's themeColor.
     */
    private fun changeTheme() {
        jiexiAdapter.themeColor = SPUtils.getInstance().getInt("ThemeColor", 1)
        val nsv = requireView().findViewById<NestedScrollView>(R.id.nsv)
        val line1 = requireView().findViewById<View>(R.id.line1)
        val line2 = requireView().findViewById<View>(R.id.line2)
        val ctlAudio = requireView().findViewById<ConstraintLayout>(R.id.ctl_audio)//audio
        val seebar = requireView().findViewById<SeekBar>(R.id.seek_bar)//audio
        val tvTime = requireView().findViewById<TextView>(R.id.tv_time)//audio
        val tvZuoda = requireView().findViewById<TextView>(R.id.tv_zuoda)
        val tvDefault = requireView().findViewById<TextView>(R.id.tv_text_show)
        val tvNotice = requireView().findViewById<TextView>(R.id.tv_notice)
        val tvZuodaText = requireView().findViewById<TextView>(R.id.tv_zuoda_text)
        val tvTupian = requireView().findViewById<TextView>(R.id.tv_tupian)
        val tvWenzi = requireView().findViewById<TextView>(R.id.tv_wenzi)
        val tv_text = requireView().findViewById<TextView>(R.id.tv_text)
        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {// 1: white, 2: green, 3: dark
            1 -> {
                line1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_e6e6e6))
                line2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_e6e6e6))
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                requireView().findViewById<ImageView>(R.id.img_touch).setImageResource(R.mipmap.img_touch)
                // The stem is reloaded on each theme change because its text colour is part of the
                // page CSS built by format.
                requireView().findViewById<WebView>(R.id.web_view).run {
                    val format = format(itemData?.questionInfo?.stem ?: "", "222222")
                    loadDataWithBaseURL(null, format, "text/html", "utf-8", null)
                }
                ctlAudio.setBackgroundResource(R.drawable.shape_25_f5f5f9_fff)
                seebar.progressDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress)
                tvTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvZuoda.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvDefault.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvNotice.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FF8D95A1))
                tvZuodaText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvTupian.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvWenzi.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tv_text.setBackgroundResource(R.drawable.shape_12_f3f3f3)
                tv_text.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tv_text.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.color_afb3bf))
            }
            2 -> {
                line1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bdd6bb))
                line2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bdd6bb))
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_c5dac0))
                requireView().findViewById<ImageView>(R.id.img_touch).setImageResource(R.mipmap.img_touch2)
                requireView().findViewById<WebView>(R.id.web_view).run {
                    val format = format(itemData?.questionInfo?.stem ?: "", "222222")
                    loadDataWithBaseURL(null, format, "text/html", "utf-8", null)
                }
                ctlAudio.setBackgroundResource(R.drawable.shape_25_f5f5f9_fff)
                seebar.progressDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress)
                tvTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvZuoda.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvDefault.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvNotice.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FF8D95A1))
                tvZuodaText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvTupian.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvWenzi.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tv_text.setBackgroundResource(R.drawable.shape_12_c5dac0)
                tv_text.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tv_text.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.color_afb3bf))
            }

            3 -> {
                line1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_0c0e13))
                line2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_0c0e13))
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_0c0e13))
                requireView().findViewById<ImageView>(R.id.img_touch).setImageResource(R.mipmap.img_touch3)
                requireView().findViewById<WebView>(R.id.web_view).run {
                    val format = format(itemData?.questionInfo?.stem ?: "", "6D6E71")
                    loadDataWithBaseURL(null, format, "text/html", "utf-8", null)
                }
                ctlAudio.setBackgroundResource(R.drawable.shape_25_6d6e71_16171a)
                seebar.progressDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress_1)
                tvTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
                tvZuoda.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FF8D95A1))
                tvDefault.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FF8D95A1))
                tvNotice.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
                tvZuodaText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8d95a1))
                tvTupian.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8d95a1))
                tvWenzi.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8d95a1))
                tv_text.setBackgroundResource(R.drawable.shape_12_0c0e13)
                tv_text.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
                tv_text.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))

            }
        }


    }

    /**
     * Maps ThemeSize 1, 2 or 3 to a WebView text zoom of 100, 115 or 131 percent; for example, 2
     * gives 115%. The value is used as a list index, so a stored value outside 1 to 3 throws.
     */
    private fun changeThemeSize() {
        val themeSize = SPUtils.getInstance().getInt("ThemeSize", 1)
        requireView().findViewById<WebView>(R.id.web_view).settings.textZoom = textSize.get(themeSize - 1)
        jiexiAdapter.themeSize = SPUtils.getInstance().getInt("ThemeSize", 1)
    }

    private val textSize: MutableList<Int> = mutableListOf(100, 115, 131)


    /**
     * Defaults to "1" when no argument is present, which gives the plain layout in configView.
     */
    private val stateFlag by lazy { arguments?.getString(STATE_FLAG) ?: "1" }

    companion object {

        private const val STATE_FLAG = "stateFlag"

        private const val ITEM = "item"

        private const val KEY = "key"

        /**
         * stateFlag "4" shows the wrong-question controls, "5" the favourites controls.
         */
        @JvmStatic
        fun newInstance(stateFlag: String, key: String) =
                TikuTranslateAndWritingFragmentErrorAndCollect().apply {
                    // The key must be the suffix under which the question JSON was saved to MMKV,
                    // because initData reads it back with that key.
                    val bundle = Bundle()
                    bundle.putString(STATE_FLAG, stateFlag)
                    bundle.putString(KEY, key)
                    this.arguments = bundle
                }

    }

}
