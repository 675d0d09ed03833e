/*
 * Reacts to a course-state map by its state value. States 1 and 3 open a video player through
 * Banner2Detail, with the player chosen by liveType. States 0 and 2 show a message, then open the
 * lesson detail screen. Missing keys become empty strings for the player calls.
 */
package com.talviria.appxhshouye

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.jiekou.Banner2Detail

internal class GradeFragment4InitVideoBannerCourseState(private val fragment: GradeFragment4) :
    Function1<Map<String, String>, Unit> {

    override fun invoke(courseState: Map<String, String>) {
        val netCourseKey = courseState["netCourseKey"]
        val netCourseCatalogVideoKey = courseState["netCourseCatalogVideoKey"]
        val live_type = courseState["liveType"]
        val `is` = courseState["state"]
        // Any other state, including a missing one, does nothing.
        if ("1" == `is` || "3" == `is`) {
            // State 3 also shows a toast before the player opens.
            if ("3" == `is`) {
                ToastUtils.showLong("课程已领取成功")
            }
            // liveType 1 and 0 pick different players; any other liveType opens none.
            // toSparkeVideo takes the two keys in the reverse order of toLiveVideo.
            if ("1" == live_type) {
                Banner2Detail().toLiveVideo(
                    netCourseKey ?: "",
                    netCourseCatalogVideoKey ?: "",
                    fragment.presenter as BasePresenter
                )
            }
            if ("0" == live_type) {
                Banner2Detail().toSparkeVideo(
                    netCourseCatalogVideoKey ?: "",
                    netCourseKey ?: "",
                    fragment.presenter as BasePresenter
                )
            }
        } else if ("0" == `is` || "2" == `is`) {
            ToastUtils.showLong(
                if ("0" == `is`) {
                    "课程已售罄"
                } else {
                    "请先进行课程购买"
                }
            )
            val intent =
                Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
            // A missing netCourseKey leaves this extra null.
            intent.putExtra("key", netCourseKey)
            fragment.startActivity(intent)
        }
    }
}
