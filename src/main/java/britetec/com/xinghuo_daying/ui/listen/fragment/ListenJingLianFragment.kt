/*
 * Runs one listening exercise: it reads an ExerciseFrameItem and a type code from the arguments,
 * builds one radio button and one ListenJingLianItemFragment per sub-question, and keeps the radio
 * group and the ViewPager in step. Audio goes through a single mediaPlayer, guarded by isPrepared.
 * The first startOrPause asks the presenter for the audio URL and prepares the player; once
 * prepared, later calls toggle play and pause. While playing, a Timer refreshes the seek bar and
 * the time label. The transcript is loaded into lrcStr and pushed into whichever child page is
 * selected.
 */
package britetec.com.xinghuo_daying.ui.listen.fragment

import android.annotation.TargetApi
import android.graphics.Color
import android.graphics.Typeface
import android.media.AudioManager
import android.os.Build
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.MatcherBean
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.google.gson.GsonBuilder
import java.io.BufferedReader
import java.io.IOException
import java.io.StringReader
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.fragment_listen_jinglian.*
import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.LifeV4Fragment
import britetec.com.xinghuo_daying2.ui.dialog.SpeedDialog
import britetec.com.xinghuo_daying2.ui.ebook.EBookListenExerciseActivity
import com.pelvivel.appcommon.jiekou.EBookPresenter
import britetec.com.xinghuo_daying2.ui.exercise.adapter.ExercisePagerAdapter
import britetec.com.xinghuo_daying.utlis.DeviceUtil
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer
import tv.danmaku.ijk.media.player.AbstractMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * Layout views are reached through synthetic properties, so every method that touches a view needs
 * the fragment's view to exist.
 */
class ListenJingLianFragment : LifeV4Fragment<EBookPresenter>() {


    /**
     * Argument keys: TYPE holds the exercise type code and ITEM holds the serialized exercise.
     */
    companion object {
        private const val ITEM = "ExerciseFrameItem"
        private const val TYPE = "TYPE"

        @JvmStatic
        fun newInstance(type: String, param: ExerciseFrameItem) =
            ListenJingLianFragment().apply {
                arguments = Bundle().apply {
                    putString(TYPE, type)
                    putSerializable(ITEM, param)
                }
            }
    }

    /**
     * Null when the arguments are missing or hold another type; initData then builds nothing, and
     * startOrPause neither plays nor fetches.
     */
    val itemData by lazy { arguments?.getSerializable(ITEM) as? ExerciseFrameItem }

    /**
     * Falls back to "1" when no type was passed. Types "4", "5" and "7" show the title, "1" and
     * "4" show the stem, and "1", "3", "4" and "7" load a transcript.
     */
    private val type by lazy { arguments?.getString(TYPE) ?: "1" }

    /**
     * Created by initPlayer as IjkExo2MediaPlayer on API N and above, otherwise as IjkMediaPlayer;
     * setAudioSpeed casts by the same API test.
     */
    internal var mediaPlayer: AbstractMediaPlayer? = null
    private var mediaPlayer1: IjkExo2MediaPlayer? = null
    private var mediaPlayer2: IjkMediaPlayer? = null

    /**
     * HTML transcript handed to child pages; it stays empty until setLrc or getLrcData fills it.
     */
    var lrcStr = ""

    private val fragmentList by lazy { arrayListOf<Fragment>() }
    var qIndex = 0
    /**
     * Index of the selected page, set by onPageSelected and goNext and read by goNext and the
     * delayed transcript push.
     */
    var answerIndex = 0

    /**
     * Only seekTo uses this, to remember whether to resume after seeking.
     */
    private var isPlaying: Boolean = false
    /**
     * Set true only by the prepared callback and reset by stopMusic and onDestroy; it gates play,
     * pause and seek, and whether startOrPause fetches the audio again.
     */
    private var isPrepared: Boolean = false
    private var timer: Timer? = null
    private var isfirst: Boolean = false


