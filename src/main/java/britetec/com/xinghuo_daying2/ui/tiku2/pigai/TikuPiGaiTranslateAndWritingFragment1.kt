/*
 * Shows one subjective question, such as a translation or writing task, that is being marked or
 * reviewed, together with an optional audio clip and a tabbed results area. The question item is
 * read from MMKV in initData, its stem is rendered into a WebView, and any audio is loaded on
 * demand through the presenter. After the presenter's individuation call returns, setupFragments
 * caches the answer-analysis list under its own MMKV key and adds a TikuChiceFragment00 that
 * receives only keys and flags. Audio state is spread across isPrepared, mediaPlayer and a Timer
 * that refreshes the seek bar, and every view lookup assumes the fragment's view exists.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.pigai

import android.graphics.Color
import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuBean2
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.ReplayFloatingBridgeHolder
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import java.io.File
import java.io.Serializable
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuChiceFragment00

class TikuPiGaiTranslateAndWritingFragment1 : LifeV4Fragment<ExerciseDetailPresenter>() {
    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    companion object {
        /**
         * Argument keys for the bundle; PARSE is only present when the Bundle overload of
         * newInstance is used, because the two-string overload never writes it.
         */
        private const val KEY = "key"
        private const val STATE_FLAG = "stateFlag"
        private const val PARSE = "parse"

        @JvmStatic
        fun newInstance(stateFlag: String, key: String) =
            TikuPiGaiTranslateAndWritingFragment1().apply {
                arguments = Bundle().apply {
                    putString(STATE_FLAG, stateFlag)
                    putString(KEY, key)
                }
            }

        @JvmStatic
        fun newInstance(bundle: Bundle) = TikuPiGaiTranslateAndWritingFragment1().apply {
            arguments = bundle
        }
    }

    /**
     * Recomputed in initData: with stateFlag "2" it keeps its current value, otherwise it becomes
     * qIndex + 1, so qIndex 0 gives "1".
     */
    var qSort = ""  //第几题

    //题目代码
    var questionKey = ""

    var groupName = ""

    /**
     * Kept as a string ("true"/"false" from isCollected()) and exchanged with callers through
     * getCollection and setCollection.
     */
    private var isCollected = ""

    var qIndex = 0

    var answerIndex = 0

    lateinit var itemData: ExerciseFrameItem

    /**
     * Also suffixes every MMKV key this fragment uses, so two instances with the same key share
     * the same cached entries.
     */
    private val key by lazy {
        arguments?.getString(KEY) ?: ""
    }
    private val stateFlag by lazy {
        // Defaults to "1"; "2" and "3" are the values that add the analysis tabs and choose which
        // answer source and bottom-bar visibility are used.
        arguments?.getString(STATE_FLAG) ?: "1"
    }
    private val parse by lazy {
        arguments?.getString(PARSE) ?: ""
    }

    override fun getLayoutResId() = R.layout.fragment_tiku_pigai_translation_writing1

    override fun initData() {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        // The item is passed through MMKV under this key. chooseRengong writes it back, and
        // onDestroy blanks it unless the activity is changing configurations.
        itemData = gson.fromJson<ExerciseFrameItem>(
            MmkvUtils.getInstance().get_common("TikuPiGaiTranslateAndWritingFragment" + key),
            ExerciseFrameItem::class.java
        )
        val chrildItemData = itemData
        // Must run after itemData is parsed, because the steps below read questionInfo from it.
        qSort = if (stateFlag == "2") qSort else (qIndex + 1).toString()
        questionKey = chrildItemData.questionInfo?.questionKey ?: ""
        isCollected = "${chrildItemData.isCollected()}"
        //是否有音频
        val resourceKey = itemData?.questionInfo?.resourceKey
        // Only a non-empty resourceKey shows the audio bar; startOrPause at this point finds no
        // prepared player and so only starts loading the resource, without playing it.
        if (!resourceKey.isNullOrEmpty()) {
            view!!.findViewById<ConstraintLayout>(R.id.ctl_audio).visibility = View.VISIBLE
            startOrPause()
        } else {
            view!!.findViewById<ConstraintLayout>(R.id.ctl_audio).visibility = View.GONE
        }
        // Runs before the tabs exist, because the WebView stem and the colours only need itemData.
        changeTheme()
        // setupFragments is chained behind the network call so that the individuation tabs are
        // already cached when getFragments reads them.
        getIndividuation(key) {
            setupFragments()
        }
    }

    /**
     * Caches the returned tabList as JSON under "试题个性化功能" + key; the second callback also calls
     * onNext, so the tabs are built whether or not the first callback runs.
     */
    private fun getIndividuation(key: String, onNext: () -> Unit) {
        presenter.getIndividuation(key, {
            MmkvUtils.getInstance()
                .set_common(
                    "试题个性化功能" + key,
                    GsonBuilder().disableHtmlEscaping().create().toJson(it.tabList)
                )
            onNext()
        }, { onNext() })
    }

    /**
     * Builds the analysis list in a fixed order: the "your answer" header, the answer itself, the
     * correct answer, an optional video entry and an optional detailed analysis. It then stores
     * the list as JSON for the child fragment to read back by key.
     */
    private fun setupFragments() {
        //添加答案解析fragment
        val fragments1 = ArrayList<TikuBean>()
        itemData?.questionInfo?.run {
            //添加答案
            fragments1.add(
                TikuBean(type = 3,
                    bean = TikuChildBean("", "您的答案：", "", "")
                )
            )
            // stateFlag "3" takes the answer from imgList/answerText and "2" from
            // localImgList/localAnswerText; answerType "1" means images and "2" means text. Any
            // other combination adds no answer entry, and only the header is shown.
            if (stateFlag == "3" && answerType == "1") {
                // Adds one entry per image, and each entry carries its own position together with
                // the whole list; three images therefore give three type-1 entries with positions
                // 0, 1 and 2.
                imgList?.forEachIndexed { position, it ->
                    fragments1.add(
                        TikuBean(type = 1,
                            bean = TikuChildBean(position, imgList as ArrayList<String>)
                        )
                    )
                }
            } else if (stateFlag == "3" && answerType == "2") {
                fragments1.add(
                    TikuBean(type = 2, bean = TikuChildBean("", "", answerText, ""))
                )
            } else if (stateFlag == "2" && answerType == "1") {
                localImgList?.forEachIndexed { position, it ->
                    fragments1.add(
                        TikuBean(type = 1,
                            bean = TikuChildBean(position, localImgList)
                        )
                    )
                }
            } else if (stateFlag == "2" && answerType == "2") {
                fragments1.add(
                    TikuBean(type = 2, bean = TikuChildBean("", "", localAnswerText, ""))
                )
            }

            //添加正确答案
            fragments1.add(
                TikuBean(type = 2,
                    bean = TikuChildBean("", "正确答案：", answer, "")
                )
            )

            //视频
            if (!anylizeVideoKey.isNullOrEmpty()) {
                fragments1.add(
                    TikuBean(type = 4,
                        bean = TikuChildBean(
                            anylizeVideoKey,
                            "视频解析",
                            "",
                            anylizeVideoImg
                        )
                    )
                )
            }
            //解析
            item?.let {
                // item is treated as the map Gson builds for an untyped object, and the detailed
                // analysis is added only when its "questionAnalysis" value is not blank.
                val analysisItem = it as LinkedTreeMap<String, String>
                if (!analysisItem["questionAnalysis"].isNullOrBlank()) {
                    fragments1.add(
                        TikuBean(type = 2,
                            bean = TikuChildBean(
                                "",
                                "答案详解：",
                                analysisItem["questionAnalysis"] ?: "",
                                "")
                        )
                    )
                }
            }
        }

        // The child fragment gets this list only through the key "TikuPiGaiJieXi" + key, which
        // getFragments passes as the tab key.
        MmkvUtils.getInstance()
            .set_common(
                "TikuPiGaiJieXi" + key,
                GsonBuilder().disableHtmlEscaping().create().toJson(fragments1)
            )
        val fragments = getFragments()
        // The fragment is added under the class name as its tag; each call to setupFragments adds
        // another instance to the same container.
        childFragmentManager.beginTransaction()
            .add(
                R.id.framelayout,
                fragments, TikuChiceFragment00::class.java.name
            )
            .show(fragments)
            .commit()
    }

    /**
     * Builds the tab descriptions: "批改结果" is always present, and for stateFlag "2" or "3" the
     * analysis tab and one tab per cached individuation entry are added. With two cached catalog
     * entries this gives four tabs; if nothing was cached, fromJson yields null and only two tabs
     * are made.
     */
    private fun getFragments(): TikuChiceFragment00 {
        val data = ArrayList<BjyyBeanYewu3>()
        data.add(
            BjyyBeanYewu3(
                key, stateFlag, "批改结果", "pigai", false
            )
        )
        if (stateFlag == "2" || stateFlag == "3") {
            data.add(
                BjyyBeanYewu3(
                    "TikuPiGaiJieXi" + key, stateFlag, "试题解析", "jiexi展示",
                    false
                )
            )
            val fromJson = GsonBuilder().disableHtmlEscaping().create().fromJson<List<TikuBean2>>(
                MmkvUtils.getInstance().get_common("试题个性化功能" + key),
                object : TypeToken<List<TikuBean2>>() {}.type
            )
            fromJson?.forEach {
                data.add(BjyyBeanYewu3(key, "", it.catalogName, it.catalogKey, false))
            }
        }
        // Every value is passed as a Serializable, and the strings are rebuilt with templates so
        // that none of them is null.
        return TikuChiceFragment00.newInstance(Bundle().apply {
            putSerializable("data", data as Serializable)
            putSerializable("stateFlag", "$stateFlag")
            putSerializable("key", "$key")
            putSerializable("parse", "$parse")
        })
    }

    var imgPaths: MutableList<File> = ArrayList()

    override fun handleEvent() {
        super.handleEvent()
        // Lets the handle be dragged vertically by changing its top margin. A move is applied only
        // while the new top stays strictly between 0 and height minus 160dp; for example, with
        // height 1000px and 160dp equal to 320px, top must be 1 to 679.
        view!!.findViewById<ImageView>(R.id.img_touch).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startY = event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val currentY = event.rawY
                        val dy = currentY - startY
                        val layoutParams = view!!.findViewById<ImageView>(R.id.img_touch).layoutParams
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        val top: Int = (params.topMargin + dy).toInt() //这个top是当前控件左上角的具体坐标
                        if (top > 0 && height - DeviceUtil.dp2px(requireActivity(), 160f)
                                .toInt() > top
                        ) {
                            params.topMargin = top //设置左上角的位置
                            view!!.findViewById<ImageView>(R.id.img_touch)
                                .layoutParams = params
                            // startY advances only when a move is accepted, so a rejected move
                            // keeps adding to dy from the last accepted position.
                            startY = currentY
                        }
                    }
                    else -> {
                    }
                }
                // Returning true consumes every touch event on the handle, so no click or parent
                // scroll handling receives them.
                return true
            }
        })

        view!!.findViewById<TextView>(R.id.tv_biji).setOnClickListener {
            // Rewrites the shared JSON object stored under "key" by setting this question's key
            // and an empty materialKey, and then opens the comment popup, which is created after
            // the shared entry is updated.
            MmkvUtils.getInstance().get_common("key").let { it ->
                val json = GsonBuilder().disableHtmlEscaping().create()
                val jo = json.fromJson(it, JsonObject::class.java)
                jo.addProperty("materialKey", "")
                jo.addProperty("questionKey", key)
                MmkvUtils.getInstance().set_common("key", json.toJson(jo))

                val commentPopup = CommentPopup1(requireContext())
                XPopup.Builder(requireContext())
                    .moveUpToKeyboard(false)
                    .enableDrag(false)
                    .isDestroyOnDismiss(true)
                    .asCustom(commentPopup)
                    .show()
            }
        }

        view!!.findViewById<CheckBox>(R.id.chb_audio).setOnClickListener {
            startOrPause()
        }

        view!!.findViewById<SeekBar>(R.id.seek_bar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Only user drags seek, because the timer also sets progress and those changes
                // arrive with fromUser false; seeking on them would loop.
                if (fromUser) {
                    seekTo(progress)
                }
            }
        })

    }

    //进度条拖到指定进度，带动媒体恢复播放
    fun seekTo(progress: Int) {
        // Does nothing until the player is prepared. Otherwise it records whether audio was
        // playing, pauses, seeks and restores the same state, muting the floating replay bridge
        // when playback resumes.
        if (!isPrepared || mediaPlayer == null) return
        view!!.findViewById<TextView>(R.id.tv_time).text =
            Html.fromHtml("<font color='#008AFF'>" + time(progress) + "</font>" + " / " + time(
                mediaPlayer!!.duration
            ))
        isPlaying = mediaPlayer!!.isPlaying
        if (isPlaying)
            mediaPlayer!!.pause()
        mediaPlayer!!.seekTo(progress)
        if (isPlaying) {
            mediaPlayer!!.start()
            ReplayFloatingBridgeHolder.bridge?.setMute(true)
        } else {
            mediaPlayer!!.pause()
        }
    }

    /**
     * 开始或暂停播放
     */
    fun startOrPause() {
        // There are three cases: prepared and paused starts the refresh timer and playback,
        // prepared and playing stops the timer and pauses, and not prepared starts loading the
        // resource. The checkbox is set to match in the first two cases.
        if (isPrepared && mediaPlayer != null && !mediaPlayer!!.isPlaying) {
            initTask()
            view!!.findViewById<CheckBox>(R.id.chb_audio).isChecked = true
            mediaPlayer!!.start()
            ReplayFloatingBridgeHolder.bridge?.setMute(true)
        } else if (isPrepared && mediaPlayer != null && mediaPlayer!!.isPlaying) {
            cancelTask()
            view!!.findViewById<CheckBox>(R.id.chb_audio).isChecked = false
            mediaPlayer!!.pause()
        } else if (!isPrepared) {
            // 尚未准备好时先加载音频资源
            itemData?.questionInfo?.let {
                // A null resourceKey is passed as an empty string, so the request is still made.
                getResourceInfo(it.resourceKey ?: "")
            }
        }
    }

    private var timer: Timer? = null
    /**
     * Cancels any earlier timer first, so that only one refresh task runs. The daemon timer starts
     * after 1000 ms and repeats every 500 ms, and posts to the UI thread because the view may only
     * be touched there.
     */
    private fun initTask() {
        cancelTask()
        timer = Timer(true)
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                requireActivity().runOnUiThread {
                    // Exceptions are swallowed, so a tick that finds the player or view gone does
                    // nothing.
                    try {
                        if (mediaPlayer!!.isPlaying) {
                            //修改view的内容和ui交互的内容
                            val p = mediaPlayer!!.currentPosition
                            view!!.findViewById<SeekBar>(R.id.seek_bar).progress = p
                            view!!.findViewById<TextView>(R.id.tv_time).text =
                                Html.fromHtml(
                                    "<font color='#008AFF'>" + time(p) + "</font>" + " / " + time(
                                        mediaPlayer!!.duration
                                    )
                                )
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }, 1000, 500)
    }

    fun cancelTask() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    /**
     * Converts milliseconds to mm:ss with integer division and zero padding. For example, 125000
     * gives s=125, ss=5, mm=2 and returns "02:05"; minutes are not capped, so 3700000 gives
     * "61:40".
     */
    fun time(time: Int): String {
        val s = time / 1000
        val ss = s % 60
        val mm = s / 60
        return (if (mm < 10) "0$mm" else "$mm") + ":" + (if (ss < 10) "0$ss" else "$ss")
    }

    /**
     * Returns at once once the player is prepared. Otherwise it builds a fresh player and requests
     * the resource URL; the callback sets the source only if that same player is still current, so
     * a reply that arrives after initPlayer has run again is ignored.
     */
    fun getResourceInfo(key: String) {
        if (isPrepared) {
            return
        }
        initPlayer()
        val player = mediaPlayer
        // prepareAsync returns immediately; isPrepared becomes true only in the prepared listener,
        // and playback still needs another startOrPause.
        presenter.getResourceInfo(key, "3", {
            //异步准备
            if (player != null && player === mediaPlayer) {
                player.setDataSource(it.url)
                player.prepareAsync()
                ReplayFloatingBridgeHolder.bridge?.setMute(true)
            }
        })
    }

    private var isPrepared = false
    private var isPlaying = false
    var mediaPlayer: MediaPlayer? = null

    //初始化播放器
    fun initPlayer() {
        if (null == mediaPlayer) {
            mediaPlayer = MediaPlayer()
        } else {
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer!!.setLooping(false)
        mediaPlayer!!.setOnCompletionListener { completeMusic() }

        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener. stopMusic clears isPrepared so that the next tap reloads the audio.
        mediaPlayer!!.setOnErrorListener { mp, what, extra ->
            stopMusic()
            true
        }
        // Sets isPrepared and sizes the seek bar to the duration in milliseconds, which lets
        // progress, seekTo and currentPosition share one scale; UI errors here are swallowed.
        mediaPlayer!!.setOnPreparedListener(MediaPlayer.OnPreparedListener { mp ->
            try {
                isPrepared = true
                view!!.findViewById<TextView>(R.id.tv_time).text =
                    Html.fromHtml(
                        "<font color='#008AFF'>" + "00:00" + "</font>" + " / " + time(
                            mp.duration
                        )
                    )
                view!!.findViewById<SeekBar>(R.id.seek_bar).progress = 0
                view!!.findViewById<SeekBar>(R.id.seek_bar).secondaryProgress = 0
                view!!.findViewById<SeekBar>(R.id.seek_bar).max = mp.duration
            } catch (e: Exception) {
            }
        })
    }

    //暂停播放
    fun pauseMusic() {
        cancelTask()
        view!!.findViewById<CheckBox>(R.id.chb_audio).isChecked = false
        if (mediaPlayer == null) return
        if (mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
        }
    }

    //关闭音乐
    fun stopMusic() {
        try {
            isPrepared = false
            cancelTask()
            view!!.findViewById<CheckBox>(R.id.chb_audio).isChecked = false
            mediaPlayer?.stop()
            mediaPlayer?.reset()
        } catch (e: Exception) {
        }
    }

    //播放完毕
    fun completeMusic() {
        cancelTask()
        view!!.findViewById<CheckBox>(R.id.chb_audio).isChecked = false
        mediaPlayer?.seekTo(0)
        mediaPlayer?.pause()
    }

    /**
     * Releases the player together with the view, because its listeners and the timer write to
     * views that no longer exist after this point.
     */
    override fun onDestroyView() {
        pauseMusic()
        mediaPlayer?.release()
        mediaPlayer = null
        isPrepared = false
        super.onDestroyView()
    }

    fun getCollection(): String {
        return isCollected
    }

    fun setCollection(isCollected: String) {
        this.isCollected = isCollected
    }

    /**
     * height starts as the activity height minus 140dp and is replaced by the measured view height
     * after layout; it sets the lower limit for dragging the handle.
     */
    private var height = 0
    private var startY = 0f
    override fun configView(v: View?) {
        super.configView(v)
        height = DeviceUtil.getFullActivityHeight(requireActivity())
            .minus(DeviceUtil.dp2px(requireActivity(), 140f).toInt())
        v?.post {
            height = v.measuredHeight
        }


        // The title always reads 1/1, because the fragment shows a single question.
        requireView().findViewById<TextView>(R.id.tv_title).text =
            Html.fromHtml("主观题 <font color='#008aff'><big>1</big></font>/1")
        val vBottom = requireView().findViewById<ConstraintLayout>(R.id.v_bottom)
        // Only "3" and "2" change the bottom bar; any other flag leaves its visibility as set in
        // the layout.
        when (stateFlag) {
            "3" -> {
                vBottom.visibility = View.VISIBLE
            }

            "2" -> {
                vBottom.visibility = View.GONE
            }
        }

        // The WebView is made transparent so that the theme background set on nsv shows through
        // it.
        view!!.findViewById<WebView>(R.id.web_view).setBackgroundColor(Color.TRANSPARENT)
        changeThemeSize()
    }

    /**
     * Wraps the stem HTML in a full page with a viewport that blocks zooming and images fitted to
     * the width. color is a hex value without '#', which the style prepends.
     */
    fun format(data: String, color: String): String {
        return "<!doctype html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />\n" +
                "<style>\n" +
                "*{margin:5; padding:25;font-size:13px;color:#" + color + ";" + "}\n" +
                "img { width: 100%; }\n" +
                "</style>\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" + data +
                "</body>\n" +
                "</html>"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only requestCode 999 with RESULT_OK marks the question as owned with "1" and switches it
        // to manual marking.
        if (999 == requestCode && Activity.RESULT_OK == resultCode) {
            itemData?.questionInfo?.own = "1"
            chooseRengong()
        }
    }

    override fun onDestroy() {
        // The cached item is cleared only when the activity is not being recreated, so a rotation
        // can still restore the question in initData.
        if (activity?.isChangingConfigurations != true) {
            MmkvUtils.getInstance().set_common("TikuPiGaiTranslateAndWritingFragment" + key, "")
        }
        super.onDestroy()
    }

    /**
     * Reads the score and then clears it, so each stored score is returned once; a second call
     * without a new write will not return the same value.
     */
    fun getScore(): String {
        val score = MmkvUtils.getInstance().get_common("score" + key)
        MmkvUtils.getInstance().set_common("score" + key, "")
        return "" + score
    }

    //由系统批改变为人工批改
    fun chooseRengong() {
        MmkvUtils.getInstance()
            .set_common(
                "TikuPiGaiTranslateAndWritingFragment" + key,
                GsonBuilder().disableHtmlEscaping().create().toJson(itemData)
            )
        EventBus.getDefault().post(EventMsg2("人工批改" + key, ""))
    }

    /**
     * The isRegistered check avoids registering twice, since EventBus rejects a duplicate
     * registration of the same subscriber.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handles plain string events on the posting thread; "跟新TiKuTheme" reapplies colours and
     * "跟新TiKuSize" reapplies text zoom, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        } else if (msg == "跟新TiKuSize") {
            changeThemeSize()
        }
    }

    /**
     * Uses the stored ThemeColor (default 1) to set backgrounds, icons and text colours, and
     * reloads the stem HTML in matching text colours; any value other than 1, 2 or 3 changes
     * nothing.
     */
    private fun changeTheme() {
        val nsv = requireView().findViewById<View>(R.id.nsv)
        val ctlAudio = requireView().findViewById<ConstraintLayout>(R.id.ctl_audio)
        val seekBar = requireView().findViewById<SeekBar>(R.id.seek_bar)
        val tvTime = requireView().findViewById<TextView>(R.id.tv_time)
        val line1 = requireView().findViewById<View>(R.id.line1)
        val tvBiJi = requireView().findViewById<TextView>(R.id.tv_biji)
        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            1 -> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
                view!!.findViewById<ImageView>(R.id.img_touch).setImageResource(R.mipmap.img_touch)
                view!!.findViewById<WebView>(R.id.web_view).loadDataWithBaseURL(
                    null,
                    format(itemData?.questionInfo?.stem ?: "", "222222"),
                    "text/html",
                    "utf-8",
                    null
                )
                ctlAudio.setBackgroundResource(R.drawable.shape_25_f5f5f9_fff)
                seekBar.progressDrawable =
                    ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress)
                tvTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                line1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_e6e6e6))
                tvBiJi.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.shape_22_e6_ff)
                tvBiJi.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.biji, 0, 0, 0)
                tvBiJi.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
            }

            2 -> {
                nsv.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_c5dac0
                    )
                )
                view!!.findViewById<ImageView>(R.id.img_touch).setImageResource(R.mipmap.img_touch2)
                view!!.findViewById<WebView>(R.id.web_view).loadDataWithBaseURL(
                    null,
                    format(itemData?.questionInfo?.stem ?: "", "222222"),
                    "text/html",
                    "utf-8",
                    null
                )
                ctlAudio.setBackgroundResource(R.drawable.shape_25_f5f5f9_fff)
                seekBar.progressDrawable =
                    ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress)
                tvTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                line1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bdd6bb))
                tvBiJi.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.shape_22_bd)
                tvBiJi.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.biji, 0, 0, 0)
                tvBiJi.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
            }

            3 -> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_0c0e13))
                view!!.findViewById<ImageView>(R.id.img_touch).setImageResource(R.mipmap.img_touch3)
                view!!.findViewById<WebView>(R.id.web_view).loadDataWithBaseURL(
                    null,
                    format(itemData?.questionInfo?.stem ?: "", "6D6E71"),
                    "text/html",
                    "utf-8",
                    null
                )
                ctlAudio.setBackgroundResource(R.drawable.shape_25_6d6e71_16171a)
                seekBar.progressDrawable =
                    ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress_1)
                tvTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
                line1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_0c0e13))
                tvBiJi.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.shape_22_bd_1)
                tvBiJi.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.biji_1, 0, 0, 0)
                tvBiJi.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
            }
        }
    }

    /**
     * Text zoom percentages for the WebView, indexed by ThemeSize minus 1, so ThemeSize is
     * expected to be 1, 2 or 3.
     */
    private val textSize = mutableListOf(100, 115, 131)

    private fun changeThemeSize() {
        val i = SPUtils.getInstance().getInt("ThemeSize", 1)
        // ThemeSize defaults to 1, which gives textZoom 100; ThemeSize 3 gives 131.
        requireView().findViewById<WebView>(R.id.web_view).settings.textZoom = textSize[i - 1]
    }
}
