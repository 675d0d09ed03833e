/*
 * Shows a list of lessons and a draggable floating ball that leads either to a live course or to
 * an advert. The list comes from one of two places: the presenter loads it from a "key" extra, or
 * it is passed in directly as a serialized list. Clicks on the ball go through the liveFlag field.
 * For a live course this means a CC live-room login, or claiming a free course followed by
 * toPlayVideo. toPlayVideo fetches a lesson and sends it to one of four players (欢拓 or CC, live or
 * replay) according to liveSource and liveState.
 */
package britetec.com.xinghuo_daying.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.AppUtils
import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.DWLiveLoginListener
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.LoginInfo
import com.bokecc.sdk.mobile.live.pojo.Marquee
import com.bokecc.sdk.mobile.live.pojo.PublishInfo
import com.bokecc.sdk.mobile.live.pojo.RoomInfo
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.pojo.Viewer
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.Lesson
import com.example.libxhnet.oldapi.bean.LiveFlag
import com.example.libxhnet.oldapi.bean.SensorsData
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import kotlinx.android.synthetic.main.activity_lesson_list2.*

import org.jetbrains.anko.startActivity
import org.json.JSONObject

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeActivity
import com.pelvivel.appcommon.webviews.PostActivity
import britetec.com.xinghuo_daying.ui.cc.GoodsLiveActivity
import britetec.com.xinghuo_daying.ui.cc.LiveCCActivity
import britetec.com.xinghuo_daying.ui.cc.ReplayCCActivity
import com.pelvivel.appcommon.shence.SaUtil
import britetec.com.xinghuo_daying2.ui.ebook.EBookListActivity
import britetec.com.xinghuo_daying2.ui.home.HomePresenter
import britetec.com.xinghuo_daying.ui.ht.LiveHTActivity
import britetec.com.xinghuo_daying.ui.ht.ReplayHTActivity
import britetec.com.xinghuo_daying2.ui.main.news.shouye.adapters.Grade1f1Adapter
import britetec.com.xinghuo_daying.ui.mine.spoken.SpokenListActivity
import britetec.com.xinghuo_daying.ui.netLesson.lesson.detail.LessonDetailActivity
import britetec.com.xinghuo_daying.utlis.WxMini

/**
 * Gets its layout and presenter from LifeActivity through getLayoutResId and getPresenter, and
 * fills its views in the configView, handleEvent and initData hooks.
 */
class LessonListActivityold1 : LifeActivity<HomePresenter>() {

    private val intentTitle by lazy { intent.getStringExtra(TITLE) ?: "" }
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    /**
     * When this is non-empty, initData loads the list from the server and the dataList extra is
     * ignored.
     */
    private val key by lazy { intent.getStringExtra("key") ?: "" }
    private val mTitle by lazy { intent.getStringExtra("title") ?: "" }
    private val page_name by lazy { intent.getStringExtra("page_name") ?: "" }
    /**
     * The safe cast gives null when the extra is missing or is not a List, and the element type is
     * not checked at runtime.
     */
    private val dataList by lazy { intent.getSerializableExtra(DATA_LIST) as? List<Lesson> }
    override fun getLayoutResId(): Int {
        return R.layout.activity_lesson_list2
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the status bar and the navigation bar the same light background with dark status
        // icons.
        ImmersionBar.with(this).fullScreen(false).statusBarColor(R.color.color_FFF5F6F9)
            .navigationBarColor(R.color.color_FFF5F6F9).statusBarDarkFont(true).init()
    }

    override fun configView() {
        super.configView()
        tv_title.text = mTitle
        rlv_lessons.isNestedScrollingEnabled = false
        rlv_lessons.layoutManager = LinearLayoutManager(this)
        // The adapter is lazy, so it is created at this first access.
        rlv_lessons.adapter = adapter
        drag_float.setOnClickListener {

        }
         // The animation view is kept in a field so that onDestroy can stop it after the views are
         // gone.
         lav_play = drag_float.findViewById(R.id.lav_play)

        drag_float.findViewById<View>(R.id.rl_live).setOnClickListener {
            liveFlag.apply {
                // Records where the order came from before leaving the screen; onResume resets
                // this value to an empty string when the user comes back.
                MmkvUtils.getInstance().set_common("LessonListOrderFrom", "悬浮球")
                // "1" goes to the live flow and "2" opens the advert; any other ballType does
                // nothing.
                when (ballType) {
                    "1" -> {//跳转到直播
                        // checkLogin becomes true only inside the callback passed to isLogin.
                        // While it is true, onResume skips the live-flag refresh.
                        checkLogin = false
                        isLogin({
                            checkLogin = true
                            goLiveGoodsLiving(this)
                        })
                    }
                    "2" -> {//跳转到广告链接
                        // When xfqAdvertising is null, the click does nothing.
                        xfqAdvertising?.let {
                            toBannerDetail(it)
                        }
                    }
                }
            }
        }

        drag_float.findViewById<View>(R.id.iv_close).setOnClickListener {
            if (drag_float.visibility == View.VISIBLE)
                drag_float.visibility = View.GONE
        }
    }


