/*
 * Callback for an AssembleTeam result that ignores the bean, shows a long toast and then resumes
 * playback through detail.
 */
package com.pelvivel.appcommon.jiekou

import com.example.libxhnet.oldapi.bean.AssembleTeam
import com.example.libxhnet.oldapi.bean.LiveFlag
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.utils.ToastUtils

internal class GoLiveGoodsLivingCallback(private val liveFlag: LiveFlag, private val detail: Banner2Detail, private val presenter: BasePresenter) : (AssembleTeam) -> Unit {
    override fun invoke(bean: AssembleTeam) {
        ToastUtils.showLong("课程已领取")
        // Set before toPlayVideo is called, so that call receives the flag with userExist already
        // "1".
        liveFlag.userExist = "1"
        detail.toPlayVideo(liveFlag, presenter)
    }
}
