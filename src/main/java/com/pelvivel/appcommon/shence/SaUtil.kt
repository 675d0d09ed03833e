/*
 * Builds analytics event payloads and sends them through the SensorsDataAPI singleton. The
 * course-video methods turn a SensorsData bean into JSON with Gson. When the bean has a course id,
 * they copy it into commodity fields. They then add playback figures and either track an event or
 * start or end the shared finish_watch_course_video timer. saFinishView ends the timer that
 * saStartView or saLesson starts, so the SDK can measure the time between the two calls. The
 * duration helpers measure elapsed time from a timestamp the caller holds, and return the current
 * time so the caller can start the next interval. Most methods swallow exceptions, so a bad
 * payload drops the event rather than crashing the caller.
 */
package com.pelvivel.appcommon.shence

import android.text.TextUtils
import android.util.Log
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.Coupon
import com.example.libxhnet.oldapi.bean.Lesson
import com.example.libxhnet.oldapi.bean.PkIntegrateBean
import com.example.libxhnet.oldapi.bean.SensorsData
import com.example.libxhnet.utlis.DateUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

object SaUtil {
    /**
     * 把课程数据转换成神策上报用的JSON
     * @param data 视频的详细信息
     */

    private fun saProperty(data: SensorsData):JSONObject{
        // Gson leaves out null properties, so the event keys are the bean's field names that hold
        // values; each call creates a new Gson and a fresh JSONObject.
        return JSONObject(Gson().toJson(data))
    }

    /**
     * Starts the finish_watch_course_video timer, then sends start_watch_course_video; seek_time
     * and total_time default to 0 when the caller does not know them.
     */
    fun saStartView(data: SensorsData,seek_time:Int = 0,totalTime:Int = 0) {
        try {
            val json = saProperty(data)
            // A missing course_id leaves out the commodity fields; a present
            // one is copied into the commodity fields.
            if (!TextUtils.isEmpty(json.optString("course_id"))){
                json.put("commodity_id",json.get("course_id"))
                json.put("commodity_name",json.opt("course_name"))
                json.put("commodity_type","网课")
            }
            json.put("seek_time",seek_time)
            json.put("total_time",totalTime)
            // The timer has to start here for saFinishView's trackTimerEnd, which uses the same
            // event name, to carry a duration.
            SensorsDataAPI.sharedInstance().trackTimerStart("finish_watch_course_video")
            SensorsDataAPI.sharedInstance().track("start_watch_course_video", json)
        }catch (e:Exception){

        }
    }

    /**
     * Ends the finish_watch_course_video timer with the closing payload; stayTime goes out as
     * video_time, and all four figures are sent as integers, whereas saDotMinute sends its figures
     * as strings.
     */
    fun saFinishView(data: SensorsData,dot_minute:Int = 0, seek_time:Int = 0, totalTime:Int = 0,stayTime:Int = 0){
        try {
            val json = saProperty(data)
            if (!TextUtils.isEmpty(json.optString("course_id"))) {
                json.put("commodity_id", json.get("course_id"))
                json.put("commodity_name", json.opt("course_name"))
                json.put("commodity_type", "网课")
            }
            json.put("video_time",stayTime)
            json.put("dot_minute",dot_minute)
            json.put("seek_time",seek_time)
            json.put("total_time",totalTime)
            SensorsDataAPI.sharedInstance().trackTimerEnd("finish_watch_course_video", json)
        }catch (e:Exception){

        }
    }

    /**
     * 进入直播/回放课程时上报：与 saStartView 相同的观看开始事件，seekTime、totalTime 为空时不知道进度。
     */
    fun saLesson(data: SensorsData, seekTime: String, totalTime: String, location: String) {
        try {
            val json = saProperty(data)
            if (!TextUtils.isEmpty(json.optString("course_id"))) {
                json.put("commodity_id", json.get("course_id"))
                json.put("commodity_name", json.opt("course_name"))
                json.put("commodity_type", "网课")
            }
            // Seek and total time are passed through as strings, so an empty value reaches the
            // event unchanged instead of becoming 0.
            json.put("seek_time", seekTime)
            json.put("total_time", totalTime)
            json.put("location", location)
            SensorsDataAPI.sharedInstance().trackTimerStart("finish_watch_course_video")
            SensorsDataAPI.sharedInstance().track("start_watch_course_video", json)
        } catch (e: Exception) {

        }
    }

