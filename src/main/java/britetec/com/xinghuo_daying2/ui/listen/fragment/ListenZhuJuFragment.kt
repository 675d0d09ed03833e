/*
 * Shows a unit's sentences one per ViewPager page and plays them sentence by sentence through a
 * bound SentenceService. initData reads a JSON list of BookRes from MMKV, takes the entry at the
 * position argument and binds the service; onServiceConnected then hands that BookRes to the
 * service. The service reports back through EventBus AudioCallBack events, and on
 * TYPE_SENTENCE_INFO the fragment loads LrcData, builds one ListenZhuJuItemFragment per sentence
 * and fills both the pager and the sentence list dialog. currentPos, lrcData and sentenceFragments
 * are shared by page swipes, dialog picks and service callbacks, and all of them index the same
 * sentence order. EventMsg events reset playback to the first page or show and hide the bottom
 * bar.
 */
package britetec.com.xinghuo_daying2.ui.listen.fragment

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.example.libxhnet.AudioCallBack
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.LrcData
import com.example.libxhnet.oldapi.bean.LrcDetail
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.services.SentenceService
import com.pelvivel.appcommon.widgets.ExitDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.fragment_listen_zhuju.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.dialog.SentenceListDialog
import britetec.com.xinghuo_daying2.ui.dialog.SentenceSettingDialog
import britetec.com.xinghuo_daying2.ui.main.PagerV4Adapter
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter

class ListenZhuJuFragment : LifeV4Fragment<NetLessonsPresenter>(), ServiceConnection {

    private val sourceType: String by lazy {
        // Falls back to "8" when the argument is absent.
        requireArguments().getString(SOURCE_TYPE) ?: "8"
    }
    private val position : Int by lazy {
        // Index into the BookRes list stored in MMKV; initData binds nothing when the list is
        // shorter than this.
        requireArguments().getInt(POSITION, 0)
    }
    private val type: Int by lazy {
        // With 0, initData binds the service at once; other values bind on the first setAudioData
        // call instead.
        requireArguments().getInt(TYPE, 0)
    }
    private val gradeKey: String by lazy {
        requireArguments().getString("gradeKey") ?: ""
    }
    /**
     * Set by the first setAudioData call when type is not 0, so that call binds without unbinding
     * first.
     */
    private var firstInit: Boolean = false
    /**
     * lrcKey2 of the text last loaded; TYPE_SENTENCE_INFO compares against it so the same text is
     * not rebuilt twice.
     */
    var lrcKey2:String = ""
    var lrcData: LrcData? = null
    /**
     * Position from the last reset EventMsg: 0 leaves the settings dialog usable, any other value
     * blocks it.
     */
    private var num = 0
    /**
     * One item fragment per LrcDetail in list order, so a pager index, a lrcData.list index and an
     * index here all mean the same sentence.
     */
    private val sentenceFragments: MutableList<Fragment> by lazy { mutableListOf<Fragment>() }
    private val exitDialog: ExitDialog by lazy {
        ExitDialog(requireContext()) {
            requireActivity().finish()
        }
    }

