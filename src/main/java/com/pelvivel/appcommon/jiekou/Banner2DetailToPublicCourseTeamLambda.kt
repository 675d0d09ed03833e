/*
 * Runs after the free course purchase succeeds. It shows a toast, marks the user as owning the
 * course and then plays the video.
 */
package com.pelvivel.appcommon.jiekou

import com.example.libxhnet.oldapi.bean.AssembleTeam
import com.example.libxhnet.oldapi.bean.LiveFlag
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.utils.ToastUtils

internal class Banner2DetailToPublicCourseTeamLambda(private val bean: LiveFlag, private val detail: Banner2Detail, private val presenter: BasePresenter) : (AssembleTeam) -> Unit {
    override fun invoke(team: AssembleTeam) {
        ToastUtils.showLong("课程已领取")
        // The flag is set before playback so that toPlayVideo sees the course as owned.
        bean.userExist = "1"
        detail.toPlayVideo(bean, presenter)
    }
}
