/*
 * Shows one entry from a resource list stored in MMKV as JSON, with two fragment pages in a pager
 * that cannot be swiped and is switched by two tab labels. initData reads the list, takes the
 * entry at the intent's position and asks the presenter for its resource info. When that info
 * arrives, the entry's playback fields are filled in, the list is saved back, and the pages are
 * built and opened at the intent's type. EventBus messages take the Wi-Fi and wake locks, set a
 * count label or retitle the header to another entry. onDestroy releases the locks, unregisters
 * and clears the stored list.
 */
package britetec.com.xinghuo_daying.ui.listen

import android.content.Context
import android.net.wifi.WifiManager
import android.os.PowerManager
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.example.libxhnet.newapi.ibean.ListenBean
import com.example.libxhnet.newapi.iview.ListenView
import com.example.libxhnet.oldapi.bean.BookRes
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.pelvivel.libglide47.base.GlideImageView
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.backgroundResource

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.listen.fragment.ListenQuanWenFragment
import britetec.com.xinghuo_daying.ui.listen.fragment.ListenZhuJuFragment
import britetec.com.xinghuo_daying.ui.netLesson.myLesson.NetLessonsPresenter
import britetec.com.xinghuo_daying.utlis.Banner2Detail
import britetec.com.xinghuo_daying.widegt.DragFloatView2

