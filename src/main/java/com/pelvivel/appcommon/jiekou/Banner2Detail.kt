/*
 * Routes taps on banners, ads, home menu entries and study resources to the app's screens, and
 * sends the matching click events to Sensors analytics. Screens are reached by implicit intent
 * actions made of the package name plus a ".hs.act." suffix. They are started from the application
 * context, so the intents set FLAG_ACTIVITY_NEW_TASK. toBannerDetail0 is the core dispatcher; the
 * toBannerDetail variants call it, some add the video and live-sales cases, and then log the
 * returned jump type. Live and replay paths fetch room data through a BasePresenter callback, log
 * into the CC SDK singletons, and open the player only from the SDK's onLogin callback.
 */
package com.pelvivel.appcommon.jiekou

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.DWLiveLoginListener
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.LoginInfo
import com.bokecc.sdk.mobile.live.pojo.PublishInfo
import com.bokecc.sdk.mobile.live.pojo.RoomInfo
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.pojo.Viewer
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo
import com.example.libxhnet.EventMsg
import com.example.libxhnet.SpUtil
import com.example.libxhnet.WEB_BASE_URL
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ipresenter.AdPresenter1
import com.example.libxhnet.newapi.ipresenter.Fqjdc1Presenter
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.Lesson
import com.example.libxhnet.oldapi.bean.LiveFlag
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.SensorsData
import com.example.libxhnet.oldapi.bean.VideoParam
import com.example.libxhnet.oldapi.bean.ZiyuanBean1Item1
import com.pelvivel.appcommon.WxMini
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.utils.ToastUtils
import com.pelvivel.libutils.app.BaseApp
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import java.io.Serializable
import java.net.URLEncoder

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Has no screen of its own. The ad position and type given to the second constructor are copied
 * onto many jump intents as the ADV_POSITION and ADV_TYPE extras.
 */
class Banner2Detail {

    /**
     * Created on the first tap of one goMenuType entry and reused afterwards, so its view is
     * attached only once.
     */
    private var fqjdc1Presenter: Fqjdc1Presenter? = null
    /**
     * Stays null when the no-argument constructor is used, and that null is then put as the
     * ADV_POSITION extra (advType likewise for ADV_TYPE).
     */
    private var advPosition: String? = null
    private var advType: String? = null

    constructor()

    constructor(advPosition: String, advType: String) {
        this.advPosition = advPosition
        this.advType = advType
    }

    /**
     * Built lazily by getPresenter and released by onDestroy; it stays null until an impression or
     * integral call needs it.
     */
    private var adPresenter1: AdPresenter1? = null
    /**
     * Does nothing if no presenter was ever created, because getPresenter is the only place that
     * builds one.
     */
    fun onDestroy() {
        adPresenter1?.onDestory()
    }

    /**
     * Returns the same AdPresenter1 on every call after the first. The !! holds because the field
     * was set just above whenever it was null, and no shown code resets it.
     */
    fun getPresenter(): AdPresenter1{
        if(adPresenter1==null){
            adPresenter1 = AdPresenter1()
        }
        return adPresenter1!!
    }

    /**
     * Reports an ad impression by its primary key. toBannerDetail0 calls this before its login
     * check, so a tap that only leads to the login screen is still counted.
     */
    fun postPv(item: Advert) {
        getPresenter().advertisingPv(item.priKey)
    }

    /**
     * Plays a live flag's lesson through the CC path of toLiveVideo. The short overload passes an
     * empty message, so the view is recorded as not an appointment.
     */
    fun toPlayVideo(liveFlag: LiveFlag, presenter: BasePresenter) {
        toLiveVideo(liveFlag.netCourseKey, liveFlag.netCourseCatalogVideoKey, presenter)
    }

    /**
     * 跳转：直播，回放
     */
    fun goLiveGoodsLiving(liveFlag: LiveFlag, presenter: BasePresenter) {
        // A user who is not logged in gets the login screen and the method stops, so neither the
        // live room nor the course claim is touched.
        if (!SpUtil.isLogin()) {
            val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.LoginActivity")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            BaseApp.get().startActivity(intent)
            return
        }
        // State "1" goes straight to the live room and state "2" to the recorded lesson. Any other
        // state does nothing.
        if ("1".equals(liveFlag.state)) {
            startGoodsLiveCC(liveFlag)
        } else if ("2".equals(liveFlag.state)) {
            //是否学习
            if (!"1".equals(liveFlag.userExist)) {
                // The user does not own the course yet, so it is claimed for free first.
                // GoLiveGoodsLivingCallback receives this flag, this helper and the presenter so
                // it can carry on after the claim.
                presenter.freeBuyNetCourse(liveFlag.netCourseKey, GoLiveGoodsLivingCallback(liveFlag, this, presenter))
            } else {
                //跳转到播放页
                toPlayVideo(liveFlag, presenter)
            }
        }
    }

    /**
     * 直播课：登录CC直播间
     */
    fun startGoodsLiveCC(liveFlag: LiveFlag) {
        releaseReplayFloatingManager() //关闭回放小窗
        // Room id, user id and viewer token come from the live flag, while the viewer name comes
        // from the stored user info.
        val loginInfo = LoginInfo()
        loginInfo.setRoomId(liveFlag.roomId)
        loginInfo.setUserId(liveFlag.userId)
        loginInfo.setViewerName(SpUtil.getUserInfo().getName())
        loginInfo.setViewerToken(liveFlag.viewertoken)
        // The listener has to be registered before startLogin is called. The live screen opens
        // only from onLogin, after the SDK has accepted the login.
        DWLive.getInstance().setDWLiveLoginParams(object : DWLiveLoginListener {
            override fun onLogin(templateInfo: TemplateInfo?, viewer: Viewer?, roomInfo: RoomInfo?, publishInfo: PublishInfo?) {
                val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.LiveCCActivity")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                BaseApp.get().startActivity(intent)
            }

            override fun onException(e: DWLiveException?) {
                // The error is shown through a UI-thread post, so the toast works whatever thread
                // the SDK reports on.
                ThreadUtils.runOnUiThread { ToastUtils.showLong(e?.localizedMessage) }
            }
        }, loginInfo)
        DWLive.getInstance().startLogin()
    }