    /**
     * Ends the watch_click timer; only the button name 点击推荐课程 adds the recommended lesson's key
     * and title, and its position (default 1) as related_resource_sort.
     */
    fun saOption(data: SensorsData,btnName: String, lesson: Lesson = Lesson(), position:Int = 1, totalTime:String = ""){
        try {
            val json = saProperty(data)
            if (!TextUtils.isEmpty(json.optString("course_id"))) {
                json.put("commodity_id", json.get("course_id"))
                json.put("commodity_name", json.opt("course_name"))
                json.put("commodity_type", "网课")
            }
            if (btnName == "点击推荐课程"){
                json.put("button_name", btnName)
                json.put("related_resource_id",lesson.key)
                json.put("related_resource_name",lesson.title)
                json.put("related_resource","网课")
                json.put("related_resource_sort",position)
            }else{
                json.put("button_name", btnName)
            }
            // totalTime is integer-divided by 1000, so "95500" becomes "95"; an empty string stays
            // empty, and a non-numeric one throws NumberFormatException, which the catch turns
            // into a dropped event.
            json.put("total_time", if (totalTime.isEmpty()) "" else (totalTime.toInt()/1000).toString())
            SensorsDataAPI.sharedInstance().trackTimerEnd("watch_click", json)
        }catch (e:Exception){

        }
    }

    /**
     * Sends course_video_recommend with the bean's fields plus recommend_time, without the
     * commodity fields that the playback events add.
     */
    fun saRecommend(data: SensorsData,time: String) {
        try {
            val json = saProperty(data)
            json.put("recommend_time",time)
            SensorsDataAPI.sharedInstance().track("course_video_recommend", json)
        }catch (e:Exception){

        }
    }

    /**
     * Sends course_live_broad with the broadcast text under broad_content.
     */
    fun saNotice(data: SensorsData, content: String) {
        try {
            val json = saProperty(data)
            json.put("broad_content",content)
            SensorsDataAPI.sharedInstance().track("course_live_broad", json)
        }catch (e:Exception){

        }
    }