    /**
     * Only the first matching branch runs, so a "link" type with a non-empty link wins over any
     * goodtype. If no branch matches, for example type "link" with an empty link and an unknown
     * goodtype, nothing opens, but saBanner still records the click with an empty type.
     */
    private fun toBannerDetail(item: Advert) {
        var bannerType = ""

        if (item.type == "link" && item.link != "") {//外链标识
            startActivity<PostActivity>("url" to item.link)
            bannerType = "外链"
        } else if ("net" == item.goodtype && item.goodkey != "") {
            startActivity<LessonDetailActivity>(LessonDetailActivity.KEY to item.goodkey)
            bannerType = "网课"
        } else if ("book" == item.goodtype && item.goodkey != "") {
            startActivity<PostActivity>("url" to "bookdetail?id=${item.goodkey}")
            bannerType = "图书"
        } else if ("app" == item.goodtype && !item.key.isNullOrEmpty()) {
            WxMini.goWxMini(this, item.key)
            bannerType = "小程序"
        } else if ("smartBook" == item.goodtype) {
            startActivity<EBookListActivity>()
            bannerType = "点读书"
        } else if ("netSpecial" == item.goodtype) {
            // Opens a new instance of this activity with a key, so that instance loads its list
            // through getData instead of dataList.
            startActivity<LessonListActivityold1>("key" to item.goodkey, "title" to item.title)
            bannerType = "网课专题"
        } else if ("spoken" == item.goodtype) {
            startActivity<SpokenListActivity>("title" to item.title)
            bannerType = "口语模考"
        }
        saBanner(item, bannerType)

    }

    /**
     *  banner点击埋点
     */
    private fun saBanner(item: Advert, type: String) {
        // Any exception from building the JSON or from tracking is swallowed, so the click is
        // never blocked by analytics.
        try {
            val properties = JSONObject()
            properties.put("advertisement_id", item.key)

            properties.put("advertisement_name", item.title)

            // The location and sequence are fixed values, because this screen reports clicks only
            // from the floating ball.
            properties.put("location_of_advertisement", "网课专题页")

            properties.put("advertising_sequence", "悬浮球")

            properties.put("types_of_advertisement", type)

            SensorsDataAPI.sharedInstance().track("click_advertisement", properties)
        } catch (e: Exception) {

        }

    }

