/*
 * Shows a list of lessons and a draggable floating ball, and routes taps to lesson pages, nested
 * topic lists, adverts or live and replay rooms. The list comes either from the presenter, fetched
 * by the key extra, or from a lesson list passed in the intent. The floating ball acts on the
 * lateinit liveFlag. Ball type "1" passes a login check, then either joins a CC live room or
 * claims a free course and resolves its video through the presenter, which picks one of four
 * player screens by source and state. Ball type "2" opens its advert. Advert taps are reported to
 * Sensors Analytics, and a SensorsData record built from the resolved lesson is handed to the CC
 * player screens.
 */
package britetec.com.xinghuo_daying.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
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
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import kotlinx.android.synthetic.main.activity_lesson_list2.*
import org.jetbrains.anko.startActivity
import org.json.JSONObject
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.bookstore.post.PostActivity
import britetec.com.xinghuo_daying.ui.cc.GoodsLiveActivity
import britetec.com.xinghuo_daying.ui.cc.LiveCCActivity
import britetec.com.xinghuo_daying.ui.cc.ReplayCCActivity
import britetec.com.xinghuo_daying.ui.cc.SaUtil
import britetec.com.xinghuo_daying.ui.ebook.EBookListActivity
import britetec.com.xinghuo_daying.ui.home.HomePresenter
import britetec.com.xinghuo_daying.ui.ht.LiveHTActivity
import britetec.com.xinghuo_daying.ui.ht.ReplayHTActivity
import britetec.com.xinghuo_daying.ui.main.news.shouye.adapters.Grade1f1Adapter
import britetec.com.xinghuo_daying.ui.mine.spoken.SpokenListActivity
import britetec.com.xinghuo_daying.ui.netLesson.lesson.detail.LessonDetailActivity
import britetec.com.xinghuo_daying.utlis.WxMini

/**
 * Bound to HomePresenter, which supplies list data, free course claims and video lookups; each
 * presenter call here takes a callback that runs with the result.
 */
class LessonListActivity : LifeActivity<HomePresenter>() {
    /**
     * Intent extra names; this class fills them itself when it starts another instance for a
     * nested topic or an advert.
     */
    companion object {
        const val TITLE = "title"
        const val KEY = "key"
        const val FROM = "from"
        const val DATA_LIST = "dataList"
    }

    /**
     * Set to false before each login check on the ball and to true only inside the block that runs
     * once the user is logged in; onResume reads it to decide whether to reload the live flag.
     */
    internal var checkLogin = false

    /**
     * extraTitle and mTitle both read the TITLE extra; a missing extra becomes an empty string, as
     * it does for key and from.
     */
    private val extraTitle by lazy { intent.getStringExtra(TITLE) ?: "" }
    private val key by lazy { intent.getStringExtra(KEY) ?: "" }
    private val from by lazy { intent.getStringExtra(FROM) ?: "" }
    private val mTitle by lazy { intent.getStringExtra(TITLE) ?: "" }

    /**
     * Analytics page name; each nested topic appends "-" and its own title, so page "A" opening
     * topic "B" passes "A-B" on.
     */
    internal val page_name by lazy { intent.getStringExtra("page_name") ?: "" }
    /**
     * Used only when no key is given; the as? cast yields null if the extra is missing or is not a
     * List.
     */
    private val dataList by lazy { intent.getSerializableExtra(DATA_LIST) as? List<Lesson> }

