/*
 * Routes taps on advertisement banners, home recommendations and live-course flags to app screens,
 * and reports the clicks to Sensors Analytics. Screens are opened by implicit intents whose action
 * is the app's package name plus an activity suffix, and each router takes the first rule that
 * matches the Advert's type, goodtype and key fields. toDetail also logs a page view and may
 * request points through a lazily created AdPresenter1, which onDestroy releases. For live
 * courses, goLiveGoodsLiving either logs into a CC live room directly or, once the course is
 * claimed, hands off to toPlayVideo, which fetches the lesson and picks a live or replay screen by
 * provider and state. For the CC routes, login parameters are set and then startLogin is called,
 * and the target screen opens only from the login callback.
 */
package britetec.com.xinghuo_daying.utlis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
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
import com.example.libxhnet.newapi.ipresenter.AdPresenter1
import com.example.libxhnet.newapi.iview.AdView1
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.AssembleTeam
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.Lesson
import com.example.libxhnet.oldapi.bean.LiveFlag
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.SensorsData
import com.pelvivel.libutils.app.BaseApp
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.WEB_BASE_URL
import britetec.com.xinghuo_daying.base.BasePresenter

class Banner2Detail {
    /**
     * Stays null until the presenter getter is first read, so onDestroy only has something to
     * release once toDetail or another caller has used the presenter.
     */
    private var adPresenter1: AdPresenter1?=null
    /**
     * Lazy getter: the first read creates and stores an AdPresenter1, and every later read returns
     * that same instance, so the view attached in toDetail and the release in onDestroy act on one
     * object.
     */
    val presenter: AdPresenter1
        get() {
            return if (adPresenter1 != null) {
                adPresenter1!!
            } else {
                adPresenter1 = AdPresenter1()
                adPresenter1!!
            }
        }