    /**
     * 点击广告跳转，返回跳转类型
     */
    fun toBannerDetail0(item: Advert): String {
        // Reads the current study stage from MMKV and falls back to a blank BjyyBeanYewu3 when
        // none is saved. Only its id is read below, for the mini-program H5 link.
        val bjyyBeanYewu3 = MmkvUtils.getInstance().get_common_json("选择学段bean",BjyyBeanYewu3::class.java)?:BjyyBeanYewu3()
        postPv(item)
        // Only ads with forceLogin "1" require login. Returning "" tells callers there was no
        // jump, and no click event is sent on this path.
        if ("1".equals(item.forceLogin) && !SpUtil.isLogin()) {
            val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.LoginActivity")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            BaseApp.get().startActivity(intent)
            return ""
        } else {
            // The branches are checked in order and the first match wins. For example, an item of
            // type "link" with an empty link and goodtype "net" skips the first branch and opens
            // the lesson detail as "网课". webType is a val, so each branch must assign it exactly
            // once.
            val webType: String
            if ("link" == item.type && item.link != "") {
                //外链
                webType = "外链"
                val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.PostActivity")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("url", item.link)
                intent.putExtra("ADV_TYPE",advType)
                intent.putExtra("ADV_POSITION",advPosition)
                BaseApp.get().startActivity(intent)
            } else if ("1" == item.h5ActivityType && !TextUtils.isEmpty(item.url)) {
                //h5
                webType = "外链"
                val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.PostActivity")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("url", item.url)
                intent.putExtra("ADV_TYPE",advType)
                intent.putExtra("ADV_POSITION",advPosition)
                BaseApp.get().startActivity(intent)
            } else if ("net" == item.goodtype && item.goodkey != "") {
                //网课
                webType = "网课"
                val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.LessonDetailActivity")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("key", item.goodkey)
                intent.putExtra("from_name", item.title)
                intent.putExtra("ADV_TYPE",advType)
                intent.putExtra("ADV_POSITION",advPosition)
                BaseApp.get().startActivity(intent)
            } else if ("book" == item.goodtype && item.goodkey != "") {
                //图书
                webType = "图书"
                val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.PostActivity")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // bookType "1" and "2" choose different relative web paths, and both carry goodkey
                // as the id query value.
                if ("1" == item.bookType) {
                    intent.putExtra("url", "bookdetail?isApp=1&id=" + item.goodkey)
                } else if ("2" == item.bookType) {
                    intent.putExtra("url", "salebookdetail?isApp=1&id=" + item.goodkey)
                }
                intent.putExtra("ADV_TYPE",advType)
                intent.putExtra("ADV_POSITION",advPosition)
                BaseApp.get().startActivity(intent)
            } else if ("app" == item.goodtype && !(item.key.length == 0)) {
                //小程序
                webType = "小程序"
                WxMini.goWxMini(BaseApp.get(), item.key)
            }else if("smartBook"==item.goodtype){
                //点读书
                webType = "点读书"
                val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.EBookListActivity")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("ADV_TYPE",advType)
                intent.putExtra("ADV_POSITION",advPosition)
                BaseApp.get().startActivity(intent)
            }else if("netSpecial"==item.goodtype){
                //网课专题
                webType = "网课专题"
                val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.LessonAct1")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("key",item.goodkey)
                intent.putExtra("name",item.title)
                intent.putExtra("rvitem",1)
                intent.putExtra("from",1)
                intent.putExtra("title_vis",0)
                intent.putExtra("bg_vis",0)
                intent.putExtra("ADV_TYPE",advType)
                intent.putExtra("ADV_POSITION",advPosition)
                BaseApp.get().startActivity(intent)
            }else if("spoken"==item.goodtype){
                //口语模考
                webType = "口语模考"
                val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.SpokenListActivity")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("title",item.title)
                intent.putExtra("ADV_TYPE",advType)
                intent.putExtra("ADV_POSITION",advPosition)
                BaseApp.get().startActivity(intent)
            }else if("wordPk"==item.goodtype){
                //单词PK
                webType = "单词PK"
                val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.DanCiPKMainActivity")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("title",item.title)
                intent.putExtra("ADV_TYPE",advType)
                intent.putExtra("ADV_POSITION",advPosition)
                BaseApp.get().startActivity(intent)
            }else if("videoZone"==item.goodtype){
                //精选视频-免费看
                webType = "精选视频-免费看"
                val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.VideoListActivity")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                BaseApp.get().startActivity(intent)
            }else if("information"==item.type){
                //首页底部-资讯
                webType = "首页底部-资讯"
                val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.NewsAndAudioActivity")
                intent.putExtra("key",item.appInformationKey)
                intent.putExtra("name",item.name)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                BaseApp.get().startActivity(intent)
            }else if("2" == item.h5ActivityType && !TextUtils.isEmpty(item.url)){
                //小程序内嵌H5
                webType = "小程序H5活动"
                val webUrl = "pages/addWx/addWx?webUrl="+ URLEncoder.encode(item.url,"utf-8") +"&phone="+SpUtil.getUserInfo().phone+"&advertisementId="+item.priKey+"&locationOfAdvertisement="+item.position+"&section="+bjyyBeanYewu3.id
                WxMini.goWxMini(BaseApp.get(),item.key, webUrl)

            } else webType = ""

            // field1 goes into the location slot of the click event, and an empty string is used
            // when it is null.
            SaUtil.saAdClick(item, "", webType, item.field1 ?:"")
            return webType
        }
    }