    private val settingDialog: SentenceSettingDialog by lazy {
        SentenceSettingDialog(requireContext()) { speed, sentence, circle, ident, shade ->
            img_setting?.isSelected =
                !(speed == 1f && sentence == 0 && circle == 1 && !ident && shade)
            service?.setSetting(speed, sentence, circle, ident, shade)
        }
    }
    private var audioData: BookRes = BookRes()
    private var currentPos = 0
    private var img_ch_en: ImageView? = null
    private var img_setting: ImageView? = null
    private var llBottom : LinearLayout? = null
    private val sentenceDialog: SentenceListDialog by lazy {
        SentenceListDialog(requireContext()) {
            // Index of the picked item in lrcData.list, or 0 when no list is loaded; service,
            // pager and play icon are then moved to it.
            val pos = lrcData?.list?.indexOf(it) ?: 0
            service?.setCurrentLrcPos(pos)
            vp_content.currentItem = pos
            setSentencePlayState(pos,service?.isPlaying() ?: false)
        }
    }
    /**
     * Set in onServiceConnected and null until the bind completes, so every use is null-safe and
     * callBacks ignores events before then.
     */
    internal var service: SentenceService? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_listen_zhuju
    }

    override fun getPresenter(): NetLessonsPresenter {
        return NetLessonsPresenter(this)
    }

    override fun configView(view: View) {
        super.configView(view)
        img_ch_en = requireView().findViewById(R.id.img_ch_en)
        img_setting = requireView().findViewById(R.id.img_setting)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        llBottom = requireView().findViewById(R.id.llBottom)
        // A negative stored value is treated as 0, which gives the state where the settings icon
        // is enabled.
        val get_xiancheng_inta = MmkvUtils.getInstance().get_xiancheng_int("tlms")
        setImgState(if (get_xiancheng_inta < 0) 0 else get_xiancheng_inta)
    }


    @SuppressLint("ResourceAsColor")
    private fun resetSentenceSetting() {
        settingDialog.reset()
        service?.setCurrentLrcPos(0)
        service?.seekTo(0)
        service?.setSetting(1f, 0, 1, false, true)
    }


    private fun setImgState(num: Int) {
        // 0 enables the settings icon; any other value disables it and selects the Chinese-English
        // toggle; both branches clear the settings highlight.
        if (num == 0) {
            img_setting?.isEnabled =true
            img_setting?.isSelected = false
            img_ch_en?.isSelected = false
        } else {
            img_setting?.isEnabled =false
            img_setting?.isSelected = false
            img_ch_en?.isSelected = true
        }
    }

    private fun toPosSentenceDialog(pos:Int){
        lrcData?.list?.let { lrcData->
            sentenceDialog.setPlayId(lrcData[pos].lrcDetailKey, pos)
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update1234(msg: EventMsg?) {
        // POSTING delivers on the poster's thread. A reset stores the position, restores default
        // settings, pauses, returns to page 0 and highlights the first row of the list dialog.
        if (msg?.action=="ListenZhuJuItemFragment-reset"){
            num = msg.position
            resetSentenceSetting()
            pauseAudioMs()
            toPosSentenceDialog(0)
            setImgState(num)
        }else if (msg?.action=="Keyboard" && msg.position==0){
            // Keyboard position 0 shows the bottom bar and 1 hides it; other positions leave it as
            // is.
            llBottom?.visibility = View.VISIBLE
        }else if (msg?.action=="Keyboard" && msg.position==1){
            llBottom?.visibility = View.GONE
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        img_setting?.setOnClickListener {
            // Matches setImgState, which disables the icon when num is not 0.
            if (num == 0) {
                settingDialog.show()
            }
        }
        img_ch_en?.setOnClickListener {
            // Flip first so showCh2En reads the new state when re-rendering the current page.
            it.isSelected = !it.isSelected
            showCh2En(vp_content.currentItem)
        }
        img_list.setOnClickListener {
            sentenceDialog.show()
            // Passes true when no sentence is marked.
            sentenceDialog.notifyDataSetChanged((lrcData?.signNum ?: 0) <= 0)
        }
        vp_content.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // 刷新listDialog
                if (sentenceDialog.isShowing) {
                    toPosSentenceDialog(position)
                }
                // 滑动的时候不是当前图片,全部停止播放
                setSentenceState(currentPos, false)
                currentPos = position
                service?.setCurrentLrcPos(position)
                setSentencePlayState(position, service?.isPlaying() ?: false)
                showCh2En(position)
                // 完成播放 (不只播放完了一句,完成播放要表明听完了整个单元)
                finishState(position, audioData.id)
            }
        })
    }

    fun getImgChEnState(): Boolean {
        // False before configView has found the view.
        return img_ch_en?.isSelected ?: false
    }

    override fun initData() {
        super.initData()
        val audioJson = MmkvUtils.getInstance().get_common("BookRes", "")
        var gosn = Gson()
        val listType2 = object : TypeToken<List<BookRes?>?>() {}.getType();
        // An empty or missing entry, or a list shorter than position, leaves audioData empty and
        // binds nothing.
        val toList = gosn.fromJson<List<BookRes?>?>(audioJson, listType2)
        if (toList!=null && toList.size > position){
            toList[position]?.let {
                audioData = it
                if (type == 0) {
                    val intent = Intent(requireActivity(), SentenceService::class.java)
                    requireActivity().bindService(intent, this, Context.BIND_AUTO_CREATE)
                }
                EventBus.getDefault().post(EventMsg2("wifiLock", ""))
                // 15 dp converted to pixels as the gap between pages.
                vp_content.pageMargin = DeviceUtil.dp2px(requireContext(), 15f).toInt()
            }
        }
    }


    fun setAudioData(data: BookRes) {
        // Type 0 rebinds only when the id changes, unbinding the old connection first so
        // onServiceConnected delivers the new data. Other types always bind on the first call and
        // afterwards act like type 0.
        if (type == 0) {
            if (data.id != audioData.id) {
                audioData = data
                if (service != null) {
                    requireContext().unbindService(this)
                }
                val intent = Intent(requireActivity(), SentenceService::class.java)
                requireActivity().bindService(intent, this, Context.BIND_AUTO_CREATE)
                EventBus.getDefault().post(EventMsg2("wifiLock", ""))
                vp_content.pageMargin = DeviceUtil.dp2px(requireContext(), 15f).toInt()
            }
        } else {
            if (!firstInit) {
                firstInit = true
                if (data.id != audioData.id) {
                    audioData = data
                    val intent = Intent(requireActivity(), SentenceService::class.java)
                    requireActivity().bindService(intent, this, Context.BIND_AUTO_CREATE)
                    EventBus.getDefault().post(EventMsg2("wifiLock", ""))
                    vp_content.pageMargin = DeviceUtil.dp2px(requireContext(), 15f).toInt()
                } else {
                    // Same id on the first call: binds without replacing the data or posting
                    // wifiLock.
                    val intent = Intent(requireActivity(), SentenceService::class.java)
                    requireActivity().bindService(intent, this, Context.BIND_AUTO_CREATE)
                }
            } else {
                if (data.id != audioData.id) {
                    audioData = data
                    if (service != null) {
                        requireContext().unbindService(this)
                    }
                    val intent = Intent(requireActivity(), SentenceService::class.java)
                    requireActivity().bindService(intent, this, Context.BIND_AUTO_CREATE)
                    EventBus.getDefault().post(EventMsg2("wifiLock", ""))
                    vp_content.pageMargin = DeviceUtil.dp2px(requireContext(), 15f).toInt()
                }
            }
        }
    }


    fun finishState(pos: Int, id: String) {
        val size = sentenceFragments.size
        // Reports state "2" only for the last page: with 5 sentences, pos 4 gives 4 + 1 == 5.
        // Loading calls this with 0, so a one-sentence list reports at once, while an empty list
        // (size 0) never does.
        if (pos + 1 == size) {
            getPresenter().getHomeNets3(mutableMapOf(
                    "supportingResourceKey" to id,
                    "state" to "2"
            )) {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun callBacks(event: AudioCallBack) {
        if (service == null) return
        when (event.type) {
            AudioCallBack.TYPE_SENTENCE_COMPLETE -> {

            }
            AudioCallBack.TYPE_SENTENCE_ERROR -> {

            }
            // 单句长度, 发送给句子列表
            AudioCallBack.TYPE_SENTENCE_DURATION -> {
                // 句子时长
                sentenceDialog.setDuration(event.time)
            }
            // 句子播放开始
            AudioCallBack.TYPE_SENTENCE_START -> {
                lrcData?.let {
                    // Counts a listen for the sentence on the visible page and sends the new total
                    // to the presenter.
                    val lrcDetail = it.list[vp_content.currentItem]
                    // 听的次数加1
                    lrcDetail.listenNum = (lrcDetail.listenNum + 1)
                    getPresenter().recordLrc(mutableMapOf(
                            "lrcKey" to (lrcDetail.lrcKey ?: ""),
                            "lrcDetailKey" to (lrcDetail.lrcDetailKey ?: ""),
                            "listenNum" to lrcDetail.listenNum.toString()
                    )) {
                    }
                }
            }
            AudioCallBack.TYPE_SENTENCE_STOP -> {

            }
            // 单句播放当前状态
            AudioCallBack.TYPE_SENTENCE_STATUS -> {
                // 句子播放状态
                setSentenceState(vp_content.currentItem, event.flag)
            }
            // 返回自动播放下一个
            AudioCallBack.TYPE_SENTENCE_CALLBACK -> {
                // The service moved on to the next sentence; the check avoids re-setting the page
                // the pager already shows.
                if (vp_content.currentItem != event.position) {
                    vp_content.currentItem = event.position
                }
            }
            AudioCallBack.TYPE_SENTENCE_INFO -> {
                if (!audioData.lrcKey2.isNullOrEmpty()) {
                    //如果存在文本内容,从服务器获取文本内容
                    val info = audioData
                    getPresenter().getLrcDetail(audioData.lrcKey2, gradeKey) {
                        if (lrcKey2 == info.lrcKey2) return@getLrcDetail
                        lrcKey2 = info.lrcKey2
                        lrcData = it
                        EventBus.getDefault().post(EventMsg2("signNum","共标记${it.signNum}"))
                        sentenceFragments.clear()
                        it.list.forEach {
                            it.lrcKey = info.lrcKey2
                            // Each sentence's JSON is written under a key built from its
                            // lrcDetailKey, the same key passed to its item fragment.
                            MmkvUtils.getInstance().set_common("ListenZhuJuItemFragment"+it.lrcDetailKey, Gson().toJson(it))
                            sentenceFragments.add(ListenZhuJuItemFragment.newInstance(it.lrcDetailKey))
                        }
                        // Hands the loaded sentence list back through the event.
                        event.getLrc(it.list)
                        vp_content.adapter = PagerV4Adapter(childFragmentManager, sentenceFragments as ArrayList<Fragment>)
                        vp_content.pageMargin = DeviceUtil.dp2px(requireContext(), 15f).toInt()
                        // A limit equal to the sentence count keeps every page's fragment loaded.
                        vp_content.offscreenPageLimit = it.list.size
                        sentenceDialog.setData(it.list, (lrcData?.signNum?:0) <= 0)
                        finishState(0, info.id)
                    }
                } else {
                    //如果没有文本内容，构建本地
                    lrcData = LrcData()
                    lrcData?.let {
                        EventBus.getDefault().post(EventMsg2("signNum","共标记${it.signNum}"))
                        sentenceFragments.clear()
                        it.list.forEach {
                            it.lrcKey = audioData.lrcKey2
                            MmkvUtils.getInstance().set_common("ListenZhuJuItemFragment"+it.lrcDetailKey, Gson().toJson(it))
                            sentenceFragments.add(ListenZhuJuItemFragment.newInstance(it.lrcDetailKey))
                        }
                        event.getLrc(it.list)
                        vp_content.adapter = PagerV4Adapter(childFragmentManager, sentenceFragments as ArrayList<Fragment>)
                        vp_content.pageMargin = DeviceUtil.dp2px(requireContext(), 15f).toInt()
                        vp_content.offscreenPageLimit = it.list.size
                        sentenceDialog.setData(it.list, (lrcData?.signNum?:0) <= 0)
                        finishState(0, audioData.id)
                    }
                }
            }
            AudioCallBack.TYPE_SENTENCE_NET_ERROR -> {

            }
            AudioCallBack.TYPE_RES_INFO_CHANGE_1 -> {
                // Forwards key and message; success passes the result to event.function and
                // failure passes null.
                getPresenter().changeResourceInfo2(event.key, event.msg, null, {
                    event.function!!.invoke(it!!)
                }) {
                    event.function!!.invoke(null)
                }
            }
            AudioCallBack.TYPE_SENTENCE_EXIT -> {
            }
        }
    }


    fun setSignNum(disNum: Int, key: String) {
        // disNum is added to the count (for example 3 with -1 posts "共标记2") and the matching
        // sentence's isSign flips between "1" and "0".
        lrcData?.let {
            it.signNum = it.signNum + disNum
            EventBus.getDefault().post(EventMsg2("signNum","共标记${it.signNum}"))
            it.list.forEach {
                if (it.lrcDetailKey == key) {
                    it.isSign = if (it.isSign=="1") "0" else "1"
                }
            }
            sentenceDialog.setData(it.list, (lrcData?.signNum?:0) <= 0)
        }
    }

    fun playCurrentPage(lrcRow: LrcDetail) {
        // Toggle: pause if playing, else play the given sentence from its start.
        if (service?.isPlaying() == true) {
            service?.allPause()
            setSentenceState(vp_content.currentItem, false)
        } else {
            seekToCurrentPage(lrcRow)
        }
    }

    fun pauseAudio() {
        if (service?.isPlaying() == true) {
            service?.allPause()
            setSentenceState(vp_content.currentItem, false)
        }
    }

    fun pauseAudioMs() {
        if (service?.isPlaying() == true) {
            service?.allPause()
            setSentenceState(vp_content.currentItem, false)
        }
        // Moving to page 0 fires onPageSelected, which updates the service position and icons.
        if (vp_content.currentItem > 0) {
            vp_content.currentItem = 0
        }
    }

    fun seekToCurrentPage(lrcRow: LrcDetail) {
        // Starts playback at the sentence's startTime.
        service?.sentencePlay(lrcRow.startTime)
    }

    fun setSentencePlayState(pos: Int, state: Boolean) {
        // 滑动的时候隐藏播放动画,全部处于不播放状态,再显示出来,防止上一页或下一页也是播放状态
        service?.allPause()
        if (sentenceFragments.size > 0) {
            if (sentenceFragments.size > pos) {
                with(sentenceFragments[pos]) {
                    if (this is ListenZhuJuItemFragment) {
                        setImgStateAndPlay(state)
                    }
                }
            }
        }
    }

    fun setSentenceState(pos: Int, state: Boolean) {
        // Does nothing when pos is outside the built pages.
        if (sentenceFragments.size > 0) {
            if (sentenceFragments.size > pos) {
                with(sentenceFragments[pos]) {
                    if (this is ListenZhuJuItemFragment) {
                        setImgState(state)
                    }
                }
            }
        }
    }

    fun get_currentPos(): Int {
        return currentPos
    }

    fun get_currentPos_key(pos: Int): String {
        // Returns "" when no text is loaded; pos outside the list throws.
        return lrcData?.list?.get(pos)?.lrcDetailKey?:""
    }

    fun set_rl_ext1_vis(pos: Int, state: Boolean) {
        // Same icon update as setSentenceState.
        if (sentenceFragments.size > 0) {
            if (sentenceFragments.size > pos) {
                with(sentenceFragments[pos]) {
                    if (this is ListenZhuJuItemFragment) {
                        setImgState(state)
                    }
                }
            }
        }
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // Only an SentenceService.MBinder is accepted; audioData is handed over on each connect,
        // which is how a rebind in setAudioData delivers new data.
        if (service is SentenceService.MBinder) {
            this.service = service.getService()
            this.service?.setData(audioData)
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {

    }

    fun showCh2En(pos: Int) {
        if (sentenceFragments.size > 0) {
            if (sentenceFragments.size > pos) {
                with(sentenceFragments[pos]) {
                    if (this is ListenZhuJuItemFragment) {
                        // Applies the toggle state to the page and then refreshes its second text
                        // view.
                        this@ListenZhuJuFragment.img_ch_en?.let { showChAndEn(it.isSelected) }
                        showChAndEn2()
                    }
                }
            }
        }

    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Unbinds only when connected, since an unbind without a bound connection throws.
        if (service != null) {
            requireContext().unbindService(this)
            service = null
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Argument keys shared by both factory methods and the lazy fields above.
     */
    companion object {
        const val SOURCE_TYPE = "sourceType"
        const val POSITION = "position"
        const val AUDIO = "AUDIO"
        const val TYPE = "type"
        @JvmStatic
        fun newInstance(position: Int, sourceType: String, type : Int) =
                ListenZhuJuFragment().apply {
                    arguments = Bundle().apply {
                        putInt(POSITION, position)
                        putString(SOURCE_TYPE, sourceType)
                        putInt(TYPE, type)
                    }
                }
        @JvmStatic
        fun newInstance(position: Int, sourceType: String, type : Int,gradeKey: String) =
                ListenZhuJuFragment().apply {
                    arguments = Bundle().apply {
                        putInt(POSITION, position)
                        putString(SOURCE_TYPE, sourceType)
                        putInt(TYPE, type)
                        putString("gradeKey", gradeKey)
                    }
                }
    }
}