    /**
     * Starts activities with the caller's context, so unlike the BaseApp-based routers it sets no
     * FLAG_ACTIVITY_NEW_TASK. It always logs a page view for item.key first, then handles points,
     * then launches at most one screen; if no rule matches, nothing opens.
     */
    fun toDetail(context: Context, item: Advert) {
        presenter.advertisingPv(item.key)
        // Only items with a non-empty integral string make the points request, which sends the
        // fixed first argument "-1" together with the ad key.
        if (item.integral.isNotEmpty()) {
            presenter.tastIntegral("-1", item.key)
            // The callback view is attached right after the request call. Its results appear as
            // long toasts using the caller's context.
            presenter.onCreate(object : AdView1 {

                override fun onSuccess(map: Map<String, String>) {
                    // A success map without an integralRemark, or with an empty one, returns
                    // silently, so no toast is shown.
                    if (map["integralRemark"].isNullOrEmpty())
                        return
                    Toast.makeText(context, map["integralRemark"], Toast.LENGTH_LONG).show()
                }

                override fun onFail(msg: String) {
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
                }

                override val identifier: String
                    get() = ""
            })
        }
        // Order matters because type is checked before goodtype. For example, type "link", link
        // "x" and goodtype "net" opens PostActivity with url "x". An empty link falls through to
        // the goodtype rules.
        if ("link" == item.type && item.link != "") {
            // An implicit action like this resolves only if some activity declares it in an intent
            // filter; otherwise startActivity throws ActivityNotFoundException.
            var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
            intent.putExtra("url", item.link)
            context.startActivity(intent)
        } else if ("net" == item.goodtype && item.goodkey != "") {
            var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
            intent.putExtra("key", item.goodkey)
            context.startActivity(intent)
        } else if ("book" == item.goodtype && item.goodkey != "") {
            var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
            // The book page URL is WEB_BASE_URL followed by the path, so goodkey "42" gives
            // WEB_BASE_URL + "bookdetail?id=42".
            intent.putExtra("url", WEB_BASE_URL + "bookdetail?id=${item.goodkey}")
            context.startActivity(intent)
        } else if ("app"== item.goodtype && !item.appletId.isNullOrEmpty()) {
            WxMini.goWxMini(context, item.appletId)
        } else if ("smartBook" == item.goodtype) { //点读书目录列表
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.EBookListActivity")
            context.startActivity(intent)
        } else if ("netSpecial" == item.goodtype) { //网课专题
            var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonListActivity")
            intent.putExtra("key", item.goodkey)
            intent.putExtra("title", item.title)
            context.startActivity(intent)
        } else if ("spoken" == item.goodtype) { //口语专题
            var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpokenListActivity")
            intent.putExtra("title", item.title)
            context.startActivity(intent)
        }
    }
    /**
     * 去观看直播/回放视频
     */
    fun toPlayVideo(liveFlag: LiveFlag, presenter: BasePresenter) {
        // All of the work runs inside the callback, after getMTCloudUrl delivers a NetLesson for
        // the catalog video key; if the callback never fires, nothing opens. Screens start from
        // the application context, which is why each intent carries FLAG_ACTIVITY_NEW_TASK.
        presenter.getMTCloudUrl(liveFlag.netCourseCatalogVideoKey){netLesson: NetLesson ->
            val data = SensorsData()
            data.course_id = liveFlag.netCourseKey ?: ""
            data.course_name = netLesson.name ?: ""
            data.teacher_name = netLesson.teacher ?: ""
            // The platform id comes from the first true case. liveSource "1" uses liveKey;
            // otherwise liveState "1" uses roomid; otherwise recordid. For example, liveSource "2"
            // with liveState "4" gives recordid.
            data.live_platform_id = when {
                "1" == netLesson.liveSource -> netLesson.liveKey
                "1" == netLesson.liveState -> netLesson.roomid
                else -> netLesson.recordid
            }
            // Every liveState other than "4" is labelled as a live section, including states that
            // launch nothing below.
            data.period_type = when ("4" == netLesson.liveState) {
                true -> "回放小节"
                false -> "直播小节"
            }
            data.period_name = netLesson.name
            data.video_service_provider = when ("1" == netLesson.liveSource) {
                true -> "欢拓"
                false -> "cc"
            }
            // There are four launch cases keyed by the pair (liveSource, liveState): ("1","4"),
            // ("2","4"), ("1","1") and ("2","1"). Any other pair, such as liveState "2", opens no
            // screen.
            if ("4" == netLesson.liveState && "1" == netLesson.liveSource) {//欢拓的回放(4)
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ReplayHTActivity")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("token", netLesson.liveToken)
                // The same lesson JSON goes under both "Lesson" and "activityLesson", so either
                // key gives the receiving screen identical data.
                intent.putExtra("Lesson", Gson().toJson(netLesson))
                intent.putExtra("id", netLesson.liveKey)
                intent.putExtra("title", netLesson.name)
                intent.putExtra("activityLesson", Gson().toJson(netLesson))
                BaseApp.get().startActivity(intent)
            } else if ("2" == netLesson.liveSource && "4" == netLesson.liveState) { //cc的回放(4)
                val info = ReplayLoginInfo()
                info.roomId = netLesson.roomid
                info.userId = netLesson.userid
                info.liveId = netLesson.liveid
                info.recordId = netLesson.recordid
                info.viewerName = netLesson.viewername
                info.viewerToken = netLesson.viewertoken
                // The replay login info and listener are set first, and startLogin is called
                // afterwards. ReplayCCActivity is opened only from onLogin.
                DWLiveReplay.getInstance().setLoginParams(object : DWLiveReplayLoginListener() {
                    override fun onException(e: DWLiveException?) {
                        // A login failure only shows a toast; no screen is opened.
                        ToastUtils.showLong(e!!.localizedMessage)
                    }

                    override fun onLogin(templateInfo: TemplateInfo?, marquee: Marquee?) {
                        val bundle = Bundle().apply {
                            // The marquee comes from the replay login result, while recordId comes
                            // from the login info built above.
                            putSerializable("marquee", marquee)
                            putString("recordId", info.recordId)
                            putString("title", netLesson.name)
                            putSerializable("lesson", netLesson)
                            putParcelable("SensorsData", data)
                        }

                        val intent_live = Intent(AppUtils.getAppPackageName() + ".hs.act.ReplayCCActivity")
                        intent_live.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent_live.putExtras(bundle)
                        BaseApp.get().startActivity(intent_live)
                    }
                }, info)
                DWLiveReplay.getInstance().startLogin()
            } else if ("1" == netLesson.liveState && "1" == netLesson.liveSource) { //欢拓的直播(1)
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LiveHTActivity")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("token", netLesson.liveToken)
                intent.putExtra("Lesson", Gson().toJson(netLesson))
                intent.putExtra("id", netLesson.liveKey)
                intent.putExtra("title", netLesson.name)
                intent.putExtra("activityLesson", Gson().toJson(netLesson))
                BaseApp.get().startActivity(intent)
            } else if ("2" == netLesson.liveSource && "1" == netLesson.liveState) { //cc的直播(1)
                // The live login uses the viewer name and token supplied by the lesson, unlike
                // goLiveGoodsLiving, which takes the name from the stored user info.
                val info = LoginInfo();
                info.roomId = netLesson.roomid
                info.userId = netLesson.userid
                info.viewerName = netLesson.viewername
                info.viewerToken = netLesson.viewertoken
                DWLive.getInstance().setDWLiveLoginParams(object : DWLiveLoginListener {
                    override fun onLogin(templateInfo: TemplateInfo?, viewer: Viewer?, roomInfo: RoomInfo?, publishInfo: PublishInfo?) {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LiveCCActivity")
                        val bundle = Bundle().apply {
                            // The marquee comes from the logged-in viewer and is null when viewer
                            // is null. The title is period_name, which was set from
                            // netLesson.name.
                            putSerializable("marquee", viewer?.marquee)
                            putString("title", data.period_name)
                            putSerializable("lesson", netLesson)
                            putParcelable("SensorsData", data)
                        }
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtras(bundle)
                        BaseApp.get().startActivity(intent)
                    }

                    override fun onException(e: DWLiveException?) {
                        ToastUtils.showLong(e!!.localizedMessage)
                    }
                }, info)
                DWLive.getInstance().startLogin()
            }
        }
    }
    /**
     * 直播中进入商品直播界面,已开播则领取课程后观看
     */
    fun goLiveGoodsLiving(liveFlag: LiveFlag, presenter: BasePresenter) {
        // State "1" joins the CC room right away, and state "2" goes through claiming and then
        // toPlayVideo. Any other state does nothing.
        if ("1" == liveFlag.state) {//直播中
            val info = LoginInfo()
            info.roomId = liveFlag.roomId
            info.userId = liveFlag.userId
            // The viewer name is read from the locally stored user info, not from the flag.
            info.viewerName = SpUtil.getUserInfo().name
            info.viewerToken = liveFlag.viewertoken
            DWLive.getInstance().setDWLiveLoginParams(object : DWLiveLoginListener {
                override fun onLogin(templateInfo: TemplateInfo?, viewer: Viewer?, roomInfo: RoomInfo?, publishInfo: PublishInfo?) {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.GoodsLiveActivity")
                    val bundle = Bundle().apply {
                        // Only a resource title is passed, so GoodsLiveActivity gets no lesson or
                        // analytics extras.
                        putString("title", BaseApp.get().resources.getString(R.string.live_goods_name))
                    }
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtras(bundle)
                    BaseApp.get().startActivity(intent)
                }

                override fun onException(e: DWLiveException?) {
                    ToastUtils.showLong(e!!.localizedMessage)
                }
            }, info)
            DWLive.getInstance().startLogin()

        } else if ("2" == liveFlag.state) {//开播了  进入课堂
            // userExist "1" means the course is already claimed, so playback starts at once.
            // Otherwise the free claim runs first.
            if ("1" != liveFlag.userExist) {//判断用户有没有免费领取
                presenter.freeBuyNetCourse(liveFlag.netCourseKey){ assembleTeam: AssembleTeam ->
                    ToastUtils.showLong("课程已领取")
                    // Marking the flag as claimed means a later call with this same LiveFlag skips
                    // the claim request.
                    liveFlag.userExist = "1"
                    toPlayVideo(liveFlag, presenter)
                }
            } else {
                toPlayVideo(liveFlag, presenter)
            }
        }
    }
    /**
     * Routes like toDetail, but it starts screens from the application context with NEW_TASK and
     * makes no page-view or points calls. It records a label for the rule that matched, and
     * saBanner runs even when nothing matched, with an empty type.
     */
    fun toBannerDetail(gradeItem: GradeBean, item: Advert, bannerLocation: String, pos: String) {
        var type = ""
        if ("link" == item.type && item.link != "") {
            type = "外链"
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("url", item.link)
            BaseApp.get().startActivity(intent)
        } else if ("net" == item.goodtype && item.goodkey != "") {
            type = "网课"
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("key", item.goodkey)
            BaseApp.get().startActivity(intent)
        } else if ("book" == item.goodtype && item.goodkey != "") {
            type = "图书"
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The book URL here is only the relative path, for example "bookdetail?id=42".
            intent.putExtra("url", "bookdetail?id=${item.goodkey}")
            BaseApp.get().startActivity(intent)
        } else if ("app" == item.goodtype && item.key.isNotEmpty()) {
            type = "小程序"
            WxMini.goWxMini(BaseApp.get(), item.key)
        }else if ("smartBook" == item.goodtype) { //点读书目录列表
            type = "点读书"
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.EBookListActivity")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            BaseApp.get().startActivity(intent)
        } else if ("netSpecial" == item.goodtype) { //网课专题
            type = "网课专题"
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonListActivity")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("title", item.title)
            intent.putExtra("key", item.goodkey)
            BaseApp.get().startActivity(intent)
        } else if ("spoken" == item.goodtype) { //口语专题
            type = "口语模考"
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpokenListActivity")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("title", item.title)
            BaseApp.get().startActivity(intent)
        }
        saBanner(gradeItem, item, bannerLocation, pos, type)
    }