    /**
     * When the ad carries an integral value, the integral task is reported with "-1" and the ad
     * key, and the presenter is given a ToDetailAdView. The jump below happens in either case.
     */
    fun toDetail(context: Context, item: Advert) {
        if (item.integral.length > 0) {
            getPresenter().tastIntegral("-1", item.key)
            getPresenter().onCreate(ToDetailAdView())
        }

        //跳转
        toBannerDetail0(item)
    }

    /**
     * Asks the server for the course state of key. The callback then chooses between playing the
     * course and sending the user to the course detail.
     */
    fun banner2Live(key:String, presenter: BasePresenter){
        presenter.getCourseState(key) { data ->
            val liveKeys = data.get("netCourseKey")
            val netCourseKey = data.get("netCourseCatalogVideoKey")
            val liveType = data.get("liveType")
            val state = data.get("state")
            // States "1" and "3" both play, and "3" first shows a toast that the course was
            // claimed. A liveType of "1" runs the CC live path and "0" the recorded video path;
            // any other liveType does nothing.
            if ("1" == state || "3" == state) {
                if ("3" == state) ToastUtils.showLong("课程已领取成功")
                if ("1" == liveType) {
                    toLiveVideo(liveKeys ?: "", netCourseKey ?: "", presenter)
                }
                if ("0" == liveType) {
                    toSparkeVideo(netCourseKey ?: "", liveKeys ?: "", presenter)
                }
            } else if ("0" == state || "2" == state) {
                // States "0" and "2" show the sold-out or buy-first toast and open the course
                // detail. Any other state does nothing.
                ToastUtils.showLong(if ("0" == state) "课程已售罄" else "请先进行课程购买")
                val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.LessonDetailActivity")
                intent.putExtra("key", liveKeys)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                BaseApp.get().startActivity(intent)
            }
        }
    }

    /**
     * Runs the common dispatcher first, then handles the two goodtypes it does not know. "video"
     * replaces the returned type with "视频", while "liveSales" keeps whatever toBannerDetail0
     * returned, which is "" for that goodtype.
     */
    fun toBannerDetail11(item: Advert,presenter: BasePresenter):String{
        var webTypeName = toBannerDetail0(item)
        if("video"==item.goodtype){
            if (SpUtil.isLogin()) {
                banner2Live(item.goodkey,presenter)
            } else if ("1" != item.forceLogin) {
                val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.LoginActivity")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                BaseApp.get().startActivity(intent)
            }
            webTypeName = "视频"
        }else if("liveSales"==item.goodtype){
            // liveType "1" enters the goods live room and "2" the public course. "3" runs the
            // live/replay flow with liveManageKey as the course key and goodkey as the video key.
            if("1" == item.liveType){
                banner2Goods(item.goodkey,presenter)
            }
            if("2" == item.liveType) {
                toPublicCourse(item.goodkey,presenter)
            }
            if("3" == item.liveType) {
                toLiveVideo(item.liveManageKey,item.goodkey,presenter)
            }
        }
        return webTypeName
    }

    /**
     * Home variant: jumps with the video and live-sales cases included, then logs the click with
     * its banner location and position.
     */
    fun toBannerDetail(gradeItem: GradeBean, item: Advert, bannerLocation: String, pos: String, presenter: BasePresenter){
        var webTypeToShouy = toBannerDetail11(item,presenter)
        saBanner(gradeItem,item,bannerLocation,pos,webTypeToShouy)
    }

    /**
     * Sends the custom event first when eventName is non-empty, then jumps. The returned jump type
     * is dropped.
     */
    fun toBannerDetail(item: Advert, presenter: BasePresenter, eventName:String,properties:JSONObject){
        if(eventName.length>0){
            SaUtil.saTrack(eventName,properties)
        }
        toBannerDetail11(item,presenter)
    }
    /**
     * Unlike the BasePresenter overload, this calls toBannerDetail0 directly, so "video" and
     * "liveSales" items open nothing here.
     */
    fun toBannerDetail(gradeItem: GradeBean, item: Advert, bannerLocation: String, pos: String){
        var webTypeToShouy = toBannerDetail0(item)
        saBanner(gradeItem,item,bannerLocation,pos,webTypeToShouy)
    }
    /**
     * A tap on a home banner of the grade: jumps like toBannerDetail0 and records the click. The
     * screens start from the application context, so activity (the screen of the banner) is only
     * the origin of the tap.
     */
    fun bannerToDetail(gradeItem: GradeBean, item: Advert, activity: Activity? = null) {
        val webTypeToShouy = toBannerDetail0(item)
        saBanner(gradeItem, item, "首页banner", "", webTypeToShouy)
    }
    /**
     * Logs with an empty position and location, since saBanner2 passes blanks for both.
     */
    fun toBannerDetail2(gradeItem: String, item: Advert){
        var webTypeToShouy = toBannerDetail0(item)
        saBanner2(gradeItem,item,webTypeToShouy)
    }
    /**
     * tilte1 ends up as the event's location and name1 as its position.
     */
    fun toBannerDetail3(item: Advert, tilte1: String, name1: String){
        var webTypeToShouy = toBannerDetail0(item)
        saBanner3(item,webTypeToShouy,tilte1,name1)
    }
    /**
     * When SpUtil.agreement2 is true, no jump or click event happens. Instead an EventMsg
     * "Shouy2Fragment1_fx" with 0 is posted on the default EventBus for its subscribers.
     */
    fun toBannerDetail4(item: Advert, presenter: BasePresenter,bannerLocation: String, pos: String, key: String){
        if(!SpUtil.agreement2){
            var webTypeToShouy = toBannerDetail11(item,presenter)
            saBanner4(item,bannerLocation,pos,webTypeToShouy,key)
        } else {
            EventBus.getDefault().post(EventMsg("Shouy2Fragment1_fx", 0))
        }
    }

