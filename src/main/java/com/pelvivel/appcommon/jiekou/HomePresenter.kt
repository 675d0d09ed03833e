package com.pelvivel.appcommon.jiekou

import com.example.libxhbase.OnProgress
import com.example.libxhnet.oldapi.bean.GiantArea
import com.example.libxhnet.oldapi.bean.HomeData
import com.example.libxhnet.oldapi.bean.HomeData1
import com.example.libxhnet.oldapi.bean.HomeData2
import com.example.libxhnet.oldapi.bean.HomeData3
import com.example.libxhnet.oldapi.bean.StudyTab
import com.pelvivel.appcommon.base.BasePresenter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Requests of the home tab. Each method forwards one api request and hands the body to onNext;
 * onError only learns that the request failed.
 */
open class HomePresenter(onProgress: OnProgress) : BasePresenter(onProgress) {

    /**
     * The navigation entries (bottom tabs) of a grade; the body is JSON with gradeKey as its only field.
     */
    fun getHomeData1(gradeKey: String, onNext: (HomeData1) -> Unit, onError: () -> Unit) {
        val jsonObject = JSONObject()
        jsonObject.put("gradeKey", gradeKey)
        val requestBody = jsonObject.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        subXHResults2(api.getHomeData1(requestBody), { onNext(it) }, { onError() })
    }

    /**
     * The home page of a grade (banners, menus, course blocks).
     */
    fun getHomeData3(gradeKey: String, onNext: (HomeData2) -> Unit, onError: () -> Unit) {
        sub(api.getHomeData3(gradeKey), { onNext(it.body) }, { onError() })
    }

    /**
     * The icon area of one page position (e.g. "app_index", "app_mall_course"): firstList is the
     * row of big entries, secondList the paged small ones.
     */
    fun getGiantArea(code: String, onNext: (GiantArea) -> Unit, onError: () -> Unit) {
        sub(api.getGiantArea(code), { onNext(it.body) }, { onError() })
    }

    /**
     * The course tabs of the study area.
     */
    fun getStudyTabs(onNext: (StudyTab) -> Unit, onError: () -> Unit) {
        sub(api.getStudyTabs(), { onNext(it.body) }, { onError() })
    }

    /**
     * The shopping cart badge: how many goods the user's cart holds.
     */
    fun getss1(type: String, onNext: (Ss1Bean) -> Unit, onError: () -> Unit) {
        sub(api.getss1(type), { results ->
            // The answer is a plain map; only its count is read.
            val bean = Ss1Bean()
            bean.cartCount = results.body["cartCount"] ?: "0"
            onNext(bean)
        }, { onError() })
    }

    /**
     * The free courses of a grade, page by page (page counts from 1, limit rows per page).
     */
    fun getHomeCateList13(gradeKey: String, tabKey: String, page: String, limit: String, onNext: (HomeData3) -> Unit, onError: () -> Unit) {
        sub(api.getHomeCateList13(gradeKey, tabKey, page, limit), { onNext(it.body) }, { onError() })
    }

    /**
     * The home page of a grade (same request as getHomeData3).
     */
    fun getHomeData2(gradeKey: String, onNext: (HomeData2) -> Unit, onError: () -> Unit) {
        sub(api.getHomeData3(gradeKey), { onNext(it.body) }, { onError() })
    }

    /**
     * The category tabs under parentKey (tabList); floor is the level of the tabs.
     */
    fun getHomeCateList10(type: String, parentKey: String, floor: String = "1", onNext: (HomeData) -> Unit, onError: () -> Unit) {
        sub(api.getTabsBody(type, parentKey, floor), { onNext(it.body) }, { onError() })
    }
}