    /**
     * Uses the same rules as toBannerDetail, except that netSpecial opens LessonAct1 with fixed
     * display extras. The section is a plain string, and the event sent omits position and order.
     */
    fun toBannerDetail2(gradeItem:String, item: Advert) {
        var type = ""
        if ("link" == item.type && item.link != "") {
            type = "外链"
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("url", item.link)
            BaseApp.get().startActivity(intent)
        } else if ("net" == item.goodtype && item.goodkey != "") {
            type = "网课"
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("key", item.goodkey)
            BaseApp.get().startActivity(intent)
        } else if ("book" == item.goodtype && item.goodkey != "") {
            type = "图书"
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("url", "bookdetail?id=${item.goodkey}")
            BaseApp.get().startActivity(intent)
        } else if ("app" == item.goodtype && item.key.isNotEmpty()) {
            type = "小程序"
            WxMini.goWxMini(BaseApp.get(), item.key)
        }else if ("smartBook" == item.goodtype) { //点读书目录列表
            type = "点读书"
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.EBookListActivity")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            BaseApp.get().startActivity(intent)
        } else if ("netSpecial" == item.goodtype) { //网课专题
            type = "网课专题"
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonAct1")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("key", item.goodkey)
            intent.putExtra("name", item.title)
            intent.putExtra("rvitem", 1)
            intent.putExtra("from", 1)
            intent.putExtra("title_vis",0)//title是否显示
            intent.putExtra("bg_vis", 0)//bg是否显示
            BaseApp.get().startActivity(intent)
        } else if ("spoken" == item.goodtype) { //口语专题
            type = "口语模考"
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpokenListActivity")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("title", item.title)
            BaseApp.get().startActivity(intent)
        }
        saBanner2(gradeItem, item,type)
    }