    /**
     * The item callback receives the lesson, its zero-based position and a try type; the position
     * is reported one-based, so the first row is sent as 1.
     */
    val adapter by lazy {
        Grade1f1Adapter { lesson, i, tryType ->
            if ("1" == lesson.dataType) {
                // dataType "1" marks a topic, which opens another instance of this screen for its
                // key instead of a detail page.
                SaUtil.setClickList(page_name, "网课专题", lesson.key, i + 1)
                val intentLesson = Intent(this, LessonListActivity::class.java)
                intentLesson.putExtra(KEY, lesson.key)
                intentLesson.putExtra(TITLE, lesson.title)
                // Without a page name the child gets no page_name extra, so its own page name
                // stays empty.
                if (page_name.isNotEmpty()){
                    intentLesson.putExtra("page_name",page_name+"-"+lesson.title)
                }
                startActivity(intentLesson)
            } else {
                SaUtil.setClickList(page_name, "网课", lesson.key, i + 1)
                val intent = Intent(this, LessonDetailActivity::class.java)
                intent.putExtra(LessonDetailActivity.KEY, lesson.key)
                // try_type is passed as the string "1" only when the adapter reports try type 1;
                // otherwise the extra is absent.
                if (tryType == 1) {
                    intent.putExtra("try_type", "1")
                }
                startActivity(intent)
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_lesson_list2

    override fun getPresenter() = HomePresenter(this)

    /**
     * Applies the status and navigation bar colours, sets the title, hands the key to the adapter
     * and wires the floating ball's goods and close buttons.
     */
    override fun configView() {
        super.configView()
        ImmersionBar.with(this).fullScreen(false)
            .statusBarColor(R.color.color_FFF5F6F9)
            .navigationBarColor(R.color.color_FFF5F6F9).statusBarDarkFont(true)
            .init()
        this.tv_title.text = mTitle
        adapter.key = key
        rlv_lessons.layoutManager = LinearLayoutManager(this)
        rlv_lessons.adapter = adapter

        drag_float.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Kept so onDestroy can stop the ball's animation.
        lav_play = drag_float.findViewById(R.id.lav_play)
        // The origin marker is written before any branch, so it is recorded even when liveFlag is
        // not set yet or the ball type matches neither case; onResume clears it again.
        drag_float.findViewById<View>(R.id.iv_goods).setOnClickListener {
            MmkvUtils.getInstance().set_common("LessonListOrderFrom", "悬浮球")
            // isInitialized guards the lateinit field, so a tap before liveFlag is assigned only
            // records the origin and tracks the click.
            if (::liveFlag.isInitialized && "1" == liveFlag.ballType) {
                // Reset here so that, if the block below does not run, onResume sees false and
                // reloads the live flag once the user is logged in.
                checkLogin = false
                isLogin {
                    checkLogin = true
                    goLiveGoodsLiving(liveFlag)
                }
            } else if (::liveFlag.isInitialized && "2" == liveFlag.ballType) {
                // Ball type "2" shows an advert; a null xfqAdvertising leaves the tap without
                // navigation.
                val xfqAdvertising = liveFlag.xfqAdvertising
                if (xfqAdvertising != null) {
                    toBannerDetail(xfqAdvertising)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        drag_float.findViewById<View>(R.id.iv_close).setOnClickListener {
            // Only hides the ball when it is visible; the click is tracked either way.
            if (drag_float.visibility == View.VISIBLE)
                drag_float.visibility = View.GONE
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Branches are tried in order and the first match wins: a "link" type with a non-empty link
     * opens PostActivity on that URL even if goodtype is also set, while "net" and "book" need a
     * non-empty goodkey.
     */
    private fun toBannerDetail(item: Advert) {
        var typesOfAdvertisement = ""
        if ("link" == item.type && "" != item.link) {
            startActivity<PostActivity>("url" to item.link)
            typesOfAdvertisement = "外链"
        } else if ("net" == item.goodtype && "" != item.goodkey) {
            startActivity<LessonDetailActivity>(LessonDetailActivity.KEY to item.goodkey)
            typesOfAdvertisement = "网课"
        } else if ("book" == item.goodtype && "" != item.goodkey) {
            // Book adverts reuse PostActivity with a relative path built from the key, so goodkey
            // 42 gives bookdetail?id=42.
            startActivity<PostActivity>("url" to "bookdetail?id=" + item.goodkey)
            typesOfAdvertisement = "图书"
        } else if ("app" == item.goodtype && !item.key.isNullOrEmpty()) {
            WxMini.goWxMini(this, item.key)
            typesOfAdvertisement = "小程序"
        } else if ("smartBook" == item.goodtype) {
            //电子书专区
            startActivity<EBookListActivity>()
            typesOfAdvertisement = "点读书"
        } else if ("netSpecial" == item.goodtype) {
            startActivity<LessonListActivity>(KEY to item.goodkey, TITLE to item.title)
            typesOfAdvertisement = "网课专题"
        } else if ("spoken" == item.goodtype) {
            //口语模考
            startActivity<SpokenListActivity>(TITLE to item.title)
            typesOfAdvertisement = "口语模考"
        }
        // Reported on every call, including when no branch matched and no screen opened, in which
        // case the advert type is sent empty.
        saBanner(item, typesOfAdvertisement)
    }

    /**
     * Builds the click_advertisement event with fixed location and sequence values for this page's
     * floating ball; JSONObject.put can throw JSONException, and the catch swallows it so tracking
     * never stops navigation.
     */
    private fun saBanner(item: Advert, types_of_advertisement: String) {
        try {
            val sensorsData = JSONObject()
            sensorsData.put("advertisement_id", item.key)
            sensorsData.put("advertisement_name", item.title)
            sensorsData.put("location_of_advertisement", "网课专题页")
            sensorsData.put("advertising_sequence", "悬浮球")
            sensorsData.put("types_of_advertisement", types_of_advertisement)
            SensorsDataAPI.sharedInstance().track("click_advertisement", sensorsData)
        } catch (e: Exception) {

        }
    }

    /**
     * Sends a click_list event only when page_name is non-empty; position is put as given, with no
     * offset.
     */
    private fun setTrack(
        page_name: String?,
        related_resource: String?,
        related_resource_id: String?,
        position: Int
    ) {
        if (!page_name.isNullOrEmpty()) {
            val sensorsData = JSONObject()
            sensorsData.put("page_name", page_name)
            sensorsData.put("related_resource", related_resource)
            sensorsData.put("related_resource_id", related_resource_id)
            sensorsData.put("related_resource_sort", position)
            SensorsDataAPI.sharedInstance().track("click_list", sensorsData)
        }
    }

    /**
     * lateinit, so a read before assignment throws UninitializedPropertyAccessException;
     * toPlayVideo reads it and is reached only through the guarded ball handler.
     */
    private lateinit var liveFlag: LiveFlag
    private var lav_play: LottieAnimationView? = null

    private fun getLiveFlag() {
    }

    /**
     * State "1" joins a CC live room directly; state "2" plays a course video, first claiming the
     * course for free when userExist is not "1". Any other state does nothing.
     */
    private fun goLiveGoodsLiving(liveFlag: LiveFlag) {
        if ("1" == liveFlag.state) {
            // Room, user and token come from the flag, while the viewer name comes from the stored
            // user info.
            val loginInfo = LoginInfo()
            loginInfo.roomId = liveFlag.roomId
            loginInfo.userId = liveFlag.userId
            loginInfo.viewerName = SpUtil.getUserInfo().name
            loginInfo.viewerToken = liveFlag.viewertoken
            // Parameters and listener must be set before startLogin below; the login reports back
            // through this listener, and the goods live screen opens only from onLogin.
            DWLive.getInstance().setDWLiveLoginParams(object : DWLiveLoginListener {
                override fun onLogin(
                    templateInfo: TemplateInfo?,
                    viewer: Viewer?,
                    roomInfo: RoomInfo?,
                    publishInfo: PublishInfo?
                ) {
                    val intent = Intent(this@LessonListActivity, GoodsLiveActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("title", getString(R.string.live_goods_name))
                    intent.putExtras(bundle)
                    startActivity(intent)
                }

                override fun onException(e: DWLiveException?) {
                    // Posted with runOnUiThread so the toast is shown on the main thread whichever
                    // thread delivers the error.
                    runOnUiThread {
                        Toast.makeText(
                            this@LessonListActivity,
                            e?.localizedMessage,
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }
            }, loginInfo)
            DWLive.getInstance().startLogin()
        } else if ("2" == liveFlag.state) {
            if ("1" != liveFlag.userExist) {
                presenter.freeBuyNetCourse(liveFlag.netCourseKey) {
                    mToast("课程已领取")
                    // Marking the flag as claimed means later taps on the ball skip the free-claim
                    // request and go straight to playback.
                    liveFlag.userExist = "1"
                    toPlayVideo()
                }
            } else {
                toPlayVideo()
            }
        }
    }

    /**
     * Looks up the flag's catalog video through the presenter and picks a player by liveSource
     * ("1" or "2") and liveState ("1" live, "4" replay); any other combination opens nothing.
     */
    private fun toPlayVideo() {
        presenter.getMTCloudUrl(liveFlag.netCourseCatalogVideoKey) { netLesson ->
            val sensorsData = SensorsData()
            // Only the CC branches forward this record, as a Parcelable extra.
            sensorsData.course_id = liveFlag.netCourseKey ?: ""
            sensorsData.course_name = netLesson.name ?: ""
            sensorsData.teacher_name = netLesson.teacher ?: ""
            // Source "1" uses liveKey; otherwise live state "1" uses roomid and any other state
            // uses recordid, so source "2" in state "4" reports its recordid.
            sensorsData.live_platform_id =
                if ("1" == netLesson.liveSource) netLesson.liveKey else if (("1" == netLesson.liveState)) netLesson.roomid else netLesson.recordid
            // Any state other than "4" is labelled a live period, including states that open no
            // player below.
            sensorsData.period_type =
                if (netLesson.liveState == "4") "回放小节" else "直播小节"
            sensorsData.period_name = netLesson.name
            sensorsData.video_service_provider = if ("1" == netLesson.liveSource) "欢拓" else "cc"
            if (netLesson.liveState == "4" && "1" == netLesson.liveSource) {
                // Source "1" replay opens directly with the token; the lesson is serialized to
                // JSON twice, under "Lesson" and "activityLesson".
                startActivity<ReplayHTActivity>(
                    "token" to netLesson.liveToken,
                    "Lesson" to Gson().toJson(netLesson),
                    "id" to netLesson.liveKey,
                    "title" to netLesson.name,
                    "activityLesson" to Gson().toJson(netLesson)
                )
            } else if ("2" == netLesson.liveSource && netLesson.liveState == "4") {
                // Source "2" replay goes through a CC replay login; the player opens only from
                // onLogin, with the marquee, record id, lesson and analytics record in its bundle.
                val replayLoginInfo = ReplayLoginInfo()
                replayLoginInfo.roomId = netLesson.roomid
                replayLoginInfo.userId = netLesson.userid
                replayLoginInfo.liveId = netLesson.liveid
                replayLoginInfo.recordId = netLesson.recordid
                replayLoginInfo.viewerName = netLesson.viewername
                replayLoginInfo.viewerToken = netLesson.viewertoken
                DWLiveReplay.getInstance().setLoginParams(object : DWLiveReplayLoginListener() {
                    override fun onLogin(
                        templateInfo: TemplateInfo?,
                        marquee: Marquee?
                    ) {
                        val bundle = Bundle()
                        bundle.putSerializable("marquee", marquee)
                        bundle.putString("recordId", replayLoginInfo.recordId)
                        bundle.putString("title", netLesson.name)
                        bundle.putSerializable("lesson", netLesson)
                        bundle.putParcelable("SensorsData", sensorsData)
                        val intent = Intent(
                            this@LessonListActivity,
                            ReplayCCActivity::class.java
                        )
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }

                    override fun onException(exception: DWLiveException?) {
                        runOnUiThread {
                            Toast.makeText(
                                this@LessonListActivity,
                                exception?.localizedMessage,
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                    }
                }, replayLoginInfo)
                // Must follow setLoginParams so the login uses the replay info and listener set
                // above.
                DWLiveReplay.getInstance().startLogin()
            } else if (netLesson.liveState == "1" && "1" == netLesson.liveSource) {
                startActivity<LiveHTActivity>(
                    "token" to netLesson.liveToken,
                    "Lesson" to Gson().toJson(netLesson),
                    "title" to netLesson.name,
                    "activityLesson" to Gson().toJson(netLesson)
                )
            } else if ("2" == netLesson.liveSource && netLesson.liveState == "1") {
                val loginInfo = LoginInfo()
                loginInfo.roomId = netLesson.roomid
                loginInfo.userId = netLesson.userid
                loginInfo.viewerName = netLesson.viewername
                loginInfo.viewerToken = netLesson.viewertoken
                DWLive.getInstance().setDWLiveLoginParams(object : DWLiveLoginListener {
                    override fun onLogin(
                        templateInfo: TemplateInfo?,
                        viewer: Viewer?,
                        roomInfo: RoomInfo?,
                        publishInfo: PublishInfo?
                    ) {
                        val intent = Intent(
                            this@LessonListActivity,
                            LiveCCActivity::class.java
                        )
                        val bundle = Bundle()
                        // viewer may be null, in which case a null marquee is stored.
                        bundle.putSerializable("marquee", viewer?.marquee)
                        bundle.putString("title", sensorsData.period_name)
                        bundle.putSerializable("lesson", netLesson)
                        bundle.putParcelable("SensorsData", sensorsData)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }

                    override fun onException(e: DWLiveException?) {
                        runOnUiThread {
                            Toast.makeText(
                                this@LessonListActivity,
                                e?.localizedMessage,
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                    }
                }, loginInfo)
                DWLive.getInstance().startLogin()
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        // Toolbar navigation acts like the back button.
        this.toolbar.setNavigationOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * A non-empty key means fetch by key; otherwise the intent's list is shown as is, which is
     * null when no list was passed. The live flag load runs in both cases.
     */
    override fun initData() {
        super.initData()
        if (key.isNotEmpty()) {
            getData(key)
        } else {
            adapter.setNewData(dataList)
        }
        getLiveFlag()
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every resume, so the marker holds the ball origin only from a ball tap until
        // this screen comes back.
        MmkvUtils.getInstance().set_common("LessonListOrderFrom", "")
        //每次切换回来检测登录
        //有可能点开后显示登录页面
        if (!checkLogin && SpUtil.isLogin())
            getLiveFlag()
    }

    /**
     * Shows the loading state, then lets the from extra pick the source: "校园模块" loads exam
     * courses, and anything else, including an empty from, loads the special topic list. Each
     * callback fills the adapter first and then sets the empty view.
     */
    private fun getData(key: String) {
        val emptyView = findViewById<EmptyViewNewNew>(R.id.emptyView)
        emptyView.loading()
        when (from) {
            "校园模块" -> {
                presenter.getExamNets(key) { it ->
                    adapter.setNewData(it.list)
                    var list = it.list
                    // The exam list may be null; null and empty both show the no-data view.
                    if(list!=null && !list.isEmpty()){
                        emptyView.success()
                    }else{
                        emptyView.nodata()
                    }

                }
            }
            else -> {
                presenter.getSpecialNet(key) { data ->
                    adapter.setNewData(data)
                    if (data.isEmpty())
                        emptyView.nodata()
                    else
                        emptyView.success()
                }
            }
        }
    }

    /**
     * Stops the ball's Lottie animation and resets it to the first frame; the null checks cover a
     * screen destroyed before configView found the view.
     */
    override fun onDestroy() {
        super.onDestroy()
        lav_play?.cancelAnimation()
        lav_play?.progress = 0f
    }


}