    /**
     * Logs through SaUtil.saAdClick. Any exception is swallowed, so an analytics error cannot
     * affect the jump that already happened.
     */
    fun saBanner(gradeItem: GradeBean, item: Advert, location: String, pos: String, type: String) {
        try {
            SaUtil.saAdClick(item, pos, type, location)
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the click_home_page_recommendation event for a recommended lesson. JSON and SDK
     * errors are swallowed.
     */
    fun saRecommendClick(name: String, item: Lesson) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("section", name)
            jsonObject.put("commodity_type", "网课")
            jsonObject.put("commodity_id", item.key)
            jsonObject.put("commodity_name", item.title)
            jsonObject.put("internal_name_online_course", item.privateName)
            SensorsDataAPI.sharedInstance().track("click_home_page_recommendation", jsonObject)
        } catch (e: Exception) {
        }
    }

    /**
     * Uses the stage name of the stored grade bean. The entry location is one-based: pos 0 is sent
     * as "1号位" and pos 4 as "5号位".
     */
    fun saClickNet1(item: GradeMenu, pos: Int) {
        val bean1 = MmkvUtils.getInstance().get_common_json("选择学段bean",BjyyBeanYewu3::class.java)?:BjyyBeanYewu3()
        try {
            val jsonObject = JSONObject()
            jsonObject.put("section", SaUtil.getGradeName(bean1.id))
            jsonObject.put("types_of_function_entry", item.type)
            jsonObject.put("name_of_function_entry", item.name)
            jsonObject.put("fe_key", item.key)
            jsonObject.put("location_of_function_entry", "${pos + 1}号位")
            SensorsDataAPI.sharedInstance().track("click_function_entry", jsonObject)
        } catch (e: Exception) {
        }
    }

    fun saBanner2(gradeItem: String, item: Advert, type: String) {
        try {
            SaUtil.saAdClick(item, "", type, "")
        } catch (e: Exception) {
        }
    }

    fun saBanner3(item: Advert, type: String, tilte1: String, name1: String) {
        try {
            SaUtil.saAdClick(item, name1, type, tilte1)
        } catch (e: Exception) {
        }
    }

    /**
     * Same event as saBanner. key is accepted, but only item, pos, type and location reach
     * saAdClick.
     */
    fun saBanner4(item: Advert, location: String, pos: String, type: String, key: String) {
        try {
            SaUtil.saAdClick(item, pos, type, location)
        } catch (e: Exception) {
        }
    }

    /**
     * Shared by the live and replay login listeners. The toast is posted to the UI thread.
     */
    internal fun showLoginError(e: DWLiveException?) {
        ThreadUtils.runOnUiThread { ToastUtils.showLong(e?.localizedMessage) }
    }
    /**
     * "299" gives the not-started message and "4" the live-ended, watch-the-replay message. Any
     * other code, including an empty one, gives the not-live message.
     */
    internal fun showToast(type: String) {
        val msg = when (type) {
            "299" -> "当前课程未开课，点击看看其他小节吧"
            "4" -> "直播已结束，请查看回放"
            else -> "当前未直播，点击看看其他小节吧"
        }
        ToastUtils.showLong(msg)
    }
    /**
     * Asks the bridge kept in ReplayFloatingBridgeHolder to release the replay floating view. When
     * no bridge is set, nothing happens.
     */
    fun releaseReplayFloatingManager() {
        val bridge = ReplayFloatingBridgeHolder.bridge
        bridge?.releaseReplayFloating()
    }

    /**
     * 跳转视频播放
     */
    fun toLiveVideo(courseKey: String, videoKey: String, presenter: BasePresenter) {
        // The empty message makes toLiveVideo record is_appointment as "否".
        toLiveVideo(courseKey,videoKey,presenter,"")
    }

    /**
     * Logged-in users fetch the live flag for this key and the stored stage id (empty when
     * unknown), then enter the room through startGoodsLiveCC. Everyone else is sent to login.
     */
    fun banner2Goods(key:String, presenter: BasePresenter){
        if(SpUtil.isLogin()) {
            val bjyyBeanYewu3 = MmkvUtils.getInstance().get_common_json("选择学段bean",BjyyBeanYewu3::class.java)?:BjyyBeanYewu3()
            presenter.getLiveFlag4(bjyyBeanYewu3.id?:"",key) { liveFlag ->
                startGoodsLiveCC(liveFlag)
            }
        }else{
            val intent = Intent("${AppUtils.getAppPackageName()}" +".hs.act.LoginActivity")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            BaseApp.get().startActivity(intent)
        }
    }

    /**
     * Requests the resource with type "1.2". An empty url means there is nothing to play, so the
     * not-started toast shows and the detail of courseKey opens instead.
     */
    fun toSparkeVideo(key:String, courseKey:String, presenter: BasePresenter){
        presenter.getResourceInfo(key,"1.2") { data ->
            if (TextUtils.isEmpty(data.url)) {
                showToast("299")
                val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.LessonDetailActivity")
                intent.putExtra("key", courseKey)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                BaseApp.get().startActivity(intent)
            } else {
                val videoParam = VideoParam()
                videoParam.key = key
                videoParam.type = "1.2"
                videoParam.courseKey = courseKey
                val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.VideoActivity")
                // The cast picks the Serializable putExtra overload, so the whole VideoParam
                // travels as one extra.
                intent.putExtra("VideoParam",  videoParam as Serializable)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                BaseApp.get().startActivity(intent)
            }
        }
    }

