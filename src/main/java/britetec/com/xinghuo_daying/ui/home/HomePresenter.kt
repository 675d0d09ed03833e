/*
 * Sends home-screen and list requests through the api object, passing each one to the inherited
 * sub helper with callbacks that receive the response body. Most methods pass the body straight to
 * onNext; those that take onError call it with no details when the request fails. Several methods
 * build a full URL from BASE_URL plus a path and hand it to the api call. login is the only
 * multi-step flow: it saves the user, fetches profile info, sets the login flag and may assign a
 * default grade before reporting a result code.
 */
package britetec.com.xinghuo_daying.ui.home

import com.example.libxhnet.SpUtil
import com.example.libxhnet.newapi.ibean.Findex1f2Bean2
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.Grade
import com.example.libxhnet.oldapi.bean.HomeData
import com.example.libxhnet.oldapi.bean.HomeData2
import com.example.libxhnet.oldapi.bean.Lesson
import com.example.libxhnet.oldapi.bean.Level
import com.example.libxhnet.oldapi.bean.ListeningList
import com.example.libxhnet.oldapi.bean.LoginResponse
import com.example.libxhnet.oldapi.bean.PracticeTypeList
import com.example.libxhnet.oldapi.bean.SchoolLessonList
import com.example.libxhnet.oldapi.bean.WelfareInfo
import britetec.com.xinghuo_daying.BASE_URL
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.OnProgress

/**
 * onProgress is passed unchanged to BasePresenter.
 */
class HomePresenter(onProgress: OnProgress) : BasePresenter(onProgress) {

    fun getHomeData(gradeKey: String, onNext: (HomeData) -> Unit, onError: () -> Unit) {
        // Sends a fixed "2" with the grade key, while the overload further down lets the caller
        // supply both a tab key and a tab code.
        sub(api.homePageInfoN(gradeKey, "2"), { onNext(it.body) }, { onError() })
    }


    fun getHomeData2(gradeKey: String, onNext: (HomeData2) -> Unit, onError: () -> Unit) {
        // A new URL is built on every call, BASE_URL followed by "home/homePageInfo", and passed
        // whole to the api method.
        var url=BASE_URL + "home/homePageInfo"
        sub(api.homePageInfoN3(url,gradeKey), { onNext(it.body) }, { onError() })
    }

    fun getHomeCateList1(key: String, onNext: (HomeData) -> Unit, onError: () -> Unit) {
        sub(api.getHomeCateList1(key), { onNext(it.body) }, { onError() })
    }

    fun getWelfareInfo1(key: String, onNext: (WelfareInfo) -> Unit, onError: () -> Unit) {
        sub(api.getWelfareInfo1(), { onNext(it.body) }, { onError() })
    }
    fun getHomeCateList11(key: String, onNext: (HomeData) -> Unit, onError: () -> Unit) {
        sub(api.getHomeCateList11(key), { onNext(it.body) }, { onError() })
    }

    fun getHomeCateList12(gradeKey: String,tabKey:String, onNext: (HomeData) -> Unit, onError: () -> Unit) {
        var url=BASE_URL + "home/getNetcourseList"

        sub(api.getHomeCateList12(url,gradeKey,tabKey),  {  onNext(it.body) }, { onError() })
    }
    /**
     * Because floor has a default but onNext after it does not, a caller that leaves out floor
     * must name onNext, for example onNext = { ... }.
     */
    fun getHomeCateList10(type: String, parentKey: String, floor: String ="1", onNext: (HomeData) -> Unit, onError: () -> Unit) {
        val url = BASE_URL + "common/getTabsBody"
        sub(api.getHomeCateList0(url,type,parentKey,floor),{ onNext(it.body) }, { onError() })
    }

    fun getHomeCateList2(key: String, gradeKey: String, onNext: (HomeData) -> Unit, onError: () -> Unit) {
        sub(api.getHomeCateList2(key, gradeKey), { onNext(it.body) }, { onError() })
    }

    fun getHomeData(gradeKey: String,tabKey:String,tabCode: String, onNext: (HomeData) -> Unit, onError: () -> Unit) {
        sub(api.homePageInfoN(gradeKey,tabKey,tabCode), { onNext(it.body) }, { onError() })
    }

