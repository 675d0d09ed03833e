/*
 * Wraps the home screen's network calls: each method builds a request from its arguments, passes
 * it to a helper inherited from BasePresenter (sub, subs, subXHResults2 or subNoLife), and
 * supplies a success lambda and usually an error lambda. Success lambdas mostly unwrap it.body
 * before calling the caller's onNext, so callers see only the payload type. Methods using sub call
 * a no-argument onError and drop the error details, while methods using subs forward it.message as
 * a String. Several methods build a full URL by joining BASE_URL and a path, and others call fixed
 * endpoints with some arguments hard-coded.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.alibaba.fastjson.JSONObject
import com.example.libxhbase.OnProgress
import com.example.libxhnet.BASE_URL
import com.example.libxhnet.newapi.ibean.Findex1f2Bean2
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.Exam
import com.example.libxhnet.oldapi.bean.Grade
import com.example.libxhnet.oldapi.bean.HomeData
import com.example.libxhnet.oldapi.bean.HomeData1
import com.example.libxhnet.oldapi.bean.HomeData2
import com.example.libxhnet.oldapi.bean.Lesson
import com.example.libxhnet.oldapi.bean.Level
import com.example.libxhnet.oldapi.bean.ListeningList
import com.example.libxhnet.oldapi.bean.PracticeTypeList
import com.example.libxhnet.oldapi.bean.SchoolLessonList
import com.example.libxhnet.oldapi.bean.WelfareInfo
import com.pelvivel.appcommon.base.BasePresenter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * The onProgress object goes straight to BasePresenter, and the class declares no fields of its
 * own, so calls on one instance share no state here beyond what BasePresenter holds.
 */