    /**
     * 按资源类型跳转对应的学习页面
     */
    fun toKy1(beanYewu3: ZiyuanBean1Item1, presenter: BasePresenter) {
        // Each block compares catalogType with a distinct value, so at most one block runs; an
        // unknown type does nothing. Types "2" and "7" go through the evaluation lookup, with
        // evalType "2" for "7" and "1" for "2".
        if ("2" == beanYewu3.catalogType || "7" == beanYewu3.catalogType) {
            val evalType = if ("7" == beanYewu3.catalogType) "2" else "1"
            presenter.getEvalByScan2(beanYewu3.userPractiseKey, beanYewu3.resourceKey, evalType,
                beanYewu3.completeState, ToKy1EvalCallback(beanYewu3, presenter))
        }
        if ("4" == beanYewu3.catalogType) {
            val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.slbapp.ShuaciAct0")
            intent.putExtra("key", beanYewu3.resourceKey)
            intent.putExtra("supportingKey", beanYewu3.userPractiseKey)
            intent.putExtra("title", beanYewu3.resourceName)
            intent.putExtra("from", "intelligent2")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            BaseApp.get().startActivity(intent)
        }
        if ("5" == beanYewu3.catalogType) {
            // The screen title is written to MMKV under a shared key rather than passed as an
            // extra, before the screen is started.
            MmkvUtils.getInstance().set_common("KaoYanStudyDataActivityTitle", "逐句精析")
            val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.KaoYanNewActIndex1")
            intent.putExtra("query1", beanYewu3.resourceKey)
            intent.putExtra("query2", beanYewu3.resourceName)
            intent.putExtra("from", "intelligent")
            intent.putExtra("ADV_TYPE", "v1_3.2")
            intent.putExtra("ADV_POSITION", "5")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            BaseApp.get().startActivity(intent)
        }
        if ("6" == beanYewu3.catalogType) {
            // Type "6" plays directly with VideoParam type "1.1", unlike the "1.2" used by
            // toSparkeVideo, and it carries no course key.
            val videoParam = VideoParam()
            videoParam.key = beanYewu3.resourceKey
            videoParam.name = beanYewu3.resourceName
            videoParam.type = "1.1"
            val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.VideoActivity")
            intent.putExtra("VideoParam", videoParam as Serializable)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            BaseApp.get().startActivity(intent)
        }
        if ("8" == beanYewu3.catalogType) {
            val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.NewsAndAudioActivity")
            intent.putExtra("key", beanYewu3.resourceKey)
            intent.putExtra("name", beanYewu3.resourceName)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            BaseApp.get().startActivity(intent)
        }
        if ("9" == beanYewu3.catalogType) {
            val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.KyIndex5")
            intent.putExtra("query1", beanYewu3.resourceKey)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            BaseApp.get().startActivity(intent)
        }
        if ("10" == beanYewu3.catalogType || "11" == beanYewu3.catalogType) {
            // completeState "99" loads the finished report and hands it to
            // Banner2DetailToKy1Lambda. Any other state opens the exercise screen with the
            // practice and catalog keys.
            if ("99" == beanYewu3.completeState) {
                presenter.getReport(beanYewu3.resourceKey, beanYewu3.userPractiseKey, onNext = Banner2DetailToKy1Lambda(beanYewu3))
            } else {
                val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.ExerciseDetailKActivity")
                intent.putExtra("priKey", beanYewu3.priKey)
                intent.putExtra("key", beanYewu3.resourceKey)
                intent.putExtra("name", beanYewu3.resourceName)
                intent.putExtra("cat_key", beanYewu3.userCatalogKey)
                intent.putExtra("TYPE", "1")
                intent.putExtra("USERPRACTISEKEY", beanYewu3.userPractiseKey)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                BaseApp.get().startActivity(intent)
            }
        }
    }

