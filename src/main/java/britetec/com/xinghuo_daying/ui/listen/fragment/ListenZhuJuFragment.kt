/*
 * Shows one audio resource as a swipeable pager with one page per sentence, and drives playback
 * through a bound SentenceService. initData picks the resource at the argument position from a
 * JSON list stored in MmkvUtils and binds the service. onServiceConnected then hands that resource
 * to the service. AudioCallBack events arriving through EventBus load the sentence detail, rebuild
 * the pages, record listen counts and move the pager to follow playback. The isTouchVp flag
 * decides the direction of control: after a user drag, page changes move the service, and
 * otherwise service callbacks move the pager. EventBus registration happens in configView, and
 * onDestroy undoes it together with the service binding.
 */
package britetec.com.xinghuo_daying.ui.listen.fragment

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.LrcData
import com.example.libxhnet.oldapi.bean.LrcDetail
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.AudioCallBack
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.service.SentenceService
import britetec.com.xinghuo_daying.ui.dialog.SentenceListDialog
import britetec.com.xinghuo_daying.ui.dialog.SentenceSettingDialog
import britetec.com.xinghuo_daying.ui.main.PagerV4Adapter
import britetec.com.xinghuo_daying.ui.netLesson.myLesson.NetLessonsPresenter
import britetec.com.xinghuo_daying.utlis.DeviceUtil

/**
 * 听力带句子碎片
 */
