/*
 * Live-room login listener for the bokecc SDK. After login it packs the viewer's marquee, the
 * period name, the lesson and the tracking data into an intent for LiveCCActivity. It starts that
 * activity through the given Application, then calls Banner2Detail.startLiveCCSaveLiveInfo with
 * the lesson. Login errors are passed to detail.showLoginError.
 */
package com.pelvivel.appcommon.jiekou

import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.bokecc.sdk.mobile.live.DWLiveLoginListener
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.PublishInfo
import com.bokecc.sdk.mobile.live.pojo.RoomInfo
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.pojo.Viewer
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.SensorsData

class LiveCCLoginListener(private val app: Application, private val data: SensorsData, private val netLesson: NetLesson, private val detail: Banner2Detail) : DWLiveLoginListener {
    override fun onLogin(info: TemplateInfo?, viewer: Viewer?, roomInfo: RoomInfo?, publishInfo: PublishInfo?) {
        val bundle = Bundle()
        // A null viewer stores a null marquee.
        bundle.putSerializable("marquee", viewer?.marquee)
        bundle.putString("title", data.period_name)
        bundle.putSerializable("lesson", netLesson)
        bundle.putParcelable("SensorsData", data)
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LiveCCActivity")
        intent.putExtras(bundle)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        app.startActivity(intent)
        // This is called on Banner2Detail itself, not on the detail instance, and only after the
        // start call.
        Banner2Detail.startLiveCCSaveLiveInfo(netLesson)
    }

    override fun onException(e: DWLiveException?) {
        detail.showLoginError(e)
    }
}