    /**
     * 直播跳转：未开课、回放或直播
     */
    fun toLiveVideo(courseKey: String, videoKey: String, presenter: BasePresenter,msg:String) {
        // Fetches the room credentials for videoKey. recordid then picks the path: "-1" for not
        // started, "0" for a replay, and any other value for a live room.
        presenter.getMTCloudUrl(videoKey) { data ->
            val temp = NetLesson()
            // liveid is empty on every path here, so the replay login gets an empty live id and
            // saveLiveInfo stores an empty liveid.
            temp.liveid = ""
            temp.userid = data.userid
            temp.viewertoken = data.viewertoken
            temp.roomid = data.roomid
            temp.viewername = SpUtil.getUserInfo().name
            val sensorsData = SensorsData()
            // A non-empty msg marks the view as an appointment ("是"); an empty msg gives "否".
            sensorsData.is_appointment = if (TextUtils.isEmpty(msg)) "否" else "是"
            when (data.recordid) {
                "-1" -> {
                    showToast("299")
                    val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.LessonDetailActivity")
                    intent.putExtra("key", courseKey)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    BaseApp.get().startActivity(intent)
                }
                "0" -> {
                    showToast("4")
                    //回放
                    temp.recordid = data.mtCloudToken
                    startReplayCC(temp, sensorsData)
                }
                else -> {
                    //直播
                    temp.recordid = ""
                    startLiveCC(temp, sensorsData)
                }
            }
        }
    }
    /**
     * CC直播：直播
     */
    fun startLiveCC(netLesson: NetLesson, data: SensorsData) {
        // Saves the live id and price label to MMKV. It is called only from onLogin, so nothing is
        // stored when the login fails.
        fun saveLiveInfo(lesson: NetLesson) {
            MmkvUtils.getInstance().set_xiancheng("CC直播间liveid",lesson.liveid)
            MmkvUtils.getInstance().set_xiancheng("CC直播间liveid2",lesson.priceLabel)
        }
        releaseReplayFloatingManager() //关闭回放小窗
        // The player is started from the application context, which is why the intent below needs
        // FLAG_ACTIVITY_NEW_TASK.
        val context: Context = BaseApp.get()
        val loginInfo = LoginInfo()
        loginInfo.setRoomId(netLesson.roomid)
        loginInfo.setUserId(netLesson.userid)
        loginInfo.setViewerName(netLesson.viewername)
        loginInfo.setViewerToken(netLesson.viewertoken)
        // The login params must be set before startLogin. The player screen opens only after the
        // SDK reports a successful login.
        DWLive.getInstance().setDWLiveLoginParams(object : DWLiveLoginListener {
            override fun onLogin(templateInfo: TemplateInfo?, viewer: Viewer?, roomInfo: RoomInfo?, publishInfo: PublishInfo?) {
                saveLiveInfo(netLesson)
                val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.LiveCCActivity")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The title comes from period_name in SensorsData. The lesson is passed in the
                // intent, and the view is logged only after the start call.
                intent.putExtra("title", data.period_name).putExtra("lesson", netLesson).putExtra("SensorsData", data)
                context.startActivity(intent)
                SaUtil.saLesson(data, "", "", "")
            }

            override fun onException(e: DWLiveException?) {
                showLoginError(e)
            }
        }, loginInfo)
        DWLive.getInstance().startLogin()
    }

    /**
     * CC回放：
     */
    fun startReplayCC(netLesson: NetLesson, data: SensorsData) {
        // Same local saver as in startLiveCC, and it also runs only after a successful replay
        // login.
        fun saveLiveInfo(lesson: NetLesson) {
            MmkvUtils.getInstance().set_xiancheng("CC直播间liveid",lesson.liveid)
            MmkvUtils.getInstance().set_xiancheng("CC直播间liveid2",lesson.priceLabel)
        }
        releaseReplayFloatingManager() //关闭回放小窗
        val context: Context = BaseApp.get()
        // A replay login also needs the live and record ids. The record id is the mtCloudToken
        // that toLiveVideo put there.
        val loginInfo = ReplayLoginInfo()
        loginInfo.setRoomId(netLesson.roomid)
        loginInfo.setUserId(netLesson.userid)
        loginInfo.setLiveId(netLesson.liveid)
        loginInfo.setRecordId(netLesson.recordid)
        loginInfo.setViewerName(netLesson.viewername)
        loginInfo.setViewerToken(netLesson.viewertoken)
        // DWLiveReplayLoginListener is extended as a class, hence the constructor call. The replay
        // screen takes its title from netLesson.name.
        DWLiveReplay.getInstance().setLoginParams(object : DWLiveReplayLoginListener() {
            override fun onLogin(templateInfo: TemplateInfo?) {
                saveLiveInfo(netLesson)
                val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.CCReplayActivity")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("title", netLesson.name).putExtra("lesson", netLesson).putExtra("SensorsData", data)
                context.startActivity(intent)
                SaUtil.saLesson(data, "", "", "")
            }

            override fun onException(e: DWLiveException?) {
                showLoginError(e)
            }
        }, loginInfo)
        DWLiveReplay.getInstance().startLogin()
    }

    /**
     * 跳转到公开课
     */
    fun toPublicCourse(key: String, presenter: BasePresenter) {
        // State "1" enters the live room and "2" plays the recorded lesson. Other states are
        // ignored.
        presenter.getLiveFlag3(key) { data ->
            when(data.state){
                "1" -> startGoodsLiveCC(data)
                "2" -> toPlayVideo(data, presenter)
            }
        }
    }

    /**
     * Maps the stage name to an analytics label and sends PageView_Home. Later checks overwrite
     * earlier ones: "考研专八" ends as "专八", any name containing "专升本" wins over all others, and a
     * name matching none stays "四级". Errors are swallowed.
     */
    fun set_sc(bean1:BjyyBeanYewu3) {
        try {
            val currentGrate = bean1.name
            var gradeCode = "四级"
            if (currentGrate.contains("四级")) {
                gradeCode = "四级"
            }
            if (currentGrate.contains("六级")) {
                gradeCode = "六级"
            }
            if (currentGrate.contains("考研")) {
                gradeCode = "考研"
            }
            if (currentGrate.contains("专四")) {
                gradeCode = "专四"
            }
            if (currentGrate.contains("专八")) {
                gradeCode = "专八"
            }
            if (currentGrate.contains("专升本")) {
                gradeCode = "专升本/三级/AB级"
            }
            val jsonObject = JSONObject()
            jsonObject.put("stage", gradeCode)
            SensorsDataAPI.sharedInstance().track("PageView_Home", jsonObject)
        } catch (e: Exception) {
        }
    }

    /**
     * 判断跳转是否需要登录
     */
    fun isLoginRequired(item: Advert):Boolean{
        // Only goodtype "wordPk" returns true; every other goodtype, including null, returns
        // false.
        var needLogin = false
        if("wordPk"==item.goodtype){
            needLogin = true
        }
        return needLogin

    }