    override fun getPresenter(): EBookPresenter {
        return EBookPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_listen_jinglian
    }

    override fun configView(view: View?) {
        super.configView(view)
        // Placeholder label shown until the prepared callback knows the duration.
        tv_time.text = Html.fromHtml("<font color='#008AFF'>--:--</font> / --:--")
    }

    override fun initData() {
        super.initData()
        // Clearing stops a repeated initData from adding pages on top of the old ones.
        fragmentList.clear()
        // HTML escaping is off so the markup in question text survives the JSON round trip below
        // unchanged.
        val gson = GsonBuilder().disableHtmlEscaping().create()
        itemData?.let { question ->
            tv_title.visibility = if (("4" == type) || ("5" == type) || ("7" == type)) View.VISIBLE else View.GONE
            question.questionInfo?.materialTitle?.let { title ->
                tv_title.text = title
            }
            val width = DeviceUtil.dp2px(requireContext(), 70f).toInt()
            val params = RadioGroup.LayoutParams(width, RadioGroup.LayoutParams.MATCH_PARENT)
            tv_content.visibility = if (("1" == type) || ("4" == type)) View.VISIBLE else View.GONE
            when (type) {
                "1" -> tv_content.text = Html.fromHtml(question.questionInfo?.stem)
                "4" -> question.questionInfo?.stem?.let { stem -> configViewRead(stem) }
            }
            // Items arrive untyped; each one is turned into a QuestionInfo by serializing it to
            // JSON and parsing that back.
            val list = question.questionInfo?.item as? ArrayList<*>
            var isChecked = true
            list?.forEach {
                val info = gson.fromJson(gson.toJson(it), QuestionInfo::class.java)
                // Each sub-question takes the parent's preAuditoryPrediction, or an empty string
                // when the parent has none.
                info.preAuditoryPrediction = question.questionInfo?.preAuditoryPrediction ?: ""
                val rb = RadioButton(requireContext())
                rb.layoutParams = params
                rb.textSize = 17f
                rb.text = "第${info.sort}题"
                rb.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.color_008aff_c4cbde))
                rb.typeface = Typeface.DEFAULT_BOLD
                rb.gravity = Gravity.CENTER
                rb.background = null
                rb.setButtonDrawable(null)
                rg_qes.addView(rb)
                fragmentList.add(ListenJingLianItemFragment.newInstance(type, info))
                // Only the first button is checked, so the first page starts selected.
                if (isChecked) {
                    rb.isChecked = true
                    isChecked = false
                }
            }
            // Keeps up to 10 pages on each side alive, so child fragments stay added and
            // setFragmentLrc can reach them.
            vp_exercise.offscreenPageLimit = 10
            vp_exercise.adapter = ExercisePagerAdapter(childFragmentManager, fragmentList)
            //获取听力原文
            setLrc(question)
        }
        // On first load nothing is prepared, so this requests the audio URL; playback waits for a
        // tap.
        startOrPause()
    }

    override fun handleEvent() {
        super.handleEvent()
        // Maps the checked button to its child index to select the page, then sets every label to
        // 15sp and the chosen one to 17sp. An id of -1 means the group was cleared.
        rg_qes.setOnCheckedChangeListener { radioGroup, i ->
            if (i == -1) return@setOnCheckedChangeListener
            vp_exercise.currentItem = radioGroup.indexOfChild(radioGroup.findViewById(i))
            for (index in 0 until radioGroup.childCount) {
                (radioGroup.getChildAt(index) as RadioButton).textSize = 15f
            }
            (radioGroup.findViewById<RadioButton>(i)).textSize = 17f
        }
        vp_exercise.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Keeps the radio group in step with swipes, checking a button only when it is not
            // checked already. It also pushes the transcript to the new page and asks the activity
            // to refresh its title.
            override fun onPageSelected(p0: Int) {
                answerIndex = p0
                (rg_qes.getChildAt(p0) as RadioButton).let { rb ->
                    if (!rb.isChecked) {
                        rb.isChecked = true
                    }
                }
                setFragmentLrc(p0)
                if (mActivity is EBookListenExerciseActivity) {
                    (mActivity as EBookListenExerciseActivity).initTitle()
                }
            }
        })

        chb_audio.setOnClickListener {
            startOrPause()
        }

        seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar, p1: Int, p2: Boolean) {
                // Only user drags seek; progress set by the timer has fromUser false and is
                // ignored.
                if (p2) {
                    seekTo(p1)
                }
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {

            }

            override fun onStopTrackingTouch(p0: SeekBar?) {


            }

        })

        img_speed.setOnClickListener { showSpeed(it) }
    }

    private val mActivity: FragmentActivity by lazy { requireActivity() }

    private val speedDialog by lazy {
        SpeedDialog(requireContext()) { speed ->
            setAudioSpeed(speed)
        }
    }

    /**
     * Below API M the speed dialog never opens and a toast is shown instead.
     */
    private fun showSpeed(v: View) {
        if (Build.VERSION.SDK_INT >= VERSION_CODES.M) {
            speedDialog.show()
        } else {
            mToast("手机版本不支持倍速播放")
        }
    }

    @TargetApi(VERSION_CODES.M)
    internal fun setAudioSpeed(speed: Float) {
        // The player must already exist and match this API split, because both casts depend on it.
        // The icon then follows the speed: 1.5f shows icon_speed_15, and any speed not listed
        // falls back to the 1.0 icon.
        if (Build.VERSION.SDK_INT >= VERSION_CODES.N) {
            val mp = mediaPlayer as IjkExo2MediaPlayer
            mp.setSpeed(speed, 1f)
        } else {
            val mp = mediaPlayer as IjkMediaPlayer
            mp.setSpeed(speed)
        }
        img_speed.setImageResource(
            if (speed == 0.5f) R.mipmap.icon_speed_05 else
                if (speed == 0.8f) R.mipmap.icon_speed_08 else
                    if (speed == 1.0f) R.mipmap.icon_speed_10 else
                        if (speed == 1.2f) R.mipmap.icon_speed_12 else
                            if (speed == 1.5f) R.mipmap.icon_speed_15 else
                                if (speed == 1.8f) R.mipmap.icon_speed_18 else
                                    if (speed == 2.0f) R.mipmap.icon_speed_20 else R.mipmap.icon_speed_10
        )
    }

    /**
     * Used for type "4": paragraph tags are dropped, and if the stem has any non-empty <h>…</h>
     * marks they become tappable highlights.
     */
    private fun configViewRead(mStem: String) {
        tv_content.visibility = View.VISIBLE
        tv_content.textSize = 15f
        tv_content.typeface = Typeface.DEFAULT

        val stem = mStem.replace("<p>", "").replace("</p>", "")
        val matchers = regex(stem)
        if (matchers.isNotEmpty()) {
            refreshSpan(matchers)
        }
    }

    /**
     * Each bean's startIndex is its place in parentStr, the stem with all h tags removed. temp
     * unwraps marks one by one, so earlier marks no longer shift later ones. Example:
     * "a<h>bc</h>d<h>ef</h>" gives parentStr "abcdef". The first mark is found at 1, temp becomes
     * "abcd<h>ef</h>", and the second mark is found at 4.
     */
    private fun regex(stem: String): List<MatcherBean> {
        val matchStrList = arrayListOf<String>()
        val pattern = Pattern.compile("<h>.*?</h>")
        val matcher = pattern.matcher(stem)
        while (matcher.find()) {
            matcher.group().let {
                if (it.replace("<h>", "").replace("</h>", "").isNotEmpty()) {
                    matchStrList.add(it)
                }
            }
        }
        val parentStr = stem.replace("<h>", "").replace("</h>", "")
        val matchers = arrayListOf<MatcherBean>()
        // Empty marks are taken out first, since they produce no bean and would otherwise shift
        // the indexes.
        var temp = stem.replace("<h></h>", "")
        matchStrList.forEach {
            val patternStr = it.replace("<h>", "").replace("</h>", "")
            val bean = MatcherBean()
            bean.parentStr = parentStr
            bean.patternStr = patternStr
            bean.startIndex = temp.indexOf(it)
            matchers.add(bean)
            temp = temp.replaceFirst(it, patternStr)
        }
        return matchers
    }

    /**
     * Rebuilds the whole text from parentStr each time, so matchers must not be empty. A tapped
     * bean gets a green foreground. An untapped one gets a click span with a light blue foreground
     * and background, and tapping it sets isClick and redraws. A bean whose range falls outside
     * the text throws, and it is skipped.
     */
    internal fun refreshSpan(matchers: List<MatcherBean>) {
        val stem = SpannableStringBuilder()
        stem.append(matchers[0].parentStr)
        matchers.forEach { bean ->
            try {
                if (bean.isClick) {
                    val span = ForegroundColorSpan(Color.parseColor("#62CA00"))
                    stem.setSpan(span, bean.startIndex, bean.startIndex + (bean.patternStr?.length ?: 0), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                } else {
                    val clickSpan = object : ClickableSpan() {
                        override fun onClick(view: View) {
                            bean.isClick = true
                            refreshSpan(matchers)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                        }
                    }
                    stem.setSpan(clickSpan, bean.startIndex, bean.startIndex + (bean.patternStr?.length ?: 0), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    val span = ForegroundColorSpan(Color.parseColor("#D6ECFF"))
                    stem.setSpan(span, bean.startIndex, bean.startIndex + (bean.patternStr?.length ?: 0), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    val mSpan = BackgroundColorSpan(Color.parseColor("#D6ECFF"))
                    stem.setSpan(mSpan, bean.startIndex, bean.startIndex + (bean.patternStr?.length ?: 0), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Exception) {
            }
        }
        tv_content.text = stem
        // Without LinkMovementMethod the ClickableSpans would never receive taps.
        tv_content.movementMethod = LinkMovementMethod.getInstance()
    }

    fun scrollPos(pos: Int) {
        vp_exercise.currentItem = pos
    }

    /**
     * The position must be a valid page index. A page that is not yet added gets no transcript,
     * and nothing retries it later.
     */
    fun setFragmentLrc(position: Int) {
        fragmentList[position].let { fragment ->
            if (fragment is ListenJingLianItemFragment && fragment.isAdded) {
                fragment.setLrc(lrcStr)
            }
        }
    }

    /**
     * An existing player is stopped, reset and released before a new one is made, so at most one
     * player is alive. Completion rewinds through completeMusic. An error calls stopMusic and
     * returns true, marking it handled. The prepared callback sets the duration label and a seek
     * bar range in milliseconds.
     */
    fun initPlayer() {
        if (mediaPlayer == null) {
            if (Build.VERSION.SDK_INT >= VERSION_CODES.N) {
                mediaPlayer = IjkExo2MediaPlayer(requireContext())
            } else {
                mediaPlayer = IjkMediaPlayer()
            }
        } else {
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
            if (Build.VERSION.SDK_INT >= VERSION_CODES.N) {
                mediaPlayer = IjkExo2MediaPlayer(requireContext())
            } else {
                mediaPlayer = IjkMediaPlayer()
            }
        }
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer!!.isLooping = false
        mediaPlayer!!.setOnCompletionListener { completeMusic() }
        mediaPlayer!!.setOnErrorListener { iMediaPlayer, i, i2 ->
            stopMusic()
            true
        }
        mediaPlayer!!.setOnPreparedListener { iMediaPlayer ->
            try {
                // 准备好了，初始化时长和进度条
                isPrepared = true
                tv_time.text = Html.fromHtml("<font color='#008AFF'>00:00</font> / " + time(iMediaPlayer.duration))
                seek_bar.progress = 0
                seek_bar.secondaryProgress = 0
                seek_bar.max = iMediaPlayer.duration.toInt()
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Cancelling first keeps a single timer. It is a daemon timer whose first tick comes after
     * 1000 ms and then every 500 ms, and each tick moves to the UI thread because it writes views.
     * Errors inside a tick are swallowed.
     */
    private fun initTask() {
        cancelTask()
        timer = Timer(true)
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                requireActivity().runOnUiThread {
                    try {
                        if (mediaPlayer!!.isPlaying) {
                            val currentPosition = mediaPlayer!!.currentPosition
                            seek_bar.progress = currentPosition.toInt()
                            tv_time.text = Html.fromHtml("<font color='#008AFF'>${time(currentPosition)}</font> / " + time(mediaPlayer!!.duration))
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        }, 1000, 500)
    }

    /**
     * 取消定时器
     */
    fun cancelTask() {
        // Safe to call repeatedly; with no timer it does nothing.
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    /**
     * 毫秒转换为分钟
     *
     * @param time 毫秒
     * @return mm:ss
     */
    private fun time(time: Long): String {
        // hour holds whole minutes and mi the remaining seconds. Example: 125000 ms gives 125
        // seconds, so hour 2 and mi 5, giving "02:05". Minutes have no upper cap, so 6000000 ms
        // gives "100:00".
        var second: Long = time / 1000
        val mi = (second % 60)
        val hour = (second / 60)
        var sh = hour.toString() + ""
        if (hour < 10) sh = "0$hour"
        var sm = mi.toString() + ""
        if (mi < 10) sm = "0$mi"
        return "$sh:$sm"
    }

    /**
     * 毫秒转换为分钟
     *
     * @param time 毫秒
     * @return mm:ss
     */
    private fun time(time: Int): String {
        // Same arithmetic as the Long overload, for the Int positions passed by the seek bar.
        var second: Int = time / 1000
        val mi = (second % 60)
        val hour = (second / 60)
        var sh = hour.toString() + ""
        if (hour < 10) sh = "0$hour"
        var sm = mi.toString() + ""
        if (mi < 10) sm = "0$mi"
        return "$sh:$sm"
    }

    /**
     * 从网络获取播放链接
     */
    fun getResourceInfo(key: String) {
        // Does nothing once prepared. It recreates the player and captures it. The callback
        // applies the URL only if that player is still current, so a late reply after a newer
        // initPlayer or after onDestroy is dropped.
        if (!isPrepared) {
            initPlayer()
            val player = mediaPlayer
            getPresenter().getResourceInfo(key, "3") { data ->
                if (player === mediaPlayer) {
                    player!!.dataSource = data.url
                    player.prepareAsync()
                }
            }
        }
    }

    /**
     * Needs a prepared player; a call while already playing does nothing.
     */
    fun startMusic() {
        if (isPrepared && mediaPlayer != null) {
            if (!mediaPlayer!!.isPlaying) {
                chb_audio.isChecked = true
                mediaPlayer!!.start()
                initTask()
            }
        }
    }

    /**
     * Updates the label at once. If playing, it pauses, seeks and resumes; otherwise it seeks and
     * stays paused.
     */
    fun seekTo(time: Int) {
        if (isPrepared && mediaPlayer != null) {
            tv_time.text = Html.fromHtml("<font color='#008AFF'>${time(time)}</font> / " + time(mediaPlayer!!.duration))
            isPlaying = mediaPlayer!!.isPlaying
            if (isPlaying) {
                mediaPlayer!!.pause()
            }
            mediaPlayer!!.seekTo(time.toLong())
            if (isPlaying) {
                mediaPlayer!!.start()
            } else {
                mediaPlayer!!.pause()
            }
        }
    }

    /**
     * Three cases in order: prepared and idle starts playback and the timer, prepared and playing
     * pauses, and not prepared starts fetching the audio.
     */
    fun startOrPause() {
        if (isPrepared && mediaPlayer != null) {
            if (!mediaPlayer!!.isPlaying) {
                initTask()
                chb_audio.isChecked = true
                mediaPlayer!!.start()
                return
            }
        }
        if (isPrepared && mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                cancelTask()
                chb_audio.isChecked = false
                mediaPlayer!!.pause()
                return
            }
        }
        if (!isPrepared && itemData != null && itemData!!.questionInfo != null) {
            // A missing resourceKey is sent as an empty string.
            getResourceInfo(itemData!!.questionInfo!!.resourceKey ?: "")
        }
    }

    fun pauseMusic() {
        cancelTask()
        chb_audio.isChecked = false
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
        }
    }

    /**
     * Clearing isPrepared makes the next startOrPause fetch and prepare again, because reset
     * leaves the player with no data source. Exceptions here are swallowed.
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
     * 音频完成之后一定要恢复的 一定要
     */
    fun completeMusic() {
        // Rewinds to 0 and pauses while keeping isPrepared, so the next tap plays from the start
        // without fetching again.
        cancelTask()
        chb_audio.isChecked = false
        if (mediaPlayer != null) {
            mediaPlayer!!.seekTo(0)
            mediaPlayer!!.pause()
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen always pauses playback and stops the timer.
        pauseMusic()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is stopped before the player is released, so no tick reads the player after
        // that.
        cancelTask()
        isPrepared = false
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun setLrc(question: ExerciseFrameItem) {
        when (type) {
            "1", "3" -> getLrcData(question.questionInfo?.lrcUrl ?: "")
            "4", "7" -> {
                lrcStr = question.questionInfo?.listeningText?.replace("<*>", "<font color='#62CA00'>")?.replace("</*>", "</font>") ?: ""
                Handler().postDelayed({ setFragmentLrc(answerIndex) }, 800)
            }
        }
    }

    /**
     * 从网络获取听力原文
     */
    private fun getLrcData(url: String) {
        // An empty URL loads nothing, and lrcStr stays as it was.
        if (url.isNotEmpty()) {
            getPresenter().lrc(url) { lrc ->
                lrcStr = getLrcStr(lrc ?: "")
                Handler().postDelayed({ setFragmentLrc(answerIndex) }, 800)
            }
        }
    }

    private fun getLrcStr(data: String): String {
        val builder = StringBuilder()
        if (TextUtils.isEmpty(data)) {
            Log.e(tag, " lrcFile do not exist")
            return ""
        }
        val reader = StringReader(data)
        val lrcBufferReader = BufferedReader(reader)
        var lrcRowDada: String?
        try {
            do {
                lrcRowDada = lrcBufferReader.readLine()
                if (lrcRowDada != null) {
                    if (lrcRowDada.trim { it <= ' ' }.isNotEmpty()) {
                        builder.append(parse("$lrcRowDada<br>"))
                    }
                }
            } while (lrcRowDada != null)
        } catch (e: Exception) {
            return ""
        } finally {
            try {
                lrcBufferReader.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            reader.close()
        }
        return builder.toString().replace("<*>", "<font color='#62CA00'>").replace("</*>", "</font>")
    }

    /**
     * 去掉每一行歌词开头的时间标签，只保留歌词内容
     *
     * @param lrcRowDada 每一行的内容 如：[03:37.05]昨天再见
     * @return 歌词内容，解析失败时为空字符串
     */
    private fun parse(lrcRowDada: String): String {
        return try {
            // Every leading time tag is cut. Example: "[03:37.05][03:40.00]昨天再见" becomes "昨天再见".
            // A line with no leading tag is kept whole.
            lrcRowDada.replaceFirst(Regex("""^(\[[^\]]*\])+"""), "")
        } catch (e: Exception) {
            ""
        }
    }

    fun goNext() {
        // On the last page the activity moves on. Otherwise answerIndex goes up by one, which
        // relies on onPageSelected having kept it equal to the current page.
        if (vp_exercise.currentItem == fragmentList.size - 1) {
            if (mActivity is EBookListenExerciseActivity) {
                (mActivity as EBookListenExerciseActivity).goNext()
            }
        } else {
            answerIndex += 1
            vp_exercise.currentItem = answerIndex
        }
    }
}
