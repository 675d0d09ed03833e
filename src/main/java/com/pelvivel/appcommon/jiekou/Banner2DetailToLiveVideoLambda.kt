/*
 * Routes a loaded NetLesson to a playback or detail screen. It first fills a SensorsData record
 * from the lesson and the constructor keys, then picks exactly one outcome from liveState and
 * liveSource. For liveSource "1" it starts a screen itself and saves two lesson values to MMKV.
 * For liveSource "2" it hands the lesson and the record to Banner2Detail. Otherwise it falls back
 * to a toast or the lesson detail screen.
 */
package com.pelvivel.appcommon.jiekou

import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.SensorsData
import com.pelvivel.appcommon.utils.ToastUtils
import com.pelvivel.libutils.app.BaseApp
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson

internal class Banner2DetailToLiveVideoLambda(private val msg: String, private val detail: Banner2Detail, private val courseKey: String, private val videoKey: String) : (NetLesson) -> Unit {
    override fun invoke(netLesson: NetLesson) {
        val app = BaseApp.get()
        val gg = Gson()
        // The lesson is serialised once and sent under both "Lesson" and "activityLesson".
        val json = gg.toJson(netLesson)
        // The record is built for every lesson, but only the two Banner2Detail branches receive
        // it.
        val data = SensorsData()
        val liveKey = courseKey
        val videoLiveKey = videoKey
        data.course_id = liveKey
        data.liveManageKey = liveKey
        data.course_name = netLesson.name ?: ""
        data.teacher_name = netLesson.teacher ?: ""
        data.live_platform_id = invokeGetLivePlatformId(netLesson)
        data.period_type = invokeGetPeriodType(netLesson)
        data.period_name = netLesson.name
        data.period_id = videoLiveKey
        data.video_service_provider = invokeGetVideoServiceProvider(netLesson)
        // The first matching branch wins, so the four playback cases take precedence over msg, and
        // msg takes precedence over courseKey. For example, liveState "2" with an empty msg and
        // courseKey "abc" opens the lesson detail, not the not-ready toast. With liveState "3" and
        // both strings empty, nothing happens.
        when {
            "4" == netLesson.liveState && "1" == netLesson.liveSource -> { // 欢拓录播
                val hongtuoIntent = Intent(AppUtils.getAppPackageName() + ".hs.act.ReplayHTActivity")
                hongtuoIntent.putExtra("token", netLesson.liveToken)
                hongtuoIntent.putExtra("Lesson", json)
                hongtuoIntent.putExtra("id", netLesson.liveKey)
                hongtuoIntent.putExtra("title", netLesson.name)
                hongtuoIntent.putExtra("activityLesson", json)
                hongtuoIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                app.startActivity(hongtuoIntent)
                invokeSaveLiveInfo(netLesson)
            }
            "4" == netLesson.liveState && "2" == netLesson.liveSource -> { // cc录播
                // The state toast is skipped only when msg equals this exact text; the replay
                // still starts.
                if (!msg.equals("直播未开始")) {
                    detail.showToast(netLesson.liveState)
                }
                detail.startReplayCC(netLesson, data)
            }
            "1" == netLesson.liveState && "1" == netLesson.liveSource -> { // 欢拓直播
                val hongtuoLivesIntent = Intent(AppUtils.getAppPackageName() + ".hs.act.LiveHTActivity")
                hongtuoLivesIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                hongtuoLivesIntent.putExtra("token", netLesson.liveToken)
                hongtuoLivesIntent.putExtra("Lesson", json)
                hongtuoLivesIntent.putExtra("id", netLesson.liveKey)
                hongtuoLivesIntent.putExtra("title", netLesson.name)
                hongtuoLivesIntent.putExtra("activityLesson", json)
                app.startActivity(hongtuoLivesIntent)
                invokeSaveLiveInfo(netLesson)
            }
            "2" == netLesson.liveSource && "1" == netLesson.liveState -> { // cc直播
                detail.startLiveCC(netLesson, data)
            }
            // Any non-empty msg blocks both fallbacks below, including the detail screen.
            !TextUtils.isEmpty(msg) -> {
                ToastUtils.showLong(msg)
            }
            !TextUtils.isEmpty(courseKey) -> {
                detail.showToast(netLesson.liveState)
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
                intent.putExtra("key", courseKey)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                app.startActivity(intent)
            }
            "2" == netLesson.liveState -> {
                ToastUtils.showLong("直播或回放还没有准备好")
            }
        }
    }

    /**
     * Called only after a liveSource "1" screen is launched; it overwrites the two values stored
     * under fixed keys.
     */
    private fun invokeSaveLiveInfo(bean: NetLesson) {
        MmkvUtils.getInstance().set_xiancheng("CC直播间liveid", bean.liveid)
        MmkvUtils.getInstance().set_xiancheng("CC直播间liveid2", bean.priceLabel)
    }

    /**
     * liveSource "1" gives liveKey. Any other source gives roomid when liveState is "1", otherwise
     * recordid. For example, source "2" with state "4" gives recordid.
     */
    private fun invokeGetLivePlatformId(bean: NetLesson): String? {
        return if ("1" == bean.liveSource) bean.liveKey else {
            if ("1" == bean.liveState) bean.roomid
            else bean.recordid
        }
    }

    private fun invokeGetPeriodType(bean: NetLesson): String? {
        // Only liveState "4" is labelled as replay; every other state, null included, gets the
        // live label.
        return if ("4" == bean.liveState) "回放小节" else "直播小节"
    }

    private fun invokeGetVideoServiceProvider(bean: NetLesson): String? {
        // Any source other than "1", including null, gets the second label.
        return if ("1" == bean.liveSource) "欢拓" else "cc"
    }
}
