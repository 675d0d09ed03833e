/*
 * Shows a list of lessons, either fetched by the key passed in the intent or taken from a
 * serialized list extra, and handles a draggable floating ball for a live or advert entry.
 * configView wires the title, the list and the ball's click handlers, and initData then fills the
 * adapter. A ball click records its origin in MMKV, which onResume clears again. It then branches
 * on ballType: it either runs a login-gated live flow (freeBuyNetCourse, then playback) or routes
 * an Advert through toBannerDetail, which opens a matching screen and reports the click with a
 * label.
 */
package britetec.com.xinghuo_daying2.ui.main

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.SpUtil
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.Lesson
import com.example.libxhnet.oldapi.bean.LiveFlag
import com.pelvivel.appcommon.WxMini
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.Lesson2Detail
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.tagtext2.TextViewEx1
import com.pelvivel.libutils.data.MmkvUtils
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import kotlinx.android.synthetic.main.activity_lesson_list2.*
import org.jetbrains.anko.startActivity
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.ebook.EBookListActivity
import britetec.com.xinghuo_daying2.ui.home.HomePresenter
import britetec.com.xinghuo_daying2.ui.main.news.shouye.adapters.Grade1f1Adapter
import java.net.URLEncoder

class LessonListActivity : LifeActivity<HomePresenter>() {


    override fun getPresenter(): HomePresenter =HomePresenter(this)

    override fun getLayoutResId(): Int =R.layout.activity_lesson_list2

    override fun configView() {
        super.configView()
        ImmersionBar.with(this)
                .fullScreen(false)
                .statusBarColor(R.color.color_FFF5F6F9)
                .navigationBarColor(R.color.color_FFF5F6F9)
                .statusBarDarkFont(true)
                .init()
        TextViewEx1.set_txt2(mTitle, tv_title)
        // The adapter gets the list key before it is attached to the RecyclerView, so it is
        // already set when the first rows bind.
        adapter.key = key

        rlv_lessons.layoutManager =LinearLayoutManager(this)
        rlv_lessons.adapter =adapter
        // consumes clicks on the floating ball container
        drag_float.setOnClickListener { }
        lavPlay = drag_float.findViewById(R.id.lav_play)
        // The stored origin value lasts only until this screen is shown again, because onResume
        // resets the same MMKV key to an empty string.
        drag_float.findViewById<View>(R.id.rl).setOnClickListener {
            liveFlag?.let { live ->
                val dfKey = "LessonListOrderFrom"
                MmkvUtils.getInstance().set_common(dfKey, "悬浮球")
                when (live.ballType) {
                    "1" -> {
                        // checkLogin is cleared before the login check and set again only inside
                        // the success callback. While it is false and the user is logged in,
                        // onResume calls getLiveFlag.
                        checkLogin = false
                        isLogin {
                            checkLogin = true
                            goLiveGoodsLiving(live)
                        }
                    }
                    "2" -> {
                        live.xfqAdvertising?.let { a->
                            toBannerDetail(a)
                        }
                    }
                }
            }
        }
        // The close button only hides the ball, so it stays gone until the view is recreated.
        drag_float.findViewById<View>(R.id.iv_close).setOnClickListener {
            if (drag_float.visibility == View.VISIBLE) {
                drag_float.visibility = View.GONE
            }
        }
    }

    /**
     * The branches are tested in order and the first match wins. For example, an item with type
     * "link" and a non-empty link opens PostActivity with that url even if its goodtype is "net".
     * isSa keeps its starting label for the h5ActivityType "2" and "app" branches; every other
     * branch overwrites it.
     */
    private fun toBannerDetail(item: Advert) {
        val bjyybean= MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
                ?: BjyyBeanYewu3()
        var isSa = "小程序"
        when {
            "link" == item.type && item.link != "" -> {
                isSa = "外链"
                // These screens are opened through implicit action strings built from the app's
                // package name, not through class references.
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity").putExtra("url", item.link))
            }
            "net" == item.goodtype && item.goodkey != "" -> {
                isSa = "网课"
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity").putExtra("key", item.goodkey))
            }
            "book" == item.goodtype && item.goodkey != "" -> {
                isSa = "图书"
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity").putExtra("url", "bookdetail?id=" + item.goodkey))
            }
            "2" == item.h5ActivityType && !item.url.isNullOrEmpty() -> {
                val userInfo = SpUtil.getUserInfo()
                // The ad url is URL-encoded as UTF-8 so that it can sit inside the mini-program
                // path's query as one webUrl parameter. The phone, the ad id, the position and the
                // stored section id (or the default bean's id) are appended as plain values.
                val wxPath="pages/addWx/addWx?webUrl=${URLEncoder.encode(item.url,"utf-8")}&phone=${userInfo.phone}&advertisementId=${item.priKey}&locationOfAdvertisement=${item.position}&section=${bjyybean.id}"
                WxMini.goWxMini(this, item.key, wxPath)
            }
            "app" == item.goodtype && !item.key.isNullOrEmpty() -> {
                WxMini.goWxMini(this, item.key)
            }
            else -> {
                // The fallback starts with an empty label, so an item matching none of the inner
                // goodtypes opens nothing and is reported with an empty label.
                isSa = ""
                when {
                    "smartBook" == item.goodtype -> {
                        startActivity(Intent(this, EBookListActivity::class.java))
                        isSa = "点读书"
                    }
                    "netSpecial" == item.goodtype -> {
                        startActivity<LessonListActivity>("key" to item.goodkey, "title" to item.title)
                        isSa = "网课专题"
                    }
                    "spoken" == item.goodtype -> {
                        startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.SpokenListActivity").putExtra("title", item.title))
                        isSa = "口语模考"
                    }
                }
            }
        }
        // The analytics call runs after every branch, including one that opened nothing.
        SaUtil.saAdClick(item, "悬浮球", isSa, "悬浮球")
    }