    /**
     * Sends one "click_advertisement" event with six properties. Any exception from building or
     * tracking it is swallowed, so analytics can never interrupt the navigation that came before
     * it.
     */
    fun saBanner(gradeItem: GradeBean, item: Advert, location: String, pos: String, type: String) {
        try {
            val event = JSONObject()
            event.put("advertisement_id", item.key)//广告ID
            event.put("advertisement_name", item.title)//广告名称
            event.put("location_of_advertisement", location)//广告位置
            // The section name is read from the GradeBean, so a throw here is swallowed too and
            // the event is not sent.
            event.put("section", gradeItem.name)//所属板块
            event.put("advertising_sequence", pos)//广告顺序
            event.put("types_of_advertisement", type)//广告类型
            SensorsDataAPI.sharedInstance().track("click_advertisement", event)
        } catch (e: Exception) {
        }
    }
    //首页推荐位点击
    fun saRecommendClick(name:String, item: Lesson) {
        try {
            val event = JSONObject()
            event.put("section", name)//所属板块
            event.put("commodity_type", "网课")//商品类型
            event.put("commodity_id", item.key)//商品id
            event.put("commodity_name", item.title)//商品标题
            // The lesson's privateName is sent as the course's internal name.
            event.put("internal_name_online_course", item.privateName)//网课内部名称
            SensorsDataAPI.sharedInstance().track("click_home_page_recommendation", event)
        } catch (e: Exception) {
        }
    }
    /**
     * Uses the same event name as saBanner but sends only id, name, section and type, so these
     * events carry no location or order.
     */
    fun saBanner2(gradeItem: String, item: Advert, type: String) {
        try {
            val event = JSONObject()
            event.put("advertisement_id", item.key)//广告ID
            event.put("advertisement_name", item.title)//广告名称
            event.put("section", gradeItem)//所属板块
            event.put("types_of_advertisement", type)//广告类型
            SensorsDataAPI.sharedInstance().track("click_advertisement", event)
        } catch (e: Exception) {
        }
    }
    /**
     * Releases the presenter only if it was ever created. The field is not cleared afterwards, so
     * a later read of presenter returns this same instance.
     */
    fun onDestroy() {
        if (adPresenter1 != null) {
            adPresenter1?.onDestory()
        }
    }
}
