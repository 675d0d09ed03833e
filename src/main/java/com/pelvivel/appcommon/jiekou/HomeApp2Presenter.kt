/*
 * Wraps home-screen network calls so that callers supply only a success callback and a failure
 * callback. Each method builds its request parameters as a string map, picks an inherited api call
 * and passes it to the inherited subXHResults2 with two lambdas, and returns whatever
 * subXHResults2 returns. The class keeps no state of its own beyond what HomePresenter holds.
 */
package com.pelvivel.appcommon.jiekou

import com.example.libxhbase.OnProgress
import com.example.libxhnet.GATE_WAY_BASE_URL
import com.example.libxhnet.newapi.ibean.PageData
import com.example.libxhnet.oldapi.bean.CourseData
import com.example.libxhnet.oldapi.bean.LiveInfo
import com.example.libxhnet.oldapi.bean.ModuleCatalogDataObj
import com.example.libxhnet.oldapi.bean.StudyTab
import com.example.libxhnet.oldapi.bean.Teacher

/**
 * onProgress is only forwarded to HomePresenter and is not used directly here.
 */
class HomeApp2Presenter(onProgress: OnProgress) : HomePresenter(onProgress) {
    fun getPageLeftTop(onNext: (ModuleCatalogDataObj) -> Unit, onError: () -> Unit) =
        this.subXHResults2(api.getPageLeftTop(),{
            // The failure lambda below calls onError with no arguments, so callers learn that a
            // request failed but not why.
            onNext(it)
        }, {
            onError()
        })

    fun getCourseList(
        key: String,
        onNext: (CourseData) -> Unit,
        onError: () -> Unit
    ) = this.subXHResults2(
        api.getCourseList(HashMap<String, String>().apply {
            // The only parameter is the category key; no paging values are sent, unlike the
            // teacher variant below, which uses the same api call.
            put("categoryKey", key)
        }),{
            onNext(it)
        }, {
            onError()
        })

    fun getTeacherCourseList(
        key:String ,
        current: Int,
        size: Int,
        onNext: (CourseData) -> Unit,
        onError: () -> Unit
    ) = this.subXHResults2(
        api.getCourseList(HashMap<String, String>().apply {
            // This is the same getCourseList call, filtered by teacher. The numbers are sent as
            // decimal strings, so current 2 and size 10 become "2" and "10".
            put("teacherKey", key)
            put("size", size.toString())
            put("current", current.toString())
        }),{
            onNext(it)
        }, {
            onError()
        })

    fun getClassifyList(
        onNext: (StudyTab) -> Unit,
        onError: () -> Unit
    ) = this.subXHResults2(api.getClassifyList(),{
        onNext(it)
    }, {
        onError()
    })

    fun getVideoList(
        classifyKey: String, current: Int, size: Int, fromPage: Int,
        onNext: (PageData) -> Unit,
        onError: () -> Unit
    ) = this.subXHResults2(
        api.getVideoList(LinkedHashMap<String, String>()
            .apply {
                // A LinkedHashMap keeps the keys in insertion order: classifyKey, current, size,
                // fromPage.
                put("classifyKey", classifyKey)
                put("current", current.toString())
                put("size", size.toString())
                put("fromPage", fromPage.toString())
            }),{
            onNext(it)
        }, {
            onError()
        })

    fun getNetCourseCatagory(
        onNext: (StudyTab) -> Unit,
        onError: () -> Unit
    ) = this.subXHResults2(api.getNetCourseCatagory(), {
        onNext(it)
    }, {
        onError()
    })

    /**
     * The full URL is built by appending a path to GATE_WAY_BASE_URL, and an empty map is passed,
     * so no parameters are sent.
     */
    fun getHomeTeacher(
        onNext: (Teacher) -> Unit,
        onError: () -> Unit
    ) = this.subXHResults2(api.getHomeTeacher(GATE_WAY_BASE_URL + "spark-market/homepage-app/v1/teacher/recommendList", HashMap()), {
        onNext(it) }, {
        onError()
    })
    fun getTeacherInfo(teacherKey:String,
        onNext: (Teacher) -> Unit,
        onError: () -> Unit
    ) = this.subXHResults2(api.getHomeTeacher(GATE_WAY_BASE_URL + "spark-market/homepage-app/v1/teacher/info", HashMap<String, String>().apply {
        put("teacherKey",teacherKey)
    }), {
        onNext(it) }, {
        onError()
    })
    fun getHomeLiveInfo(
        onNext: (LiveInfo) -> Unit,
        onError: () -> Unit
    ) = this.subXHResults2(api.getHomeLiveInfo(GATE_WAY_BASE_URL + "spark-market/homepage-app/v1/liveEntranceSetting/info", HashMap()), {
        onNext(it) }, {
        onError()
    })
    fun postEnterLiveRoomParam(
        key:String,
        onNext: (LiveInfo) -> Unit,
        onError: () -> Unit
    ) = this.subXHResults2(api.postEnterLiveRoomParam(
        GATE_WAY_BASE_URL + "spark-market/homepage-app/v1/liveEntranceSetting/enterLiveRoomParam",
        HashMap<String, String>().apply {
            // The caller's key is sent under the name liveEntrancePriKey.
            put("liveEntrancePriKey",key)
        }),{
        onNext(it)
    }, {
        onError()
    })

}
