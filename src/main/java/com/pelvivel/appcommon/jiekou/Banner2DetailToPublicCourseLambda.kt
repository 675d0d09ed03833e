/*
 * Handles a LiveFlag for a public course. If the user does not own the course, it first requests a
 * free purchase through the presenter and continues in the team callback. Otherwise it plays the
 * video directly.
 */
package com.pelvivel.appcommon.jiekou

import com.example.libxhnet.oldapi.bean.LiveFlag
import com.pelvivel.appcommon.base.BasePresenter

internal class Banner2DetailToPublicCourseLambda(private val presenter: BasePresenter, private val detail: Banner2Detail) : (LiveFlag) -> Unit {
    override fun invoke(liveFlag: LiveFlag) {
        // A fresh LiveFlag is filled with the four fields, so the later change to userExist in the
        // team callback does not touch the incoming object.
        val bean = LiveFlag()
        bean.netCourseKey = liveFlag.netCourseKey
        bean.userExist = liveFlag.userExist
        bean.netCourseCatalogVideoKey = liveFlag.netCourseCatalogVideoKey
        bean.userKey = liveFlag.userKey
        // Any value other than "1", null included, leads to the free purchase request.
        if ("1" != bean.userExist) {
            presenter.freeBuyNetCourse(bean.netCourseKey, Banner2DetailToPublicCourseTeamLambda(bean, detail, presenter))
        } else {
            detail.toPlayVideo(bean, presenter)
        }
    }
}
