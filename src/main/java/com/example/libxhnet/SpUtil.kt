package com.example.libxhnet

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.LoginResponse
import com.example.libxhnet.oldapi.bean.UserInfo
import com.example.libxhnet.oldapi.preference
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.pelvivel.libutils.data.MmkvUtils
import kotlin.properties.Delegates

/**
 * 本地保存的登录与设置信息。登录结果和用户资料以 JSON 保存。
 * Callers use both the property and the get/set/is call form for some values, so those have both;
 * the call forms carry another JVM name.
 */
object SpUtil {

    /** 用户是否已同意隐私协议 */
    var agreement: Boolean by Delegates.preference("agreement", false)

    /** 为 true 时（尚未同意协议）首页拦截点击并弹出协议 */
    var agreement2: Boolean by Delegates.preference("agreement2", true)

    /** 刷词闯关的玩法提示已看过 */
    var showCGNoticeFlag: Boolean by Delegates.preference("showCGNoticeFlag", false)

    /** Set once the word-card guide has been seen, so it is not shown again. */
    var showShuaCiFlag: Boolean by Delegates.preference("showShuaCiFlag", false)

    /** Set once the kaoyan word-list guide has been seen, so it is not shown again. */
    var showedEBookWord2: Boolean by Delegates.preference("showedEBookWord2", false)

    /** Set once the "answered words leave the wrong-word book" notice has been shown. */
    var showErrorDeleteNoticeFlag: Boolean by Delegates.preference("showErrorDeleteNoticeFlag", false)

    /** The playback speed last chosen in the speed list (1.0 is normal speed). */
    private var audioSpeedValue: Float by Delegates.preference("audioSpeed", 1f)

    fun getAudioSpeed(): Float = audioSpeedValue

    fun setAudioSpeed(speed: Float) {
        audioSpeedValue = speed
    }

    /** 直播小窗“不再提醒”已勾选 */
    var ccFloatNoWarming: Boolean by Delegates.preference("ccFloatNoWarming", false)

    fun isCCFloatNoWarming(): Boolean = ccFloatNoWarming

    fun setCCFloatNoWarming(noWarming: Boolean) {
        ccFloatNoWarming = noWarming
    }

    var isLogin: Boolean by Delegates.preference("isLogin", false)

    @JvmName("isLoginCall")
    fun isLogin(): Boolean = isLogin

    @JvmName("setLoginCall")
    fun setLogin(login: Boolean) {
        isLogin = login
    }

    /** 是否可免密登录，"1" 为可以 */
    var freeLogin: String by Delegates.preference("freeLogin", "")

    fun isFreeLogin(): String = freeLogin

    @JvmName("setFreeLoginCall")
    fun setFreeLogin(freeLogin: String) {
        this.freeLogin = freeLogin
    }

    var loginType: String by Delegates.preference("loginType", "")

    @JvmName("getLoginTypeCall")
    fun getLoginType(): String = loginType

    var loginInfo: String by Delegates.preference("loginInfo", "")

    @JvmName("setLoginInfoCall")
    fun setLoginInfo(loginInfo: String) {
        this.loginInfo = loginInfo
    }

    private var userJson: String by Delegates.preference("user", "")

    /**
     * 登录结果（token、userId）。The token is also kept under the SPUtils key "token", which the
     * request header reads and LoggingInterceptor2 clears when the server answers 401.
     */
    var user: LoginResponse
        get() = Gson().fromJson(userJson, LoginResponse::class.java) ?: LoginResponse()
        set(value) {
            userJson = Gson().toJson(value)
            SPUtils.getInstance().put("token", value.token ?: "")
        }

    @JvmName("getUserCall")
    fun getUser(): LoginResponse = user

    @JvmName("setUserCall")
    fun setUser(user: LoginResponse) {
        this.user = user
    }

    /** 用户资料，存于 MMKV 的 "userInfo"（token 失效时 LoggingInterceptor2 会清除它） */
    var userInfo: UserInfo
        get() = MmkvUtils.getInstance().get_common_json("userInfo", UserInfo::class.java) ?: UserInfo()
        set(value) {
            MmkvUtils.getInstance().set_common_json2("userInfo", value)
        }

    @JvmName("getUserInfoCall")
    fun getUserInfo(): UserInfo = userInfo

    @JvmName("setUserInfoCall")
    fun setUserInfo(userInfo: UserInfo) {
        this.userInfo = userInfo
    }

    private var schoolExamValue: Boolean by Delegates.preference("schoolExam", false)

    /** 默认学段：所选学段（MMKV 的 "选择学段bean"），登录后用户没有学段时用它的 id */
    val defaultGrade: BjyyBeanYewu3
        @JvmName("defaultGradeValue") get() =
            MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java) ?: BjyyBeanYewu3()

    fun getDefaultGrade(): BjyyBeanYewu3 = defaultGrade

    /** 是否显示校园模考 */
    fun isSchoolExam(): Boolean = schoolExamValue

    fun setSchoolExam(schoolExam: Boolean) {
        schoolExamValue = schoolExam
    }

    /** 首页所选的学段标签（GradeBean 列表的 JSON） */
    var gradeSelect: String by Delegates.preference("gradeSelect", "")

    private var tuiValue: Boolean by Delegates.preference("tui", true)

    /** 个性化推荐开关（隐私设置页） */
    fun isTui(): Boolean = tuiValue

    fun setTui(tui: Boolean) {
        tuiValue = tui
    }

    private var showAdKeyValue: String by Delegates.preference("showAdKey", "")
    private var showAdKey2Value: String by Delegates.preference("showAdKey2", "")

    /** 当天已弹出过的广告记录（JSON） */
    fun getShowAdKey(): String = showAdKeyValue

    fun setShowAdKey(showAdKey: String) {
        showAdKeyValue = showAdKey
    }

    fun getShowAdKey2(): String = showAdKey2Value

    fun setShowAdKey2(showAdKey2: String) {
        showAdKey2Value = showAdKey2
    }

    /** 终端 id，首次生成后保存 */
    var uuid: String by Delegates.preference("uuid", "")

    /** 视频的观看位置：视频 key 到位置（ms）的 JSON */
    var videoProgress: String by Delegates.preference("videoProgress", "")

    private var showedEBookWordValue: Boolean by Delegates.preference("showedEBookWord", false)

    /** 电子图书点读页的引导是否已显示过 */
    fun getShowedEBookWord(): Boolean = showedEBookWordValue

    fun setShowedEBookWord(showed: Boolean) {
        showedEBookWordValue = showed
    }
}
