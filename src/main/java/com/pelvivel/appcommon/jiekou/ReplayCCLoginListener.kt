/*
 * Replay counterpart of LiveCCLoginListener. On login it starts ReplayCCActivity with the marquee,
 * the replay record id, the lesson name as title, the lesson and the tracking data. It then calls
 * Banner2Detail.startReplayCCSaveLiveInfo. Login errors go to detail.showLoginError.
 */
package com.pelvivel.appcommon.jiekou

import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.Marquee
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.SensorsData

/**
 * This subclasses DWLiveReplayLoginListener, as the constructor call shows, whereas the live
 * listener implements DWLiveLoginListener.
 */
class ReplayCCLoginListener(
    private val detail: Banner2Detail,
    private val app: Application,
    private val replayInfo: ReplayLoginInfo,
    private val netLesson: NetLesson,
    private val data: SensorsData
) : DWLiveReplayLoginListener() {
    override fun onException(e: DWLiveException?) {
        detail.showLoginError(e)
    }

    override fun onLogin(info: TemplateInfo?, marquee: Marquee?) {
        val bundle = Bundle()
        bundle.putSerializable("marquee", marquee)
        // recordId comes from the ReplayLoginInfo given at construction, not from the login
        // callback.
        bundle.putString("recordId", replayInfo.recordId)
        // The title is the lesson name here, while LiveCCLoginListener uses data.period_name.
        bundle.putString("title", netLesson.name)
        bundle.putSerializable("lesson", netLesson)
        bundle.putParcelable("SensorsData", data)
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ReplayCCActivity")
        intent.putExtras(bundle)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        app.startActivity(intent)
        Banner2Detail.startReplayCCSaveLiveInfo(netLesson)
    }
}