class ListenSYDetailsActivity : LifeActivity<NetLessonsPresenter>(), ListenView {
    override fun statusColor() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_FFF5F6F9)
            .statusBarDarkFont(true).navigationBarColor(R.color.color_FFF5F6F9)
            .keyboardEnable(true).init()
    }

    /**
     * Falls back to an empty title when the intent has no "title" extra.
     */
    private val pageTitle by lazy { intent.getStringExtra("title") ?: "" }
    /**
     * Sets both the first page shown and the first tab selected: 0 opens the ListenZhuJuFragment
     * page with the sign bar shown, 1 opens the ListenQuanWenFragment page with it hidden.
     */
    private val type: Int by lazy {
        intent.getIntExtra("type", 0)
    }
    /**
     * Index into the stored list, so it must be a valid index; it is also passed to both fragments
     * when they are created.
     */
    private val position: Int by lazy {
        intent.getIntExtra("position", 0)
    }

    /**
     * Built from the current time, so the value changes from one call to the next.
     */
    override fun getIdentifier(): String = "" + System.currentTimeMillis()

    override fun getLayoutResId(): Int = R.layout.activity_listen_shuangyu_details

    override fun getPresenter() = NetLessonsPresenter(this)

    override fun configView() {
        super.configView()
        // The check stops a second register call if configView runs again while the activity is
        // already registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    /**
     * Replaced in initData by the list read from MMKV; both EventBus handlers and the resource
     * callback index into it.
     */
    private var bookres: List<BookRes> = mutableListOf()
    override fun initData() {
        super.initData()
        val data = MmkvUtils.getInstance().get_common("BookRes", "")
        val listType = object : TypeToken<List<BookRes?>?>() {}.type
        bookres = Gson().fromJson<List<BookRes>>(data, listType)
        findViewById<TextView>(R.id.tv_label_1).text = bookres[position].name
        findViewById<TextView>(R.id.tv_label_2).text = bookres[position].subtitle
        // The pages are created only inside this callback, so the pager stays empty until the
        // presenter returns the resource info.
        presenter.getResourceInfo(bookres[position].id, "8") {
            // Missing URLs are stored as empty strings, so the fields this callback sets are never
            // null afterwards.
            bookres[position].haveData = "1"
            bookres[position].playUrl = it.url ?: ""
            bookres[position].lrcurl = it.lrcurl1 ?: ""
            bookres[position].lrcurl2 = it.lrcurl2 ?: ""
            bookres[position].lrcurl3 = it.lrcurl3 ?: ""
            bookres[position].downUrl = it.downloadUrl ?: ""
            bookres[position].lrcKey2 = it.lrcKey2 ?: ""
            // Saves the whole list back, so the stored copy also has the playback fields filled in
            // for this entry.
            MmkvUtils.getInstance().set_common("BookRes", Gson().toJson(bookres))
            mFragmentList.clear()
            mFragmentList.add(ListenZhuJuFragment.newInstance(position, "8"))
            mFragmentList.add(ListenQuanWenFragment.newInstance(position))
            // Built fresh on each callback with the two fragments in a fixed order: index 0 is
            // ListenZhuJuFragment and index 1 is ListenQuanWenFragment. The tab handlers depend on
            // that order.
            fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(
                supportFragmentManager, this, mutableListOf(), mFragmentList, 1
            )
            fenleiViewPagerAdapter1!!.clear(findViewById<ViewPagerSlide>(R.id.view_pager))
            // Setting the limit to the page count keeps both pages alive, so switching tabs does
            // not recreate either fragment.
            findViewById<ViewPagerSlide>(R.id.view_pager).offscreenPageLimit =
                mFragmentList.size
            findViewById<ViewPagerSlide>(R.id.view_pager).setScroll(false)
            findViewById<ViewPagerSlide>(R.id.view_pager).adapter = fenleiViewPagerAdapter1
            // With type 1 this opens the second page and selects its tab; any other value selects
            // neither tab, and the sign bar stays hidden unless type is 0.
            findViewById<ViewPagerSlide>(R.id.view_pager).currentItem = type
            findViewById<TextView>(R.id.tv_zhuju).isSelected = type == 0
            findViewById<TextView>(R.id.tv_quanwen).isSelected = type == 1
            findViewById<ConstraintLayout>(R.id.cl_sign).visibility =
                if (type == 0) View.VISIBLE else View.GONE
            presenter.getHomeNets3(
                mutableMapOf(
                    "supportingResourceKey" to (bookres[position]?.id
                        ?: ""), "state" to "1"
                )
            ) {
            }


        }

        // Requested separately from the resource info, so the floating banner may appear before or
        // after the pages do.
        presenter.getListenBanner() { it1 ->
            if (it1.isNotEmpty()) {
                (findViewById<DragFloatView2>(R.id.drag_float2).findViewById<View>(R.id.iv1332) as GlideImageView)
                    .loadImage(it1[0].img, R.drawable.bg_9696962)
                findViewById<DragFloatView2>(R.id.drag_float2).visibility = View.VISIBLE
                findViewById<DragFloatView2>(R.id.drag_float2).findViewById<View>(R.id.iv1332)
                    .setOnClickListener {
                        // Both the click handler and the image use only the first banner in the
                        // list.
                        Banner2Detail().toBannerDetail2("听力播放页面", it1[0])
                    }
                findViewById<DragFloatView2>(R.id.drag_float2).findViewById<View>(R.id.iv_close)
                    .setOnClickListener {
                        // Hides the floating view only while it is showing, so a repeat close
                        // click does nothing.
                        if (findViewById<DragFloatView2>(R.id.drag_float2).visibility == View.VISIBLE) {
                            findViewById<DragFloatView2>(R.id.drag_float2).visibility = View.GONE
                        }
                    }
            }

        }

    }


    override fun onSuccess(obj: ListenBean) {

    }

    override fun onFail(msg: String) {

    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        // Before leaving the second page, this pauses it and hands its current resource to the
        // first page, so playback state moves between the two tabs.
        findViewById<TextView>(R.id.tv_zhuju).setOnClickListener {
            findViewById<TextView>(R.id.tv_zhuju).isSelected = true
            findViewById<TextView>(R.id.tv_quanwen).isSelected = false
            findViewById<ViewPagerSlide>(R.id.view_pager).currentItem = 0
            ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.color_FFF5F6F9)
                .statusBarDarkFont(true).navigationBarColor(R.color.color_FFF5F6F9)
                .keyboardEnable(true).init()
            findViewById<ConstraintLayout>(R.id.cl_main).backgroundResource = R.color.color_FFF5F6F9
            findViewById<ConstraintLayout>(R.id.cl_sign).visibility = View.VISIBLE
            // Skipped until the pages exist, since the list is empty before the resource callback
            // has run.
            if (mFragmentList.size > 1 && mFragmentList[1] is ListenQuanWenFragment) {
                (mFragmentList[1] as ListenQuanWenFragment)?.pause()

                val currentRes = (mFragmentList[1] as ListenQuanWenFragment)?.getCurrentRes()

                if (mFragmentList.size > 1 && mFragmentList[0] is ListenZhuJuFragment && currentRes != null) {
                    (mFragmentList[0] as ListenZhuJuFragment)?.setAudioData(currentRes)
                }


            }
        }
        // Going the other way only pauses the first page; no data is passed to the second one.
        findViewById<TextView>(R.id.tv_quanwen).setOnClickListener {
            findViewById<TextView>(R.id.tv_zhuju).isSelected = false
            findViewById<TextView>(R.id.tv_quanwen).isSelected = true
            findViewById<ViewPagerSlide>(R.id.view_pager).currentItem = 1
            ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white).statusBarDarkFont(true)
                .navigationBarColor(R.color.white).keyboardEnable(true).init()
            findViewById<ConstraintLayout>(R.id.cl_main).backgroundResource = R.color.white
            findViewById<ConstraintLayout>(R.id.cl_sign).visibility = View.GONE

            if (mFragmentList.size > 1 && mFragmentList[0] is ListenZhuJuFragment) {
                (mFragmentList[0] as ListenZhuJuFragment)?.pauseAudio()
            }
        }


    }

    private val mFragmentList = ArrayList<Fragment>()
    /**
     * Created only on first use, so a lock object exists only after a "wifiLock" message arrives
     * or onDestroy checks it.
     */
    private val wifiLock: WifiManager.WifiLock by lazy {
        this.applicationContext.getSystemService(Context.WIFI_SERVICE)
            .let { it as WifiManager }
            .createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "mylock")
    }
    private val wakeLock: PowerManager.WakeLock by lazy {
        (getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "myapp:mywakelocktag"
        )
    }

    /**
     * Makes sure the locks are acquired once only, however many "wifiLock" messages arrive.
     */
    private var wifiWakeLock = false

    override fun onDestroy() {
        // Each lock is released only if it is held, so onDestroy does no harm when no "wifiLock"
        // message ever came.
        if (wifiLock.isHeld)
            wifiLock.release()
        if (wakeLock.isHeld)
            wakeLock.release()

        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Clears the stored list when the screen closes, so the next launch has to store its own
        // list first.
        MmkvUtils.getInstance().set_common("BookRes", "")
    }

    private var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        // Safe calls let a null message fall through both branches without doing anything.
        if (msg?.action == "wifiLock") {

            if (!wifiWakeLock) {
                wifiWakeLock = true
                wifiLock.acquire()
                wakeLock.acquire()
            }
        } else if (msg?.action == "signNum") {
            findViewById<TextView>(R.id.tv_collect).text = msg?.content1
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg?) {
        if (msg?.action == "ListenSYDetailsActivityUpdate") {
            // Labels change only when the index is below the list size; a larger index from a
            // message is ignored.
            val index = msg.position //当前音频播放页面index
            if (bookres.size > index) {
                findViewById<TextView>(R.id.tv_label_1).text = bookres[index].name
                findViewById<TextView>(R.id.tv_label_2).text = bookres[index].subtitle
            }
        }
    }
}
