/*
 * Runs a listening practice screen for one entry of a BookRes list that is cached in MMKV and
 * chosen by the "position" extra. configView clears the listen mode, registers for EventBus,
 * starts the keyboard watcher and refreshes the cached listening-mode menu. initData then loads
 * the list, fetches details for the current entry, writes them back to the cache and builds two
 * fragments in a non-swipeable ViewPager. After that, EventBus messages update the labels, the
 * keyboard panel, the play button, the wifi and wake locks, and a completion popup that either
 * loads the next entry or switches to the full-text tab. onDestroy releases the locks and deletes
 * the cached list and mode.
 */
package britetec.com.xinghuo_daying2.ui.listen

import android.content.Context
import android.graphics.Rect
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.EventMsg9
import com.example.libxhnet.newapi.ibean.ListenBean
import com.example.libxhnet.newapi.iview.ListenView
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.utils.NetCodeUtils
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libglide47.base.GlideImageView
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation

import kotlinx.android.synthetic.main.activity_listen_shuangyu_details.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.listen.fragment.ListenZhuJuFragment
import britetec.com.xinghuo_daying2.ui.listen.fragment.NewListenQuanWenFragment
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter
import britetec.com.xinghuo_daying2.ui.video.AudioPlayerManager

/**
 * 播放音频
 */
class ListenSYDetailsActivity : LifeActivity<NetLessonsPresenter>(), ListenView {
    /**
     * Index into bookres that initData, the label updates and the completion popup all use;
     * configView sets it from the intent, and later an update event or goNext changes it.
     */
    var position: Int = 0
    private val titleExtra: String by lazy {
        intent.getStringExtra("title") ?: ""
    }
    /**
     * Besides picking the starting page, initData uses this value to set both tab selections and
     * cl_sign visibility, and passes it to ListenZhuJuFragment.
     */
    private val type: Int by lazy {
        intent.getIntExtra("type", 0)  // 初始页签：0 逐句，1 全文
    }
    private val gradeKey: String by lazy {
        intent.getStringExtra("gradeKey") ?: ""
    }
    private val TAG = "ListenSYDetailsActivity"
    /**
     * Filled from the "BookRes" MMKV entry in initData; the current entry is updated and the whole
     * list written back under that key, and onDestroy removes the key.
     */
    private var bookres: List<BookRes> = mutableListOf()
    var pop1View: BasePopupView? = null
    /**
     * Stays empty until the success callback of getResourceInfo2 fills it with ListenZhuJuFragment
     * at index 0 and NewListenQuanWenFragment at index 1, so every size > 1 check below turns a
     * click into a no-op before that.
     */
    private var mFragmentList: ArrayList<Fragment> = ArrayList()
    private var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null
    private var rl_ext1: RelativeLayout? = null
    override fun getPresenter(): NetLessonsPresenter {
        return NetLessonsPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_listen_shuangyu_details
    }