    /**
     * State "1" logs into the CC live room and opens GoodsLiveActivity when login succeeds. State
     * "2" makes sure the user owns the course and then plays it. Any other state does nothing.
     */
    fun goLiveGoodsLiving(liveFlag: LiveFlag) {
        if (liveFlag.state == "1") {
            val loginInfo = LoginInfo()
            loginInfo.setRoomId(liveFlag.roomId)
            loginInfo.setUserId(liveFlag.userId)
            loginInfo.setViewerName(SpUtil.getUserInfo().name)
            loginInfo.setViewerToken(liveFlag.viewertoken)

            DWLive.getInstance().setDWLiveLoginParams(object : DWLiveLoginListener {
                override fun onException(e: DWLiveException?) {
                    // The toast is posted through runOnUiThread, so it shows on the main thread
                    // whatever thread the SDK calls back on.
                    runOnUiThread { Toast.makeText(this@LessonListActivityold1, e?.localizedMessage, Toast.LENGTH_LONG).show() }
                }

                override fun onLogin(templateInfo: TemplateInfo, viewer: Viewer, roomInfo: RoomInfo, publishInfo: PublishInfo) {

                    val intent = Intent(this@LessonListActivityold1, GoodsLiveActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("title", getString(R.string.live_goods_name))
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }, loginInfo)
            // Login starts only after the parameters and listener above have been registered.
            DWLive.getInstance().startLogin()
        } else if (liveFlag.state == "2") {
            // If the user does not own the course yet, it is claimed for free first and userExist
            // is set to "1", so a second click skips the claim and plays at once.
            if (liveFlag.userExist != "1")
                getPresenter().freeBuyNetCourse(liveFlag.netCourseKey) {
                    mToast("课程已领取")
                    liveFlag.userExist = "1"
                    toPlayVideo()
                }
            else
                toPlayVideo()
        }
    }

    public var checkLogin = false
    /**
     * Set in configView; it stays null if the floating ball has no lav_play child.
     */
    private var lav_play: LottieAnimationView? = null

    /**
     * Fetches the lesson for the catalog video key and fills SensorsData from it. It then routes:
     * source "1" with state "4" goes to the 欢拓 replay, source "2" with state "4" goes to CC replay
     * after login, "1"/"1" goes to 欢拓 live, and "2"/"1" goes to CC live after login. For example,
     * state "2" matches no branch, so tracking data is built but no screen opens.
     */
    private fun toPlayVideo() {
        getPresenter().getMTCloudUrl(liveFlag.netCourseCatalogVideoKey) { lesson ->

            //初始化SensorsData
            val sensorsData = SensorsData()
            sensorsData.setCourse_id(liveFlag.netCourseKey ?: "")

            sensorsData.setCourse_name(lesson.name ?: "")

            sensorsData.setTeacher_name(lesson.teacher ?: "")

            // Example: with source "2" and state "4", liveState is not "1", so recordid is
            // reported; the same lesson with state "1" reports roomid instead.
            sensorsData.setLive_platform_id(
                    if ("1" == lesson.liveSource) {
                        //互动
                        lesson.liveKey
                    } else {
                        if ("1" == lesson.liveState) {
                            //正在直播cc
                            lesson.roomid
                        } else {
                            //回放cc
                            lesson.recordid
                        }
                    })
            // Only state "4" counts as a replay; every other state is labelled as a live section.
            sensorsData.setPeriod_type(if (lesson.liveState == "4") "回放小节" else "直播小节")

            sensorsData.setPeriod_name(lesson.name)

            // Any source other than "1" is labelled cc, including values that open no player
            // below.
            sensorsData.setVideo_service_provider(if ("1" == lesson.liveSource) "欢拓" else "cc")

            if (lesson.liveState == "4" && "1" == lesson.liveSource) {     //互动回放
                // The lesson is serialized to JSON twice and passed under both "Lesson" and
                // "activityLesson".
                startActivity<ReplayHTActivity>("token" to lesson.liveToken,
                    "Lesson" to Gson().toJson(lesson), "id" to lesson.liveKey,
                    "title" to lesson.name, "activityLesson" to Gson().toJson(lesson)
                )
            }else if( "2" == lesson.liveSource && lesson.liveState == "4"){
                val replayLoginInfo = ReplayLoginInfo()
                replayLoginInfo.setRoomId(lesson.roomid)
                replayLoginInfo.setUserId(lesson.userid)
                replayLoginInfo.setLiveId(lesson.liveid)
                replayLoginInfo.setRecordId(lesson.recordid)
                replayLoginInfo.setViewerName(lesson.viewername)
                replayLoginInfo.setViewerToken(lesson.viewertoken)

                DWLiveReplay.getInstance().setLoginParams(object : DWLiveReplayLoginListener() {
                    override fun onException(cause: DWLiveException?) {
                        runOnUiThread {
                            Toast.makeText(this@LessonListActivityold1, cause?.localizedMessage, Toast.LENGTH_LONG).show()
                        }
                    }

                    override fun onLogin(templateInfo: TemplateInfo, marquee: Marquee?) {
                        val bundle = Bundle()
                        bundle.putSerializable("marquee", marquee)
                        // This is the record id set above from lesson.recordid.
                        bundle.putString("recordId", replayLoginInfo.getRecordId())
                        bundle.putString("title", lesson.name)
                        bundle.putSerializable("lesson", lesson)
                        bundle.putParcelable("SensorsData", sensorsData)
                        val intent = Intent(this@LessonListActivityold1, ReplayCCActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }, replayLoginInfo)

                DWLiveReplay.getInstance().startLogin()

            }else if (lesson.liveState == "1" && "1" == lesson.liveSource) {    //正在直播互动
                startActivity<LiveHTActivity>("token" to lesson.liveToken,
                    "Lesson" to Gson().toJson(lesson),
                    "title" to lesson.name,
                    "activityLesson" to Gson().toJson(lesson)
                )
            } else if("2" == lesson.liveSource && lesson.liveState == "1"){

                val dwlogin = LoginInfo()
                dwlogin.setRoomId(lesson.roomid)
                dwlogin.setUserId(lesson.userid)
                dwlogin.setViewerName(lesson.viewername)
                dwlogin.setViewerToken(lesson.viewertoken)
                DWLive.getInstance().setDWLiveLoginParams(object : DWLiveLoginListener {

                    override fun onLogin(templateInfo: TemplateInfo, viewer: Viewer?, roomInfo: RoomInfo?, publishInfo: PublishInfo?) {
                        val intent = Intent(this@LessonListActivityold1, LiveCCActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("marquee", viewer?.marquee)
                        // The period name was set from lesson.name, so this is the lesson title.
                        bundle.putString("title", sensorsData.getPeriod_name())
                        bundle.putSerializable("lesson", lesson)
                        bundle.putParcelable("SensorsData", sensorsData)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }

                    // Login errors are shown as a long toast on the main thread, and the user
                    // stays on this screen.
                    override fun onException(e: DWLiveException?) {
                        runOnUiThread { Toast.makeText(this@LessonListActivityold1, e?.localizedMessage, Toast.LENGTH_LONG).show() }
                    }
                }, dwlogin)

                DWLive.getInstance().startLogin()
            }
        }

    }

    override fun handleEvent() {
        super.handleEvent()
        // The toolbar's navigation icon acts as the back button.
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun initData() {
        super.initData()
        // A non-empty key takes priority over the dataList passed in.
        when {
            key.isNotEmpty() -> getData(key)
            else -> adapter.setNewData(dataList)
        }
        getLiveFlag()
    }

    /**
     * dataType "1" opens a special-topic screen through an implicit action; any other type opens
     * LessonDetailActivity. Each click is tracked with a 1-based position, so the first row
     * reports 1.
     */
    val adapter: Grade1f1Adapter by lazy {
        Grade1f1Adapter({ t, position, tryType ->
            //取网课key 进行调用网课详情
            if ("1" == t.dataType)
            {
                SaUtil.setClickList(page_name, "网课专题", t.key, position + 1)
                // The action string is built from the app's own package name, so only a component
                // that declares this action can receive it.
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.LessonAct1")
                    .putExtra("key", t.key).putExtra("name", t.title)
                    .putExtra("rvitem", 1).putExtra("from", 1)
                    .putExtra("title_vis", 0).putExtra("bg_vis", 0))
            } else {
                SaUtil.setClickList(page_name, "网课", t.key, position + 1)
                val intent = Intent(this, LessonDetailActivity::class.java)
                intent.putExtra(LessonDetailActivity.KEY, t.key)
                // try_type is added only when the adapter reports tryType 1; otherwise the detail
                // screen gets no try flag.
                if (tryType == 1) intent.putExtra("try_type", "1")
                startActivity(intent)
            }
        })
    }

    private fun getData(key: String) {
        getPresenter().getSpecialNet(key) {
            // The list the presenter returns replaces the adapter's current data.
            adapter.setNewData(it)
        }
    }

    protected override fun onResume() {
        super.onResume()
        // Clears the origin marker that the floating-ball click sets before navigating away.
        MmkvUtils.getInstance().set_common("LessonListOrderFrom", "")
        // The refresh runs only when checkLogin is false and the user is logged in.
        if (!checkLogin) {
            if (SpUtil.isLogin())
                getLiveFlag()
        }
    }

    protected override fun onDestroy() {
        super.onDestroy()
        // Stops the animation and rewinds it to the start before the activity is released.
        lav_play?.cancelAnimation()
        lav_play?.setProgress(0f)
    }

    /**
     * Must be assigned before the floating ball is clicked or toPlayVideo runs; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var liveFlag: LiveFlag
    private fun getLiveFlag() {
    }

    companion object {
        /**
         * Extra names used by callers; KEY matches the literal "key" that the key property reads.
         */
        const val DATA_LIST = "dataList"
        const val TITLE = "title"
        const val KEY = "key"
    }

}