    /**
     * 视频每分钟的数据上报
     * @param data 课程数据
     * @param time 播放到的分钟
     * @param seekTime 当前时间
     * @param speed 播放倍速
     */
    fun saDotMinute(data: SensorsData, time: Int,seekTime: Int,speed:String,totalTime:String = "") {
        try {
            val json = saProperty(data)
            if (!TextUtils.isEmpty(json.optString("course_id"))) {
                json.put("commodity_id", json.get("course_id"))
                json.put("commodity_name", json.opt("course_name"))
                json.put("commodity_type", "网课")
            }
            // No timer is involved here: each minute is a standalone minute_course_video event,
            // and every timing value is sent as a string.
            json.put("total_time",totalTime)
            json.put("dot_minute", time.toString())
            json.put("seek_time", seekTime.toString())
            json.put("course_speed", speed)
            SensorsDataAPI.sharedInstance().track("minute_course_video", json)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Tracks click_list only when page_name is non-empty, and adds button_name only when one is
     * given; there is no try block, so an exception from the SDK reaches the caller.
     */
    fun setClickList(page_name:String,related_resource:String,related_resource_id:String,related_resource_sort:Int,button_name:String = "") {
        if (page_name.isNotEmpty()) {
            val json = JSONObject()
            json.put("page_name", page_name)
            json.put("related_resource", related_resource)
            json.put("related_resource_id", related_resource_id)
            json.put("related_resource_sort", related_resource_sort)
            if (button_name.isNotEmpty()){
                json.put("button_name", button_name)
            }
            SensorsDataAPI.sharedInstance().track("click_list", json)
        }
    }

    /**
     * App使用时长上报
     * @param data json数据
     * @param recordTime 开始计时的时间
     */
    fun useDuration(data: JSONObject, recordTime: Long) :Long{
            var u_s = System.currentTimeMillis()
            // Elapsed milliseconds since recordTime; an event is sent only after at least one
            // whole second, so 1999 ms sends user_time 1 and 999 ms sends nothing.
            var i = u_s - recordTime
            try {
                if (i / 1000 > 0) {
                    data.put("user_time", i / 1000)
                    SensorsDataAPI.sharedInstance().track("app_use_duration", data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        // Returns the current time whether or not an event was sent, so the caller's start point
        // moves forward even for sub-second intervals.
        return u_s
    }


    /**
     * 页面停留时长上报(秒，带小数)
     * @param data json数据
     * @param recordTime 开始计时的时间
     * @param time_name 传进data的时间字段名称
     * @param click_name 上报的事件名称
     */
    fun PageViewDuration(data: JSONObject, recordTime: Long, time_name: String,click_name:String) :Long{
            var u_s = System.currentTimeMillis()
            // Same flow as useDuration, but in fractional seconds: 1500 ms puts 1.5 under
            // time_name, and any positive elapsed time, however small, is sent.
            var i = u_s - recordTime
            if (i / 1000F > 0) {
                try {
                    data.put(time_name, i / 1000F)
                    SensorsDataAPI.sharedInstance().track(click_name, data)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        return u_s
    }


    /**
     * 页面停留时长(整秒)
     * @param data
     * @param recordTime 开始时间
     * @param time_name 传进data的时间字段名称
     * @param click_name 页面埋点的标识
     */
    fun PageViewDuration2(data: JSONObject, recordTime: Long, time_name: String,click_name:String) :Long{
        var u_s = System.currentTimeMillis()
        // Whole-second version: 2700 ms stores 2 under time_name, under 1000 ms nothing is sent,
        // and the current time is returned either way.
        var i = u_s - recordTime
        try{
            if (i/1000 >0){
                data.put(time_name, (i/1000).toInt())
                   SensorsDataAPI.sharedInstance().track(click_name,data)
                }
        }catch (e: Exception){
            e.printStackTrace()
        }
        return u_s
    }

    //CDN请求全部失败上报
    fun saCDNAllFail() {
        try {
            // The event carries an empty property object.
            val json = JSONObject()
            SensorsDataAPI.sharedInstance().track("CDN_Request_All_Failed",json)
        }catch (e:Exception){

        }
    }

    //CDN请求结果上报
    fun saCDNRequest(URL:String,request_type:String,request_status:String,cdn_provider:String,Reason_failure:String) {
        try {
            // Each argument is stored under a key spelled exactly as its parameter, including the
            // mixed case, and the URL is then logged at debug level.
            val json = JSONObject()
            json.put("URL",URL)
            json.put("request_type",request_type)
            json.put("request_status",request_status)
            json.put("cdn_provider",cdn_provider)
            json.put("Reason_failure",Reason_failure)
            SensorsDataAPI.sharedInstance().track("CDN_Request",json)
            Log.d("devlog", "saCDNRequest: $URL"+"request_type"+request_type)
        }catch (e:Exception){

        }
    }


    fun clickToUseCoupons(item:Coupon,name:String){
        // This try has only a finally block, so any exception from reading the coupon or from the
        // SDK still propagates to the caller.
        try {
            val json = JSONObject()
            json.put("page_name",name)
            json.put("coupon_id",item.key)
            json.put("coupon_name",item.name)
            // Type "1" maps to 代金券, "2" to 折扣券, and anything else to an empty string.
            json.put("coupon_type",if (item.type == "1") "代金券" else if (item.type == "2") "折扣券" else "")
            var static = item.orderAmountLimit
            // The threshold reads 不限制 when the order limit is null, empty or "0"; otherwise the
            // raw limit is sent.
            json.put("coupon_threshold",if (static.isNullOrEmpty() || static == "0") "不限制" else static)
            json.put("coupon_amount",item.facevalue)
            json.put("coupon_notes",item.remarks)
            // field1 equal to "2" picks the 去看看 label; every other value gives 去使用.
            json.put("coupon_button_name",if (item.field1 == "2") "去看看" else "去使用")
            SensorsDataAPI.sharedInstance().track("ButtonClick_ToUseCoupons",json)
        }finally {

        }
    }

    fun clickWordPK(Page_title:String,Button_name:String){
        try {
            val json = JSONObject()
            // Season_name is the DanCiPk_TITLE value from MMKV common storage, shared with
            // competeWordPK; as with the coupon event, exceptions are not caught here.
            json.put("Season_name",MmkvUtils.getInstance().get_common("DanCiPk_TITLE"))
            json.put("Page_title",Page_title)
            json.put("PK_button_name",Button_name)
            SensorsDataAPI.sharedInstance().track("ButtonClick_WordPK",json)
        }finally {

        }
    }



    fun competeWordPK(data:PkIntegrateBean,beginTime:Long,endTime:Long,questionNum:Int,id:String) {
        try{
            val json = JSONObject()
            json.put("Season_name",MmkvUtils.getInstance().get_common("DanCiPk_TITLE"))
            json.put("Competition_id",id)
            json.put("Competition_user_id",data.field9)
            json.put("User_current_grade",data.field7)
            json.put("User_current_grade_id",data.field8)
            // Item_number is questionNum + 1, so a questionNum of 0 is sent as 1.
            json.put("Item_number",questionNum+1)
            // Item_is_right is "1" only when field5 equals "1", and "0" for any other value,
            // including null.
            json.put("Item_is_right",if (data.field5 == "1") "1" else "0")
            json.put("Item_score",data.field13)
            json.put("Match_user_id",data.field12)
            json.put("Match_user_current_grade",data.field10)
            json.put("Match_user_current_grade_id",data.field11)
            // Begin and end times are epoch milliseconds formatted by DateUtil as yyyy-MM-dd
            // HH:mm:ss.
            json.put("Item_begin_time",DateUtil.longToString(beginTime,"yyyy-MM-dd HH:mm:ss"))
            json.put("Item_end_time",DateUtil.longToString(endTime,"yyyy-MM-dd HH:mm:ss"))
            SensorsDataAPI.sharedInstance().track("Compete_WordPK",json)
        }catch (e:Exception){

        }
    }

    fun saAdClick(item: Advert, pos:String,type: String,loaction:String = ""){
        try {
            // Reads the grade-selection bean saved under 选择学段bean and falls back to a new
            // BjyyBeanYewu3 when nothing is stored, so getGradeName below always receives an id.
            var yewu = MmkvUtils.getInstance()
                .get_common_json("选择学段bean", BjyyBeanYewu3::class.java) ?: BjyyBeanYewu3()
            val json = JSONObject()
            // Uses priKey when it is non-empty, otherwise key.
            json.put("advertisement_id",item.priKey.ifEmpty { item.key })
            json.put("advertisement_name",item.title)
            // The three named locations, or any value containing "v", are sent as given; otherwise
            // the advert's own position is used, and pos is added as advertising_sequence unless
            // it contains 弹窗. For example, loaction "" with pos "2" sends item.position and
            // sequence "2".
            if (loaction=="悬浮球" || loaction == "每日任务" || loaction =="欢迎页"){
                json.put("location_of_advertisement",loaction)
            }else{
                if (loaction.contains("v")){
                    json.put("location_of_advertisement",loaction)
                }else{
                    json.put("location_of_advertisement",item.position)
                    if (!pos.contains("弹窗")){
                        json.put("advertising_sequence",pos)
                    }
                }
            }
            json.put("types_of_advertisement",type)
            json.put("section",getGradeName(yewu.id))
            SensorsDataAPI.sharedInstance().track("click_advertisement",json)
        }catch (e:Exception){

        }
    }

    fun getGradeName(id:String):String{
        // Maps a grade id to its display name through a fixed table; the literal "other" maps to
        // the combined label, and any unknown id gives an empty string.
        return when(id){
            "532648787350438272"-> "四级"
            "532648976328999296"-> "六级"
            "532649586214355328"-> "专八"
            "532649491725076608"-> "专四"
            "532649680703635840"-> "考研"
            "other"-> "专升本/三级/AB级"
            else-> ""
        }
    }

    /**
     * 通用的神策数据统计方法
     */
    fun saTrack(eventName:String, properties:JSONObject) {
        try {
            // This and the two timer wrappers below forward straight to the SDK, and print any
            // exception instead of rethrowing it.
            SensorsDataAPI.sharedInstance().track(eventName,properties)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * 通用的神策计时开始统计方法
     */
    fun trackTimerStart(eventName: String) {
        try {
            SensorsDataAPI.sharedInstance().trackTimerStart(eventName)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * 通用的神策计时结束统计方法
     */
    fun trackTimerEnd(eventName: String, json:JSONObject) {
        try {
            SensorsDataAPI.sharedInstance().trackTimerEnd(eventName,json)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Event name for commodity detail views.
     */
    const val EVENT_DETAIL = "view_commodity_detail"
}