    /**
     * Nothing is sent when s is null or empty. Otherwise a "click_list" event carries the page
     * name and the resource fields exactly as passed.
     */
    private fun setTrack(s: String?, related_resource: String, related_resource_id: String, related_resource_sort: Int) {
        s?.let {
            if (s.isNotEmpty()) {
                val j = JSONObject()
                j.put("page_name", s)
                j.put("related_resource", related_resource)
                j.put("related_resource_id", related_resource_id)
                j.put("related_resource_sort", related_resource_sort)
                SensorsDataAPI.sharedInstance().track("click_list", j)
            }
        }
    }



    private var checkLogin = false

    private fun goLiveGoodsLiving(
            live: LiveFlag) {
        // A state other than "1" or "2" does nothing.
        when {
            live.state == "1" -> {
                Banner2Detail().startGoodsLiveCC(live)
            }
            live.state == "2" -> {
                when {
                    // A course the user does not yet own is claimed first. userExist is then set
                    // to "1" locally, so a later tap goes straight to playback without claiming
                    // again.
                    live.userExist != "1" -> {//先领取
                        getPresenter().freeBuyNetCourse(live.netCourseKey) {
                            mToast("课程已领取")
                            live.userExist = "1"
                            toPlayVideo()
                        }
                    }
                    else -> {//播放
                        toPlayVideo()
                    }
                }
            }
        }
    }

    private fun toPlayVideo() {
        Lesson2Detail().toplayvideo2(getPresenter(), liveFlag)
    }

    private val titleExtra by lazy { intent.getStringExtra(TITLE) ?: "" }
    private val key by lazy { intent.getStringExtra(KEY) ?: "" }
    private val from by lazy { intent.getStringExtra(FROM) ?: "" }
    private val mTitle by lazy { intent.getStringExtra(TITLE) ?: "" }
    private val pageName by lazy { intent.getStringExtra("page_name") ?: "" }
    /**
     * This is null when the extra is missing or is not a List. The unchecked cast does not verify
     * the element type.
     */
    private val dataList by lazy { intent.getSerializableExtra(DATA_LIST) as? List<Lesson> }
    private var lavPlay: LottieAnimationView? = null
    private lateinit var liveFlag : LiveFlag

    val adapter by lazy {
        // The position is made 1-based for analytics, so the first row is reported as 1.
        Grade1f1Adapter { l, position, t ->
            when {
                "1" == l.dataType -> {
                    SaUtil.setClickList(pageName, "网课专题", l.key, position + 1)
                    // A topic row opens another instance of this activity. The page name is
                    // chained, so a page "Home" and a row titled "Math" give "Home-Math". The
                    // chain is not started when pageName is empty.
                    val intent = Intent(this, LessonListActivity::class.java)
                    intent.putExtra(KEY, l.key)
                    intent.putExtra(TITLE, l.title)
                    if (pageName.isNotEmpty()) intent.putExtra("page_name", "$pageName-${l.title}")
                    startActivity(intent)
                }
                else -> {
                    SaUtil.setClickList(pageName, "网课", l.key, position + 1)
                    startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity").apply {
                        putExtra(KEY, l.key)
                        // When t is 1, the detail screen also gets try_type "1".
                        if (t==1){
                            putExtra("try_type", "1")
                        }
                    })
                }
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun initData() {
        super.initData()
        // A non-empty key always triggers a network load, and any serialized dataList is then
        // ignored.
        if (key.isNotEmpty()) getData(key) else adapter.setNewData(dataList)
        getLiveFlag()
    }
    private fun getLiveFlag(){
    }

    private fun getData(key: String) {
        val evnn= empty
        // The empty-state view shows loading until the callback picks success or nodata. A null or
        // empty list counts as no data.
        evnn.loading()
        // The "from" extra chooses the endpoint: exam nets for the campus-module origin, special
        // nets for anything else.
        when (from) {
            "校园模块" -> getPresenter().getExamNets(key) {
                adapter.setNewData(it?.list)
                if (it?.list?.isNotEmpty() == true)
                    evnn.success()
                else
                    evnn.nodata()
            }
            else -> getPresenter().getSpecialNet(key) { list ->
                adapter.setNewData(list)
                if (list.isNotEmpty())
                    evnn.success()
                else
                    evnn.nodata()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        MmkvUtils.getInstance().set_common("LessonListOrderFrom","")
        if ( !checkLogin && SpUtil.isLogin()){
            getLiveFlag()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the Lottie animation and rewinds it to the start as the activity is destroyed.
        lavPlay?.cancelAnimation()
        lavPlay?.progress =0f
    }


    /**
     * These are the intent extra keys read by the lazy properties above. The adapter uses KEY and
     * TITLE when it opens a nested list.
     */
    companion object {
        const val FROM = "from"
        const val KEY = "key"
        const val TITLE = "title"
        const val DATA_LIST = "dataList"
    }
}