class ListenZhuJuFragment : LifeV4Fragment<NetLessonsPresenter>(), ServiceConnection {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_listen_zhuju
    }

    /**
     * Falls back to "8" when the argument is missing; the lazy read happens only after newInstance
     * has set the arguments.
     */
    private val sourceType by lazy { requireArguments().getString(SOURCE_TYPE) ?: "8" }
    private val position by lazy { requireArguments().getInt(POSITION, 0) }
    /**
     * Holds one page per row of lrcData.list, in the same order as the pager positions, and is
     * rebuilt on TYPE_SENTENCE_INFO; the helpers below index it directly, so positions must lie
     * within its size.
     */
    private val sentenceFragments by lazy { mutableListOf<Fragment>() }
    private var audioData: BookRes = BookRes()
    var lrcData: LrcData? = null
    override fun getPresenter() = NetLessonsPresenter(this)
    var service: SentenceService? = null
    /**
     * The page selected last, so onPageSelected can reset that page's icon before moving on.
     */
    private var currentPos: Int = 0
    /**
     * Set by a drag and cleared 1 s after scrolling goes idle; while it is true, page selections
     * move the service instead of service callbacks moving the pager.
     */
    private var isTouchVp = false
    private val touchHandler = Handler()
    private val resetTouchVp = Runnable { isTouchVp = false }
    private val settingDialog by lazy {
        SentenceSettingDialog(requireContext()) { speed, loop, times, voice, wifi ->
            view!!.findViewById<ImageView>(R.id.img_setting).isSelected = !(speed == 1f && loop == 0 && times == 1 && !voice && wifi)
            service?.setSetting(speed, loop, times, voice, wifi)
        }
    }

    private val sentenceDialog by lazy {
        SentenceListDialog(requireContext()) {
            // A null lrcData or list gives index 0.
            val indexOf = lrcData?.list?.indexOf(it) ?: 0
            service?.setCurrentLrcPos(indexOf)
            // Setting the pager also fires onPageSelected, which then acts according to the
            // current isTouchVp.
            view!!.findViewById<ViewPager>(R.id.vp_content).currentItem = indexOf
            setSentencePlayState(indexOf, service?.isPlaying() == true)
        }
    }

    override fun configView(view: View) {
        super.configView(view)
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun handleEvent() {
        super.handleEvent()
        view!!.findViewById<ImageView>(R.id.img_setting).setOnClickListener {
            settingDialog.show()
        }
        view!!.findViewById<ImageView>(R.id.img_ch_en).setOnClickListener {
            // Flips the language toggle and applies it to the page now shown.
            view!!.findViewById<ImageView>(R.id.img_ch_en).isSelected = !view!!.findViewById<ImageView>(R.id.img_ch_en).isSelected
            showCh2En(view!!.findViewById<ViewPager>(R.id.vp_content).currentItem)
        }

        view!!.findViewById<ImageView>(R.id.img_list).setOnClickListener {
            sentenceDialog.show()
            // The flag passed is true when no sentence is marked (signNum is 0 or below).
            sentenceDialog.notifyDataSetChanged((lrcData?.signNum ?: 0) <= 0)
        }

        view!!.findViewById<ViewPager>(R.id.vp_content).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_SETTLING -> {

                    }
                    ViewPager.SCROLL_STATE_IDLE -> {
                        // Only a user drag schedules the reset, and the 1000 ms delay keeps the
                        // flag set while callbacks that follow the swipe arrive.
                        if (isTouchVp) {
                            touchHandler.postDelayed(resetTouchVp, 1000)
                        }
                    }
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        // A new drag cancels any pending reset, so the flag stays set across quick
                        // successive swipes.
                        touchHandler.removeCallbacks(resetTouchVp)
                        isTouchVp = true
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                if (sentenceDialog.isShowing) {
                    // Keeps the highlighted row in an open list dialog in step with the page.
                    lrcData?.list?.let { sentenceDialog.setPlayId(it[position].lrcDetailKey, position) }
                }
                // Clears the play icon of the page being left before currentPos moves.
                setSentenceState(currentPos, false)
                currentPos = position
                // For a user swipe, the service jumps to the sentence and play state is reapplied;
                // otherwise the service already moved the pager, so only the icon is updated.
                if (isTouchVp) {
                    service?.setCurrentLrcPos(position)
                    setSentencePlayState(position, service?.isPlaying() == true)
                } else {
                    setSentenceState(position, service?.isPlaying() == true)
                }
                showCh2En(position)
                // Reports completion when this is the last page.
                finishState(position, audioData.id)
            }
        })
        sentenceDialog.setOnDismissListener {
            // Hides the navigation bar again once a dialog closes.
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init()
        }
        settingDialog.setOnDismissListener {
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init()
        }
    }

    override fun initData() {
        super.initData()
        // Expects a JSON list of BookRes stored under "BookRes" that has an entry at position.
        val audios: String = MmkvUtils.getInstance().get_common("BookRes", "")
        val listType2 = object : TypeToken<List<BookRes?>?>() {}.type
        audioData = Gson().fromJson<List<BookRes>>(audios, listType2)[position]
        if (audioData != null) {
            // Binding leads to onServiceConnected, which passes audioData to the service.
            val intent = Intent(requireActivity(), SentenceService::class.java)
            requireActivity().bindService(intent, this, Context.BIND_AUTO_CREATE)
            EventBus.getDefault().post(EventMsg2("wifiLock", ""))
            view!!.findViewById<ViewPager>(R.id.vp_content).pageMargin = DeviceUtil.dp2px(requireContext(), 15f).toInt()
            // A limit of 1000 keeps nearly every sentence page attached while the user moves
            // through them.
            view!!.findViewById<ViewPager>(R.id.vp_content).offscreenPageLimit = 1000
        }
    }

    fun setAudioData(data: BookRes) {
        // The same id returns early, so no rebind happens.
        if (!(data.id == audioData.id))
            audioData = data
        else
            return
        if (service != null)
            // Drops the old binding before rebinding, so the new audioData reaches the service
            // through onServiceConnected.
            requireContext().unbindService(this)
        val intent = Intent(requireActivity(), SentenceService::class.java)
        requireActivity().bindService(intent, this, Context.BIND_AUTO_CREATE)
        EventBus.getDefault().post(EventMsg2("wifiLock", ""))
        view!!.findViewById<ViewPager>(R.id.vp_content).pageMargin = DeviceUtil.dp2px(requireContext(), 15f).toInt()
        view!!.findViewById<ViewPager>(R.id.vp_content).offscreenPageLimit = 1000
    }


    fun finishState(pos: Int, id: String) {
        // The last page satisfies pos + 1 == size; for example, with 12 pages, pos 11 matches, and
        // with no pages, pos 0 never matches.
        if (pos + 1 == sentenceFragments.size) {
            // Sends state "2" for the resource key and ignores the response.
            val hashMapOf = mutableMapOf("supportingResourceKey" to id, "state" to "2")
            presenter.getHomeNets3(hashMapOf) {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun callBacks(event: AudioCallBack) {
        // Events are ignored until the service is bound.
        if (service == null) return
        when (event.type) {
            AudioCallBack.TYPE_SENTENCE_START -> {
                val lrcRow = lrcData
                if (lrcRow != null) {
                    // Counts a listen for the page now shown: it bumps the local count and sends
                    // the new total.
                    val subscriptions = lrcRow.list[view!!.findViewById<ViewPager>(R.id.vp_content).currentItem]
                    subscriptions.listenNum += 1
                    val map = mutableMapOf<String, String>()
                    map["lrcKey"] = subscriptions.lrcKey ?: ""
                    map["lrcDetailKey"] = subscriptions.lrcDetailKey ?: ""
                    map["listenNum"] = "${subscriptions.listenNum}"
                    presenter.recordLrc(map) {}
                }
            }
            AudioCallBack.TYPE_SENTENCE_ERROR -> {
            }

            AudioCallBack.TYPE_SENTENCE_COMPLETE -> {
            }

            AudioCallBack.TYPE_SENTENCE_STATUS -> {
                // The event flag tells whether the current page shows playing.
                setSentenceState(view!!.findViewById<ViewPager>(R.id.vp_content).currentItem, event.flag)
            }
            AudioCallBack.TYPE_SENTENCE_CALLBACK -> {
                // Follows the service's sentence unless the user is swiping.
                if (!(view!!.findViewById<ViewPager>(R.id.vp_content).currentItem == event.position)) {
                    if (!isTouchVp)
                        view!!.findViewById<ViewPager>(R.id.vp_content).currentItem = event.position
                }
            }
            AudioCallBack.TYPE_SENTENCE_INFO -> {
                // With a key, fetches the detail, then resets currentPos, posts the mark count,
                // stamps each row with the key, builds the pages, hands the rows to the event,
                // sets the adapter, fills the dialog and checks completion at page 0.
                audioData?.let {
                    if (!it.lrcKey2.isNullOrEmpty()) {
                        presenter.getLrcDetail(it.lrcKey2) { data ->
                            lrcData = data
                            currentPos = 0
                            //更新点读个数
                            EventBus.getDefault().post(EventMsg2("signNum", "共标记${data.signNum}"))
                            sentenceFragments.clear()
                            for (i in data.list.indices) {
                                data.list[i].lrcKey = it.lrcKey2
                                sentenceFragments.add(ListenZhuJuItemFragment.newInstance(data.list[i]))
                            }
                            event.getLrc.invoke(data.list)
                            view!!.findViewById<ViewPager>(R.id.vp_content).adapter = PagerV4Adapter(
                                childFragmentManager,
                                sentenceFragments as ArrayList<Fragment>
                            )
                            sentenceDialog.setData(data.list, (lrcData?.signNum
                                    ?: 0) <= 0)
                            finishState(0, it.id)
                        }
                    } else {
                        // Without a key, an empty LrcData goes through the same steps, so the
                        // pager and dialog are reset.
                        val data = LrcData()
                        lrcData = data
                        EventBus.getDefault().post(EventMsg2("signNum", "共标记${data.signNum}"))
                        sentenceFragments.clear()
                        currentPos = 0
                        for (i in data.list.indices) {
                            data.list[i].lrcKey = it.lrcKey2
                            sentenceFragments.add(ListenZhuJuItemFragment.newInstance(data.list[i]))
                        }
                        event.getLrc.invoke(data.list)
                        view!!.findViewById<ViewPager>(R.id.vp_content).adapter = PagerV4Adapter(
                            childFragmentManager,
                            sentenceFragments as ArrayList<Fragment>
                        )
                        sentenceDialog.setData(data.list, (lrcData?.signNum
                                ?: 0) <= 0)
                        finishState(0, it.id)
                    }
                }
            }
            AudioCallBack.TYPE_SENTENCE_NET_ERROR -> {
            }

            AudioCallBack.TYPE_SENTENCE_DURATION -> {
                // Passes the reported duration to the list dialog.
                sentenceDialog.setDuration(event.time)
            }

            AudioCallBack.TYPE_SENTENCE_STOP -> {
            }
        }
    }

    /**
     * 更新点读次数
     */
    fun setSignNum(disNum: Int) {
        lrcData?.let {
            // disNum can be negative to lower the count.
            it.signNum += disNum
            //更新点读个数
            EventBus.getDefault().post(EventMsg2("signNum", "共标记${it.signNum}"))
        }
    }

    fun playCurrentPage(lrcRow: LrcDetail) {
        // Toggles: pauses if playing, otherwise plays from the row's start.
        if (service?.isPlaying() == true) {
            service?.allPause()
            setSentenceState(view!!.findViewById<ViewPager>(R.id.vp_content).currentItem, false)
        } else {
            seekToCurrentPage(lrcRow)
        }
    }

    fun pauseAudio() {
        if (service?.isPlaying() == true) {
            service?.allPause()
            setSentenceState(view!!.findViewById<ViewPager>(R.id.vp_content).currentItem, false)
        }
    }

    fun seekToCurrentPage(lrcRow: LrcDetail) {
        //播放
        service?.seekTo(lrcRow.startTime)
        service?.play()
    }

    fun setSentencePlayState(pos: Int, state: Boolean) {
        // Pauses first; the item page's setImgStateAndPlay then acts on state.
        service?.allPause()
        if (sentenceFragments[pos] is ListenZhuJuItemFragment)
            (sentenceFragments[pos] as ListenZhuJuItemFragment).setImgStateAndPlay(state)
    }


    fun setSentenceState(pos: Int, state: Boolean) {
        // Changes only the page icon, without touching the service.
        if (sentenceFragments[pos] is ListenZhuJuItemFragment)
            (sentenceFragments[pos] as ListenZhuJuItemFragment).setImgState(state)
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        when (service) {
            is SentenceService.MBinder -> {
                this.service = service.service
                // Hands over audioData, which was set before binding.
                if (null != audioData) this.service?.setData(audioData)
            }
        }
    }

    fun showCh2En(pos: Int) {
        // Skips the update before any sentences are loaded.
        if (sentenceFragments.size > 0) {
            if (sentenceFragments[pos] is ListenZhuJuItemFragment)
                (sentenceFragments[pos] as ListenZhuJuItemFragment).showChAndEn(view!!.findViewById<ImageView>(R.id.img_ch_en).isSelected)
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // The service field is set only after a connection, so unbinding happens only then.
        if (service != null) {
            requireContext().unbindService(this)
        }
        super.onDestroy()
    }

    companion object {
        const val POSITION = "position"
        const val AUDIO = "AUDIO"
        const val SOURCE_TYPE = "sourceType"
        @JvmStatic
        fun newInstance(position: Int, sourceType: String) = ListenZhuJuFragment().apply {
            arguments = Bundle().apply {
                putInt(POSITION, position)
                putString(SOURCE_TYPE, sourceType)
            }
        }
    }
}