class HomePresenter constructor(
        onProgress: OnProgress
) : BasePresenter(onProgress) {

    /**
     * 商考首页
     */
    fun getHomeData(gradeKey: String, onNext: (body: HomeData) -> Unit, onError: () -> Unit) {
        // The second argument is fixed to "2". The three-argument overload further down lets the
        // caller choose tabKey and tabCode instead.
        sub(api.homePageInfoN(gradeKey, "2"), { onNext(it.body) }, { onError() })
    }

    /**
     * 高职考首页
     */
    fun getHomeData1(gradeKey: String, onNext: (body: HomeData1) -> Unit, onError: () -> Unit) {
        // The request body is a JSON object with one field, so gradeKey "g1" is sent as
        // {"gradeKey":"g1"}.
        val jsonObject = JSONObject()
        jsonObject.put("gradeKey", gradeKey)
        // The media type sets the charset to utf-8 explicitly. If toMediaTypeOrNull cannot parse
        // the string it returns null, and the body is then created without a content type.
        val requestBody = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
        // Unlike the sub-based methods, this success lambda passes the result itself rather than
        // it.body, so subXHResults2 already yields the HomeData1 payload.
        subXHResults2(api.getHomeData1(requestBody), { onNext(it) }, { onError() })
    }

    /**
     * 根据年级获取首页顶部图标
     */
    fun getHomeData2(gradeKey: String, onNext: (body: HomeData2) -> Unit, onError: () -> Unit) {
        // The full URL is built from BASE_URL on every call, so the address follows whatever
        // base URL is current at that moment.
        sub(api.homePageInfoN3(BASE_URL+"home/homePageInfo",gradeKey), {
            onNext(it.body)
        }, {
            onError()
        })
    }
    //获取分类
    fun getHomeCateList1(key: String, onNext: (body: HomeData) -> Unit, onError: () -> Unit) {
        sub(api.getHomeCateList1(key), { onNext(it.body) }, { onError() })
    }
    //获取专属福利
    fun getWelfareInfo1(key: String, onNext: (body: WelfareInfo) -> Unit, onError: () -> Unit) {
        sub(api.getWelfareInfo1(), { onNext(it.body) }, { onError() })
    }
    //获取专属开班课程接口
    fun getHomeCateList11(key: String, onNext: (body: HomeData) -> Unit, onError: () -> Unit) {
        sub(api.getHomeCateList11(key), { onNext(it.body) }, { onError() })
    }
    //获取免费课程接口
    fun getHomeCateList12(gradeKey:String,tabKey: String, onNext: (body: HomeData) -> Unit, onError: () -> Unit) {

        // Like getHomeData2, the endpoint address is joined from BASE_URL and a path on each call,
        // so it follows the current base URL.
        sub(api.getHomeCateList12(BASE_URL+"home/getNetcourseList",gradeKey,tabKey), { onNext(it.body) }, { onError() })
    }
    /**
     * floor defaults to "1", so callers may omit it. Because this method uses subs, onError
     * receives the failure message as a String.
     */
    fun getHomeCateList10(type:String,parentKey:String,floor:String="1",onNext: (body: HomeData) -> Unit, onError: (String) -> Unit) {
        val path = BASE_URL+"common/getTabsBody"
        subs(api.getHomeCateList0( path,type,parentKey,floor), { onNext(it.body) },{onError(it.message) })

    }

    fun getHomeCateList2(key: String,gradeKey:String, onNext: (body: HomeData) -> Unit, onError: () -> Unit) {
        sub(api.getHomeCateList2(key,gradeKey), { onNext(it.body) }, { onError() })
    }

    /**
     * This overload has the same name as the single-key getHomeData and is chosen by its argument
     * list. Here tabKey and tabCode come from the caller.
     */
    fun getHomeData(gradeKey: String, tabKey: String, tabCode: String, onNext: (body: HomeData) -> Unit, onError: () -> Unit) {
        sub(api.homePageInfoN(gradeKey, tabKey, tabCode), { onNext(it.body) }, { onError() })
    }


    /**
     * 获取首页Banner图
     * @param: adspace
     */
    fun getBanner(adspace: String, page: Int, step: Int, onNext: (body: List<Advert>) -> Unit, onError: () -> Unit) {
        // page and step are passed through unchanged, and the fourth argument is fixed to "1".
        sub(api.getAdvs(adspace, page, step, "1"), { onNext(it.body) }, { onError() })
    }

    /**
     * 登录
     */
    fun login(login: Map<String, String>, onNext: (userKey: Int) -> Unit, onError: () -> Unit) {
        // Only the userKey field of the response body reaches the caller, so the rest of the login
        // response is dropped here.
        sub(api.login(login), { onNext(it.body.userKey) }, { onError() })
    }
    /**
     * 获取教材版本
     * 年级	key
     */
    fun getLevelByGrade(key:String,onNext: (body: List<Level>) -> Unit){
        // No error lambda is given, so a failed request never reaches the caller. "BOOK" is fixed
        // as the second argument.
        sub(api.getLevelByGrade(key,"BOOK"), { onNext(it.body) })
    }

    /**
     * 选择专区
     */
    fun getSpecialNet(specialKey: String, onNext: (body: List<Lesson>) -> Unit) {
        sub(api.getSpecialNet(specialKey), { onNext(it.body) })
    }

    /**
     * 获取首页的专属班级/专属内训/免费课堂
     * gradeKey 年级key
     */
    fun getHomeNets(key: String, gradeKey: String, onNext: (body: List<Lesson>) -> Unit) {
        sub(api.getHomeNets(key, gradeKey), { onNext(it.body) })
    }
    /**
     * 高职考
     * 获取首页的专属班级/专属内训/免费课堂
     * gradeKey 年级key
     */
    fun getHomeNets2(key: String, gradeKey: String, onNext: (body: FtkBeanCom2<Findex1f2Bean2>) -> Unit) {
        sub(api.getHomeNets2(key, gradeKey), { onNext(it.body) })
    }

    /**
     * 根据课程Key/阿里云视频key获取阿里云视频认证播放地址
     * key 课程key
     */
    fun getCourseVideoInfo(key: String, onNext: (body: Map<String, String>) -> Unit) {
        sub(api.getCourseVideoInfo(key), { onNext(it.body) })
    }

    /**
     * 听力真题(列表)
     * isSearch 是否是搜索	F:否；T:是；
     */
    fun getListeningList(gradeKey: String, year: String, searchName: String, isSearch: String, page: Int, step: Int, onNext: (body: ListeningList) -> Unit, onError: (String) -> Unit = {}) {
        // onError defaults to an empty lambda, so callers that omit it silently ignore failures.
        subs(api.getListeningList(gradeKey, year, searchName, isSearch, page, step), { onNext(it.body) }, { onError(it.message) })
    }

    /**
     * [无分页]
     * 听力真题/模拟试题(列表)
     * isSearch 是否是搜索	F:否；T:是；
     */
    fun getListeningList(gradeKey: String, year: String, searchName: String, isSearch: String, onNext: (body: ListeningList) -> Unit, onError: (String) -> Unit = {}) {
        // This overload has no page or step and calls the no-paging endpoint. Overload resolution
        // picks it when those two Int arguments are left out.
        subs(api.getListeningListNoPage(gradeKey, year, searchName, isSearch), { onNext(it.body) }, { onError(it.message) })
    }

    /**
     * 获取练习分类
     * @param gradeKey: 年级
     */
    fun getPracticeTypeList(gradeKey: String, onNext: (body: PracticeTypeList) -> Unit, onError: (String) -> Unit = {}) {
        subs(api.getPracticeTypeList(gradeKey), { onNext(it.body) }, { onError(it.message) })
    }

    /**
     * 获取每日练习章节/每日练题
     * @param key: 年级
     * @param searchName: 搜索名称
     * @param isSearch: 是否搜索
     */
    fun getPracticeList(key: String, year: String, searchName: String, isSearch: String, page: Int, step: Int, onNext: (body: ListeningList) -> Unit, onError: (String) -> Unit = {}) {
        // Paged version; its parameters mirror getListeningList, but the key argument goes to the
        // practice endpoint.
        subs(api.getPracticeList(key, year, searchName, isSearch, page, step), { onNext(it.body) }, { onError(it.message) })
    }

    /**
     * 获取每日练习章节/每日练题列表 [无page]
     * @param key: 年级
     * @param searchName: 搜索名称
     * @param isSearch: 是否搜索
     */
    fun getPracticeList(key: String, year: String, searchName: String, isSearch: String, onNext: (body: ListeningList) -> Unit, onError: (String) -> Unit = {}) {
        // No-paging counterpart of the method above, chosen when page and step are omitted.
        subs(api.getPracticeListNoPage(key, year, searchName, isSearch), { onNext(it.body) }, { onError(it.message) })
    }

    /**
     * 听力考试(列表)
     * isSearch 是否是搜索	F:否；T:是；
     */
    fun getListeningExamList(gradeKey: String, searchName: String, isSearch: String, page: Int, step: Int, onNext: (body: ListeningList) -> Unit, onError: (String) -> Unit = {}) {
        subs(api.getListeningExamList(gradeKey, searchName, isSearch, page, step), { onNext(it.body) }, { onError(it.message) })
    }

    /**
     * @param type： 2:独立专区 | 3:专题专区 | 5:考试专区
     * 考试专区
     */
    fun getExamNets(type: String, onNext: (body: SchoolLessonList?) -> Unit) {
        // onNext accepts a nullable SchoolLessonList, so callers must handle a null body.
        sub(api.getExamNets(type), { onNext(it.body) })
    }

    /**
     * 听力/练习的作答状态（type 3 听力真题，4 模拟试题）
     */
    fun getUserPracticeState(key: String, type: String, onNext: (Exam) -> Unit) {
        sub(api.getUserPracticeState(key, type), { onNext(it.body) })
    }

    /**
     * 选择专区
     */
    fun selectGrade(onNext: (body: MutableList<Grade>) -> Unit) {
        sub(api.selectGrade(), { onNext(it.body) })
    }

    /**
     * 首页交互记录
     */
    fun recordPlayLog(map: Map<String, String>, onNext: () -> Unit) {
        // The response content is discarded, and onNext only signals that the call succeeded.
        sub(api.recordPlayLog(map), { onNext() })
    }

    /**
     * logout2
     */
    fun logout2(onNext: () -> Unit) {
        // This is the only method here that uses subNoLife instead of sub or subs. The response is
        // ignored, and no error callback is passed.
        subNoLife(api.logout(), { onNext() })
    }

}
