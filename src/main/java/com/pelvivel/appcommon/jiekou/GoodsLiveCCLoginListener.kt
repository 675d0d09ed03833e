/*
 * Login listener for the bokecc live SDK, used for a goods live room. On login it starts
 * GoodsLiveActivity as a new task, titled from a string resource. It then saves the room id, user
 * id, total count, viewer token and manage key from the LiveFlag through set_xiancheng. On failure
 * it shows the exception's localized message in a long toast.
 */
package com.pelvivel.appcommon.jiekou

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.bokecc.sdk.mobile.live.DWLiveLoginListener
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.PublishInfo
import com.bokecc.sdk.mobile.live.pojo.RoomInfo
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.pojo.Viewer
import com.example.libxhnet.oldapi.bean.LiveFlag
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.utils.ToastUtils
import com.pelvivel.libutils.app.BaseApp
import com.pelvivel.libutils.data.MmkvUtils

class GoodsLiveCCLoginListener(private val liveFlag: LiveFlag) : DWLiveLoginListener {
    override fun onLogin(info: TemplateInfo?, viewer: Viewer?, roomInfo: RoomInfo?, publishInfo: PublishInfo?) {

        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.GoodsLiveActivity")
        val bundle = Bundle()
        // The title comes from app resources, not from the LiveFlag.
        bundle.putString("title", BaseApp.get().resources.getString(R.string.live_goods_name))
        // NEW_TASK is needed because BaseApp's application context starts the activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtras(bundle)
        BaseApp.get().startActivity(intent)

        // These five writes run after startActivity returns. Each value comes from the LiveFlag
        // given at construction, stored under a liveFlag_ key.
        MmkvUtils.getInstance().set_xiancheng("liveFlag_roomId", liveFlag.roomId)
        MmkvUtils.getInstance().set_xiancheng("liveFlag_userId", liveFlag.userId)
        MmkvUtils.getInstance().set_xiancheng("liveFlag_count", liveFlag.totalCount)
        MmkvUtils.getInstance().set_xiancheng("liveFlag_viewertoken", liveFlag.viewertoken)
        MmkvUtils.getInstance().set_xiancheng("liveFlag_liveManageKey", liveFlag.liveManageKey)
    }

    override fun onException(e: DWLiveException?) {
        ToastUtils.showLong(e!!.localizedMessage)
    }
}