    /**
     * Uses the stored stage id, or "" when none is saved. applet and roomId are asserted non-null,
     * and field1 falls back to "".
     */
    fun toWxMini2(presenter: BasePresenter) {
        val bjyyBeanYewu3 = MmkvUtils.getInstance().get_common_json("选择学段bean",BjyyBeanYewu3::class.java)?:BjyyBeanYewu3()
        presenter.getLiveFlag2(bjyyBeanYewu3.id?:"") { data ->
            WxMini.goWxMini2(data.applet!!, data.roomId!!, data.field1 ?:"")
        }
    }

    /**
     * The H5 types are checked first, and only when content is non-empty. After that, menuType is
     * compared as exact strings. An entry matching none of these opens nothing.
     */
    fun goMenuType(item: GradeMenu, presenter: HomePresenter) {
        val bjyyBeanYewu3 = MmkvUtils.getInstance().get_common_json("选择学段bean",BjyyBeanYewu3::class.java)?: BjyyBeanYewu3()
        if ("1" == item.h5ActivityType && !TextUtils.isEmpty(item.content)) {
            //h5
            if ("1" == item.forceLogin) {
                // With forceLogin "1", a user who is not logged in only gets the login screen;
                // without it, the page opens for everyone.
                if (SpUtil.isLogin()) {
                    val intent1 = Intent("${AppUtils.getAppPackageName()}" +
                            ".hs.act.PostActivity")
                    intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent1.putExtra("url", item.content)
                    BaseApp.get().startActivity(intent1)
                } else {
                    val intent = Intent("${AppUtils.getAppPackageName()}" +
                            ".hs.act.LoginActivity")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    BaseApp.get().startActivity(intent)
                }
            } else {
                val intent1 = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent1.putExtra("url", item.content)
                BaseApp.get().startActivity(intent1)
            }
        } else if ("2" == item.h5ActivityType && !TextUtils.isEmpty(item.content)) {
            //小程序内嵌H5
            if ("1" == item.forceLogin) {
                if (SpUtil.isLogin()) {
                    // Same mini-program path as in toBannerDetail0, but the ad id is homeMenuKey
                    // and the location is the fixed "app_mall_course". priKey names the mini
                    // program to open.
                    val webUrl = "pages/addWx/addWx?webUrl=" +
                            URLEncoder.encode(item.content,"utf-8") + "&phone=" +
                            SpUtil.getUserInfo().phone + "&advertisementId=" +
                            item.homeMenuKey + "&locationOfAdvertisement=" +
                            "app_mall_course" + "&section=" + bjyyBeanYewu3.id
                    WxMini.goWxMini(BaseApp.get(), item.priKey, webUrl)
                } else {
                    val intent = Intent("${AppUtils.getAppPackageName()}" +
                            ".hs.act.LoginActivity")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    BaseApp.get().startActivity(intent)
                }
            } else {
                val webUrl = "pages/addWx/addWx?webUrl=" +
                        URLEncoder.encode(item.content,"utf-8") +
                        "&phone=" + SpUtil.getUserInfo().phone +
                        "&advertisementId=" + item.homeMenuKey + "&locationOfAdvertisement=" +
                        "app_mall_course" + "&section=" + bjyyBeanYewu3.id
                WxMini.goWxMini(BaseApp.get(), item.priKey, webUrl)
            }
        } else if ("10016003874571888000" == item.menuType) {
            //口语模考
            val intent = Intent("${AppUtils.getAppPackageName()}" +
                    ".hs.act.SpokenListActivity")
            intent.putExtra("title","四六级口语模考")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            BaseApp.get().startActivity(intent)
        } else if ("23239996881858588831" == item.menuType) {
            // This entry requires login, and the listening entry below works the same way.
            if (SpUtil.isLogin()) {
                val intent = Intent("${AppUtils.getAppPackageName()}" +
                        ".hs.act.DanCiPKMainActivity")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                BaseApp.get().startActivity(intent)
            } else {
                val intent = Intent("${AppUtils.getAppPackageName()}" +
                        ".hs.act.LoginActivity")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                BaseApp.get().startActivity(intent)
            }
        } else if ("18666079857982055403" == item.menuType) {
            if (SpUtil.isLogin()) {
                val bjyyBeanYewu2 = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)?: BjyyBeanYewu3()
                val intent = Intent("${AppUtils.getAppPackageName()}" +
                        ".hs.act.ListenMainActivity")
                intent.putExtra("grade_key", bjyyBeanYewu2.id)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                BaseApp.get().startActivity(intent)
            } else {
                val intent = Intent("${AppUtils.getAppPackageName()}" +
                        ".hs.act.LoginActivity")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                BaseApp.get().startActivity(intent)
            }
        } else if ("18666079857982055404" == item.menuType) {
            // Posts the plain string "book", so only EventBus subscribers taking a String receive
            // it.
            EventBus.getDefault().post("book")
        } else if ("18666079857982055405" == item.menuType) {
            if (SpUtil.isLogin()) {
                // The presenter is created and its view attached only on the first tap. get3 is
                // called on every tap by a logged-in user.
                if (fqjdc1Presenter == null) {
                    fqjdc1Presenter = Fqjdc1Presenter()
                    fqjdc1Presenter!!.onCreate(GoMenuTypeFqjdcView())
                }
                fqjdc1Presenter?.get3()
            } else {
                val intent = Intent("${AppUtils.getAppPackageName()}" +
                        ".hs.act.LoginActivity")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                BaseApp.get().startActivity(intent)
            }
        } else {
            // The remaining menu types are matched in a when with no else branch, so an unknown
            // menuType does nothing.
            when (item.menuType) {
                "99338629033601428" -> {
                    val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.EBookListActivity")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    BaseApp.get().startActivity(intent)
                }
                "10016003847171888006" -> {
                    //真题演练
                    val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.TikuIndex")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    BaseApp.get().startActivity(intent)
                }
                "10016003909571888000" -> {
                    //图书配套
                    MmkvUtils.getInstance().set_common("图书配套逐句精析位置","图书配套")
                    // Opens the same screen with the same stored marker as the
                    // "23239996881858588833" entry; only the from extra differs, "SY_TSPT" here
                    // and "SY_ZNGH" there.
                    val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.BookListActivityNew2")
                    intent.putExtra("gradeKey", bjyyBeanYewu3.id)
                    intent.putExtra("gradeName", bjyyBeanYewu3.name)
                    intent.putExtra("from", "SY_TSPT")
                    intent.putExtra("智能规划布局切换", "首页-点击-智能规划")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    BaseApp.get().startActivity(intent)
                }
                "10016003909571888001" -> {
                    //专属精听
                    presenter.getHomeNets(item.priKey) { netLessons ->
                        if (netLessons.isNullOrEmpty()) {
                            // A null or empty lesson list shows only a toast, and no screen opens.
                            ToastUtils.showLong("暂无数据")
                        } else {
                            val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.LessonRecListActivity")
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.putExtra("key", item.priKey)
                            intent.putExtra("from_name", item.name)
                            intent.putExtra("grade_key", bjyyBeanYewu3.id)
                            BaseApp.get().startActivity(intent)
                        }
                    }
                }
                "10016003909571888002" -> {
                    //h5跳转
                    val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.PostActivity")
                    intent.putExtra("url", item.content)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    BaseApp.get().startActivity(intent)
                }
                "10016003909571888003" -> {
                    //聆听天下
                    presenter.getHomeApplets(item.priKey) { albumBeans ->
                        if (!albumBeans.isNullOrEmpty()) {
                            // Only the first album is opened, and a null first element does
                            // nothing.
                            val albumBean = albumBeans[0]
                            if (albumBean != null) {
                                WxMini.goWxMini(BaseApp.get(), albumBean.applet,
                                    "pages/feature/album/album" +
                                            "?albumkey=" + albumBean.priKey +
                                            "&istyMcn=0")
                            }
                        }
                    }
                }
                "10016003909571888004" -> {
                    //备考干货
                    val bjyyBeanYewu2 = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)?: BjyyBeanYewu3()
                    // Reads the stored grade bean again with the same key and fallback as the one
                    // at the top of the method.
                    val intent = Intent("${AppUtils.getAppPackageName()}" +
                            ".hs.act.BeiKaoActivity")
                    intent.putExtra("grade_key", bjyyBeanYewu2.id)
                    intent.putExtra("title", "备考干货")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    BaseApp.get().startActivity(intent)
                }
                "10016003909571888005" -> {
                    //真题直播课
                    val bjyyBeanYewu2 = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)?: BjyyBeanYewu3()
                    val intent = Intent("${AppUtils.getAppPackageName()}" +
                            ".hs.act.RealCETActivity")
                    intent.putExtra("gradkey", bjyyBeanYewu2.id)
                    intent.putExtra("gradname", bjyyBeanYewu2.name)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    BaseApp.get().startActivity(intent)
                }
                "10016003909571888006" -> {
                    //优惠券
                    val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.MainCouponActivity")
                    intent.putExtra("key", item.priKey)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    BaseApp.get().startActivity(intent)
                }
                "10016003909571888011" -> {
                    //精选
                    val intent = Intent("${AppUtils.getAppPackageName()}" +
                            ".hs.act.LessonRecListActivity2")
                    intent.putExtra("key", item.priKey)
                    intent.putExtra("grade_key", bjyyBeanYewu3.id)
                    intent.putExtra("grade_name", bjyyBeanYewu3.name)
                    intent.putExtra("title", item.name)
                    intent.putExtra("page_name", "首页-精选-" + item.name)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    BaseApp.get().startActivity(intent)
                }
                "10016003909571888012" -> {
                    //积分商城
                    if (SpUtil.isLogin()) {
                        val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.PostActivity")
                        // The integral shop page is WEB_BASE_URL plus a fixed path, and it is
                        // offered only to logged-in users.
                        intent.putExtra("url",
                            WEB_BASE_URL + "integrateShop/integrate")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        BaseApp.get().startActivity(intent)
                    } else {
                        val intent = Intent("${AppUtils.getAppPackageName()}" +
                                ".hs.act.LoginActivity")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        BaseApp.get().startActivity(intent)
                    }
                }
                "23239996881858588833" -> {
                    //图书配套
                    MmkvUtils.getInstance().set_common("图书配套逐句精析位置","图书配套")
                    val intent = Intent("${AppUtils.getAppPackageName()}" + ".hs.act.BookListActivityNew2")
                    intent.putExtra("gradeKey", bjyyBeanYewu3.id)
                    intent.putExtra("gradeName", bjyyBeanYewu3.name)
                    intent.putExtra("from", "SY_ZNGH")
                    intent.putExtra("智能规划布局切换", "首页-点击-智能规划")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    BaseApp.get().startActivity(intent)
                }
                "20146576563594064846" -> {
                    //图书配套逐句精析
                    MmkvUtils.getInstance().set_common("图书配套逐句精析位置","逐句精析")
                    // Stores both the marker and the entry name in MMKV before BookListActivity3
                    // starts; the screen gets only the grade key and name as extras.
                    MmkvUtils.getInstance().set_common("图书配套逐句精析位置2",item.name)
                    val intent = Intent("${AppUtils.getAppPackageName()}" +".hs.act.BookListActivity3")
                    intent.putExtra("gradeKey", bjyyBeanYewu3.id)
                    intent.putExtra("gradeName", bjyyBeanYewu3.name)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    BaseApp.get().startActivity(intent)
                }
            }
        }
    }

}
