package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 网课详情。form "1" 为直播课；chargetype "0" 免费
 */
class LessonDetail : Serializable {
    var netcoursekey: String? = null
    var title: String? = null
    var form: String? = null
    var endTime: String? = null
    var price: String? = null
    var disprice: String? = null
    var privateName: String? = null
    var teacher: String? = null
    var chargetype: String? = null
    var netCaperType: String? = null
    // the courses of a combined course (组合课), shown to switch between them
    var composeList: ArrayList<Compose>? = null

    // own course state: isown "1" owned, iseffect "1" still valid, isSoldOut "1" sold out
    var isown: String = ""
    var assembleKey: String = ""
    var supportingKey: String = ""
    var orderKey: String = ""
    var iseffect: String = ""
    var workNum: String = ""
    var videoNum: String = ""
    var userSelectedTeacherFlag: String = ""
    var jointProgramKey: String = ""
    var isAppointment: String = ""
    var assembleState: String = ""
    var videourl: String = ""
    var videoLearnedNum: String = ""
    var validitytime: String = ""
    var isThereTrialCourse: String = ""
    var isShowSelectTeacherFlag: String = ""
    var workLearnedNum: String = ""
    var playbackSourceKey: String = ""
    var isSoldOut: String = ""
    var isLimitFree: String = ""
    var dpState: String = ""
    var coverTopImg: String = ""
    var courseIsJump: String = ""
    var wordClassifyKey: String = ""
    var rateLearningShow: String = ""
    var qqNum: String = ""
    var qqKey: String = ""
    var qqContent: String = ""
    var qjWordState: String = ""
    var postgraduateRecordKey: String = ""
    var docDownUrl: String = ""
    var dpKey: String = ""
    var dpOrderKey: String = ""
    var isAppointedNet: String = ""
    var state: String = ""
    var assembleStartTime: Long = 0
    var assembleEndTime: Long = 0

    // read by the lesson detail screens (LessonDetailActivity1/2): the header, tabs, group buy and notice box
    var liveTime: String = ""
    var period: String = ""
    var buyers: String = ""
    var details: String? = null
    var teacherDetail: String? = null
    var tabList: MutableList<CommonData> = mutableListOf()
    var userKnowList: ArrayList<CommonData>? = null
    var promotionalList: MutableList<Promotional>? = null
    var jPSaleRemark: String = ""
    var assemblePrice: String = ""
    var assembleNumber: String? = null
    var assembleLimitNum: String = ""
    var preschoolEvalState: String = ""
    var resourceKey: String = ""

    // read by the "my lesson" screens (MineLessonXBActivity, MineLessonKYActivity): the resource tab, the
    // vocabulary tab, the add-contact header and the progress prompt
    var classList: ArrayList<ResourceListBean> = arrayListOf()
    var isApplet: String = ""
    var isDocDown: String = ""
    var isQjWord: String = ""
    var videoLearnedRateState: String = ""
    private var isAppletListen: String = ""
    private var isPracticeListen: String = ""
    private var isSmartCorrect: String = ""
    private var smartBookKey: String = ""
    private var courseListAddPrivateState: String = "0"
    private var qrCode: String = ""
    private var qrCodeBackgroundImg: String = ""
    fun isAppletListen() = isAppletListen
    fun isPracticeListen() = isPracticeListen
    fun isSmartCorrect() = isSmartCorrect
    fun getSmartBookKey() = smartBookKey
    fun getCourseListAddPrivateState() = courseListAddPrivateState
    fun getQrCode() = qrCode
    fun getQrCodeBackgroundImg() = qrCodeBackgroundImg

    /** The lesson's comment score (LessonComFragment shows it above the comments; 5.0 when absent). */
    var points: Double? = null
}