    override fun statusColor() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.color_FFF5F6F9)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_FFF5F6F9)
            .keyboardEnable(true)
            .init()
    }

    override fun configView() {
        // The popup's listen() later reads "tlms" and treats a negative value as 0, so clearing it
        // here starts each visit from that default.
        MmkvUtils.getInstance().remove_xiancheng_common("tlms")//重置听力模式
        super.configView()
        window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // configView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // 设置键盘监听
        setupKeyboardListener()
        // initData reads bookres[position], so position must be set before that call.
        position = intent.getIntExtra("position", 0)
        getMenuList()
    }

    /**
     * 获取听力模式
     */
    private fun getMenuList() {
        //模式
        var listenMode= MmkvUtils.getInstance().get_common("listening_mode", "[]")
        // Each dict entry maps to one GradeMenu by its code, in response order: codes word,
        // spelling and anything else give ids "1", "3" and "0". Every unknown code adds its own
        // "0" entry, so that id can repeat.
        presenter.getDictInfoListen("listening_mode"){
            var menuList1=ArrayList<GradeMenu>()
            for(b in it){
                when(b.code) {
                    "word"->{
                        menuList1.add(GradeMenu("1","选词填空","1"))
                    }
                    "sentence"->{
                        menuList1.add(GradeMenu("2","组句模式","2"))
                    }
                    "spelling"->{
                        menuList1.add(GradeMenu("3","拼写输入","3"))
                    }
                    else->{
                        menuList1.add(GradeMenu("0","听力模式","0"))
                    }
                }
            }
            // The cache is rewritten only when the JSON text differs. An empty response gives
            // "[]", which equals the default, so nothing is written when the cache is also unset.
            if (Gson().toJson(menuList1)!=listenMode){
                Log.e("Tag","menuList 重新赋值")
                MmkvUtils.getInstance().set_common("listening_mode", Gson().toJson(menuList1))
            }
        }
    }

    override fun initData() {
        super.initData()
        // A blank stored value gives an empty list; the elvis also covers Gson returning null for
        // JSON text "null".
        bookres = MmkvUtils.getInstance().get_common("BookRes", "").let {
            if (it.isNotBlank()) Gson().fromJson<List<BookRes>>(it, object : TypeToken<List<BookRes>>() {}.type) else mutableListOf()
        } ?: mutableListOf()
        // Calls super.onBackPressed so the override's fragment and AudioPlayerManager calls are
        // skipped, because no fragments exist yet.
        if(bookres.isEmpty()){
            ToastUtils.showLong("播放列表为空，请重试")
            super.onBackPressed()
            return
        }
        tv_label_1.text= bookres[position].name
        tv_label_2.text= bookres[position].subtitle
        // '8'.toString() is the string "8", and the same value goes to ListenZhuJuFragment below.
        // The first lambda handles success and the second handles failure.
        presenter.getResourceInfo2(bookres[position].id,'8'.toString(), {
            bookres[position].haveData = "1"
            // Only URLs containing "http" are kept; a value such as "/a/b.mp3" stores an empty
            // playUrl.
            if (it.url?.contains("http") == true) {
                bookres[position].playUrl = it.url ?: ""
            } else {
                bookres[position].playUrl =""
            }
            bookres[position].lrcurl = it.lrcurl1 ?: ""
            bookres[position].lrcurl2 = it.lrcurl2 ?: ""
            bookres[position].lrcurl3 = it.lrcurl3 ?: ""
            bookres[position].downUrl = it.downloadUrl ?: ""
            bookres[position].lrcKey2 = it.lrcKey2 ?: ""
            // If one of these assignments throws, the fields after it in the block keep their
            // earlier values, the ones already set stay set, and the error is dropped.
            try {
                bookres[position].resourcesKey = it.resourcesKey ?: ""
                bookres[position].cdnNumber = it.cdnNumber?.toInt() ?: 1
                bookres[position].cdnType = it.cdnType ?: ""
                bookres[position].cdnName = it.cdnName ?: ""
            } catch (e: java.lang.Exception) {}
            // Saves the updated list before the fragments are created, replacing the stored JSON
            // for every entry.
            MmkvUtils.getInstance().set_common("BookRes", Gson().toJson(bookres))
            // Cleared so that rerunning initData from goNext rebuilds exactly two fragments
            // instead of adding to the old ones.
            mFragmentList.clear()
            mFragmentList.add(ListenZhuJuFragment.newInstance(position, '8'.toString(), type, gradeKey))
            mFragmentList.add(NewListenQuanWenFragment.newInstance(position))
            // 设置 ViewPager 的 Adapter
            fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(
                supportFragmentManager, this@ListenSYDetailsActivity, ArrayList(), mFragmentList, 1
            )
            fenleiViewPagerAdapter1!!.clear(view_pager)
            // A limit of 2 keeps both pages alive, so the tab handlers can call into the fragment
            // at index 0 while page 1 is shown.
            view_pager.offscreenPageLimit = mFragmentList.size
            view_pager.setScroll(false) // 关闭滑动效果
            view_pager.setAdapter(fenleiViewPagerAdapter1)
            // type 0 or 1 chooses the page. The tab selection and cl_sign follow the same value,
            // so they agree with the shown page.
            view_pager.currentItem = type
            tv_zhuju.isSelected = type == 0
            tv_quanwen.isSelected = type == 1
            // 控制cl_sign显示隐藏
            cl_sign.visibility = if (type == 0) View.VISIBLE else View.GONE
            // Sends the current entry's id with state "1"; the callback is empty, so the result is
            // not used.
            presenter.getHomeNets3(mutableMapOf("supportingResourceKey" to (bookres[position]?.id
                ?: ""), "state" to "1")) {
            }
        }, {
            // On failure the fragments and pager are not rebuilt, so mFragmentList keeps whatever
            // it held before.
            NetCodeUtils.codeDialog(it, this, true)
        })
        // Only the first advert is shown: its image goes into iv1332, tapping it opens the banner
        // detail, and iv_close hides the floating view.
        presenter.getListenBanner{ adverts ->
            if(adverts.isNotEmpty()){
                drag_float2.findViewById<View>(R.id.iv1332).let { view->
                    (view as GlideImageView).loadImage(adverts[0].img, R.drawable.bg_9696962)
                }
                drag_float2.visibility=View.VISIBLE
                drag_float2.findViewById<View>(R.id.iv1332).setOnClickListener {
                    Banner2Detail().toBannerDetail2("听力播放页面", adverts[0])
                }
                drag_float2.findViewById<View>(R.id.iv_close).setOnClickListener {
                    if(drag_float2.visibility==View.VISIBLE){
                        drag_float2.visibility=View.GONE
                    }
                }
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // Switching to page 0 restores the same bar colours as statusColor. If fragment 1 has a
        // currentRes, it is passed to fragment 0 through setAudioData after AudioPlayerManager is
        // paused.
        tv_zhuju.setOnClickListener {
            tv_zhuju.isSelected = true
            tv_quanwen.isSelected = false
            view_pager.currentItem = 0
            // 动态设置statusbar
            ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_FFF5F6F9)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.color_FFF5F6F9)
                .keyboardEnable(true)
                .init()
            // 设置cl_main背景色
            cl_main.setBackgroundResource(R.color.color_FFF5F6F9)
            // 显示cl_sign
            cl_sign.visibility = View.VISIBLE
            // 获取当前正在播放的item
            if (mFragmentList.size > 1 && mFragmentList[1] is NewListenQuanWenFragment) {
                // 暂停播放
                AudioPlayerManager.pause()
                val currentRes1 = (mFragmentList[1] as NewListenQuanWenFragment).currentRes
                // 获取 ListenZhuJuFragment 实例
                if (mFragmentList.size > 1 && mFragmentList[0] is ListenZhuJuFragment) {
                    currentRes1?.let {
                        (mFragmentList[0] as ListenZhuJuFragment).setAudioData(it)
                    }
                }
            }
        }
        // Switching to page 1 sets white bars and background, hides cl_sign and pauses fragment 0.
        // The popup's listen() also reaches this through performClick.
        tv_quanwen.setOnClickListener {
            tv_zhuju.isSelected = false
            tv_quanwen.isSelected = true
            view_pager.currentItem = 1
            // 动态设置statusbar
            ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .keyboardEnable(true)
                .init()
            // 设置cl_main背景色
            cl_main.setBackgroundResource(R.color.white)
            cl_sign.visibility = View.GONE
            // 获取当前正在播放的item
            if (mFragmentList.size > 1 && mFragmentList[0] is ListenZhuJuFragment) {
                // 暂停播放
                (mFragmentList[0] as ListenZhuJuFragment).pauseAudio()
            }
        }
        // Posts "tl3_bf" plus the key for fragment 0's current item, with the item index as
        // position.
        iv_ext1.setOnClickListener {
            if (mFragmentList.size > 1 && mFragmentList[0] is ListenZhuJuFragment) {
                val item = (mFragmentList[0] as ListenZhuJuFragment).get_currentPos()
                val flog = (mFragmentList[0] as ListenZhuJuFragment).get_currentPos_key(item)
                EventBus.getDefault().post(EventMsg("tl3_bf$flog", item))
            }
        }
        // Same as the play button's event but with the "tl3_ts" prefix.
        tv_ext1.setOnClickListener {
            if (mFragmentList.size > 1 && mFragmentList[0] is ListenZhuJuFragment) {
                val item = (mFragmentList[0] as ListenZhuJuFragment).get_currentPos()
                val flog = (mFragmentList[0] as ListenZhuJuFragment).get_currentPos_key(item)
                EventBus.getDefault().post(EventMsg("tl3_ts$flog", item))
            }
        }
    }

    // 添加键盘监听相关代码
    private fun setupKeyboardListener() {
        // rl_ext1 becomes the only view in the base class's keyboard-friendly list.
        rl_ext1=findViewById<RelativeLayout>(R.id.rl_ext1)
        getKeyboardFriendlyViews().clear()
        getKeyboardFriendlyViews().add(rl_ext1!!)
        val contentView = window.decorView
        // Runs on every layout pass and posts an event each time. With screenHeight 2000 the
        // threshold is 300: a rect.bottom of 1200 gives 800 and posts 1, while 1950 gives 50 and
        // posts 0. update(EventMsg) turns these into rl_ext1 visibility.
        contentView.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            window.decorView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = window.decorView.rootView.height
            val heightDiff = screenHeight - rect.bottom
            Log.d("Keyboard", "======$heightDiff")
            // 键盘高度占屏幕 15% 以上时，判定为键盘显示
            if (heightDiff > screenHeight * 0.15) {
                //键盘显示
                EventBus.getDefault().post(EventMsg("Keyboard", 1))
            } else {
                //键盘隐藏
                EventBus.getDefault().post(EventMsg("Keyboard", 0))
            }
        }
    }

    /**
     * Fragment 0 is paused and the shared player stopped before the activity finishes; goNext's
     * "返回" branch comes through here too.
     */
    override fun onBackPressed() {
        if (mFragmentList.size > 1 && mFragmentList[0] is ListenZhuJuFragment) {
            // 暂停播放
            (mFragmentList[0] as ListenZhuJuFragment).pauseAudio()
        }
        AudioPlayerManager.stopAndExit()
        super.onBackPressed()
    }

    /**
     * POSTING delivers on the poster's thread. The wifiWakeLock flag makes the two locks get
     * acquired only on the first "wifiLock" message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg1: EventMsg2?) {
        if (msg1?.action == "wifiLock") {
            if (!wifiWakeLock) {
                wifiWakeLock = true
                wifiLock!!.acquire()
                wakeLock!!.acquire()
            }
        }
        if (msg1?.action == "signNum") {
            (tv_collect as TextView).text = msg1.content1
        }
        if (msg1?.action == "showCompletePop") {
            //显示下一篇练习
            showCompletePop()
        }
    }

    /**
     * Returns a new millisecond timestamp string on every call.
     */
    override fun getIdentifier(): String {
        return "" + System.currentTimeMillis()
    }

    override fun onSuccess(obj: ListenBean) {
    }

    override fun onFail(msg: String) {
    }

    /**
     * MAIN delivery keeps the label and rl_ext1 changes on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(msg: EventMsg?) {
        if (msg?.action == "ListenSYDetailsActivityUpdate") {
            // An in-range position updates the labels and the position field that
            // showCompletePop and goNext read.
            val position = msg.position
            // Positions not below bookres.size are ignored and leave the current position
            // unchanged.
            if(bookres.size > position){
                this.position = position
                tv_label_1.text = bookres[position].name
                tv_label_2.text = bookres[position].subtitle
            }
        }
        // position carries the flag from the keyboard listener: 1 shows rl_ext1 and 0 hides it.
        if (msg?.action == "Keyboard" && msg.position == 1) {
            //键盘显示
            rl_ext1?.visibility=View.VISIBLE
        }else if (msg?.action == "Keyboard" && msg.position == 0) {
            //键盘隐藏
            rl_ext1?.visibility=View.GONE
        }
    }

    /**
     * Set once by the first "wifiLock" message and never reset.
     */
    private var wifiWakeLock: Boolean = false
    /**
     * Created lazily, so the check in onDestroy creates it even when it was never acquired; isHeld
     * is then false and nothing is released.
     */
    private val wifiLock: WifiManager.WifiLock? by lazy {
        (applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).createWifiLock(
            WifiManager.WIFI_MODE_FULL_HIGH_PERF, "mylock"
        )
    }
    private val wakeLock: PowerManager.WakeLock? by lazy {
        (getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK, "myapp:mywakelocktag"
        )
    }

    /**
     * Locks are released before super.onDestroy. Afterwards the subscriber is unregistered and the
     * "BookRes" list and "tlms" mode are removed from MMKV.
     */
    override fun onDestroy() {
        if (wifiLock != null && wifiLock!!.isHeld) {
            wifiLock!!.release()
        }
        if (wakeLock != null && wakeLock!!.isHeld) {
            wakeLock!!.release()
        }
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        MmkvUtils.getInstance().remove_common("BookRes")
        MmkvUtils.getInstance().remove_xiancheng_common("tlms")
    }

    /**
     * 根据播放状态切换播放按钮的选中状态
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg4: EventMsg9) {
        // With POSTING delivery, iv_ext1 is changed on whichever thread posted the event. text3
        // true means playing.
        if(msg4.action=="Audio_state"){
            val flog=msg4.text3
            if(flog){
                //开始播放
                iv_ext1.isSelected=true
            }else{
                //暂停
                iv_ext1.isSelected=false
            }
        }
    }

    /**
     * 显示弹窗，全文还是下一篇
     */
    private fun showCompletePop() {
        // A popup that is still showing blocks a new one; otherwise each call builds a fresh
        // popup.
        if(pop1View!=null){
            if(pop1View!!.isShow){
                return
            }
        }
        // Builds the popup 500 ms later on the main looper, where runOnUiThread runs its block
        // right away.
        Handler(Looper.getMainLooper()).postDelayed({
            runOnUiThread {
                // The button reads "返回" when position is the last index, e.g. size 5 and position
                // 4; otherwise it offers the next entry.
                pop1View = XPopup.Builder(this)
                    .isViewMode(false)
                    .dismissOnBackPressed(true)
                    .isRequestFocus(false)
                    .isClickThrough(false)
                    .dismissOnTouchOutside(false)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .hasShadowBg(false) // 去掉半透明背景
                    .hasStatusBar(false)
                    .hasNavigationBar(false)
                    .shadowBgColor(ContextCompat.getColor(this@ListenSYDetailsActivity,R.color.color_99000000))
                    .autoOpenSoftInput(false)
                    .asCustom(
                        ListenCompletePopupView(
                            this@ListenSYDetailsActivity,
                            bookres[position].name,
                            bookres[position].subtitle,
                            (if(position>=bookres.size -1){"返回"}else{"练习下一篇"}),
                            object : ListenCompletePopupView.OnCallBack {
                                // "返回" leaves through onBackPressed. Otherwise position moves on
                                // by one, initData refetches that entry and rebuilds both
                                // fragments, and then the popup is dismissed.
                                override fun goNext(text: String) {
                                    if(text=="返回"){
                                        onBackPressed()
                                    }else{
                                        //加载下一篇
                                        position += 1
                                        initData()
                                        if(pop1View!=null){
                                            pop1View!!.dismiss()
                                        }
                                    }
                                }
                                override fun listen() {
                                    // A stored mode below 0 is sent as 0 in the reset event. Then
                                    // the full-text tab is opened through its click handler and
                                    // the popup is dismissed.
                                    var listen_type=MmkvUtils.getInstance().get_xiancheng_int("tlms")
                                    if(listen_type<0){
                                        listen_type=0
                                    }
                                    EventBus.getDefault().post(
                                        EventMsg(
                                           "ListenZhuJuItemFragment-reset",
                                           listen_type
                                        )
                                    )
                                    //到全文
                                    tv_quanwen.performClick()
                                    if(pop1View!=null){
                                        pop1View!!.dismiss()
                                    }
                                }
                            })
                    )
                    .show()
            }
        }, 500)
    }
}