    fun getBanner(adspace: String, page: Int, step: Int, onNext: (List<Advert>) -> Unit, onError: () -> Unit) {
        // page and step are passed through unchanged, followed by a fixed "1".
        sub(api.getAdvs(adspace, page, step,"1"), { onNext(it.body) }, { onError() })
    }

    /**
     * onNext receives the response's ret code, not a body, and onError runs only when the login
     * request itself fails.
     */
    fun login(map: Map<String, String>, onNext: (Int) -> Unit, onError: () -> Unit) {
        sub(api.login(map), {
            // With no body, the ret code is reported at once and nothing is saved or fetched.
            if (it.body == null) {
                onNext(it.ret)
                return@sub
            }
            // The login user is saved before userInfo is requested, so the profile steps always
            // follow a stored user.
            SpUtil.setUser(it.body ?: LoginResponse())
            // onNext for a successful login is reached only inside this callback, after the
            // profile is saved and the login flag is set.
            userInfo { info ->
                SpUtil.setUserInfo(info)
                SpUtil.setLogin(true)
                // a user without a grade gets the default one before continuing
                if (SpUtil.userInfo.grade.isNullOrBlank()) {
                    // The default grade's id goes in a one-entry map, and the `it` in this inner
                    // lambda is the changeUserInfo response, so its ret is reported instead of the
                    // login's.
                    changeUserInfo(mutableMapOf("grade" to SpUtil.defaultGrade.id), { onNext(it.ret) })
                } else {
                    // Here `it` is still the login response, because the userInfo lambda names its
                    // own parameter info.
                    onNext(it.ret)
                }
            }
        }, { onError() })
    }

    fun getLevelByGrade(key: String, onNext: (List<Level>) -> Unit) {
        // The level type is fixed to "BOOK", and only a success callback is passed.
        sub(api.getLevelByGrade(key, "BOOK"), { onNext(it.body) })
    }

    fun getSpecialNet(specialKey: String, onNext: (List<Lesson>) -> Unit) {
        sub(api.getSpecialNet(specialKey), { onNext(it.body) })
    }


    fun getHomeNets(key: String, onNext: (List<Lesson>) -> Unit) {
        sub(api.getHomeNets(key), { onNext(it.body) })
    }

    /**
     * Same as the one-key overload, but it also sends the grade key.
     */
    fun getHomeNets(key: String, gradeKey: String, onNext: (List<Lesson>) -> Unit) {
        sub(api.getHomeNets(key, gradeKey), { onNext(it.body) })
    }

    fun getHomeNets2(key: String, gradeKey: String, onNext: (FtkBeanCom2<Findex1f2Bean2>) -> Unit) {
        // The body is a FtkBeanCom2 wrapper rather than the plain lesson list that getHomeNets
        // returns.
        sub(api.getHomeNets2(key, gradeKey), { onNext(it.body) })
    }

    fun getHomeApplets(key: String, onNext: (List<Grade>) -> Unit) {
        sub(api.getHomeApplets(key), { onNext(it.body) })
    }

    fun getCourseVideoInfo(key: String, onNext: (Map<String, String>) -> Unit) {
        sub(api.getCourseVideoInfo(key), { onNext(it.body) })
    }


    fun getListeningList(gradeKey: String, year: String, searchName: String, isSearch: String, page: Int, step: Int, onNext: (ListeningList) -> Unit) {

        // The search and paging values go to the api in the same order as they are received here.
        sub(api.getListeningList(gradeKey, year, searchName, isSearch, page, step), { onNext(it.body) })

    }

    fun getPracticeTypeList(gradeKey: String, onNext: (PracticeTypeList) -> Unit) {
        sub(api.getPracticeTypeList(gradeKey), { onNext(it.body) })
    }

    fun getPracticeList(key: String, year: String, searchName: String, isSearch: String, page: Int, step: Int, onNext: (ListeningList) -> Unit) {

        sub(api.getPracticeList(key, year, searchName, isSearch, page, step), { onNext(it.body) })
    }

    fun getListeningExamList(gradeKey: String, searchName: String, isSearch: String, page: Int, step: Int, onNext: (ListeningList) -> Unit) {
        sub(api.getListeningExamList(gradeKey, searchName, isSearch, page, step), { onNext(it.body) })
    }

    fun getExamNets(type: String, onNext: (SchoolLessonList) -> Unit) {
        sub(api.getExamNets(type), { onNext(it.body) })
    }
}
