/*
 * Opens a net lesson in the matching player. It first fills a SensorsData record describing the
 * lesson, then chooses a path from liveSource and liveState. For liveSource "1" it starts
 * ReplayHTActivity or LiveHTActivity directly, passing the lesson as JSON. For liveSource "2" it
 * registers ReplayLoginListener or LiveLoginListener with the DWLiveReplay or DWLive singleton and
 * starts a login, and that listener opens the activity once login succeeds. Any other combination
 * builds the record and then does nothing.
 */
package britetec.com.xinghuo_daying.ui.main

import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.pojo.LoginInfo
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.SensorsData
import com.google.gson.Gson
import org.jetbrains.anko.internals.AnkoInternals
import britetec.com.xinghuo_daying.ui.ht.LiveHTActivity
import britetec.com.xinghuo_daying.ui.ht.ReplayHTActivity

/**
 * netCourseKey becomes course_id and key becomes period_id; every other field comes from the
 * netLesson argument.
 */
internal class NetLessonHandler(private val netCourseKey: String?, private val key: String?, private val fragment: GradeFragment2) : (NetLesson) -> Unit {
    override fun invoke(netLesson: NetLesson) {
        val data = SensorsData()
        data.course_id = netCourseKey ?: ""
        data.course_name = netLesson.name ?: ""
        data.teacher_name = netLesson.teacher ?: ""
        // Platform id is liveKey for liveSource "1". Otherwise it is roomid while live (liveState
        // "1") and recordid in every other state, so source "2" with state "4" gives recordid.
        data.live_platform_id = if ("1" == netLesson.liveSource) {
            netLesson.liveKey
        } else if ("1" == netLesson.liveState) {
            netLesson.roomid
        } else {
            netLesson.recordid
        }
        // Only liveState "4" gets the replay label; every other state gets the live label,
        // including states that no branch below opens.
        data.period_type = if (netLesson.liveState == "4") {
            "回放小节"
        } else {
            "直播小节"
        }
        data.period_name = netLesson.name
        data.period_id = key
        // Any liveSource other than "1" gets the second provider label, even one that no branch
        // below handles.
        data.video_service_provider = if ("1" == netLesson.liveSource) "欢拓" else "cc"

        when {
            netLesson.liveState == "4" && "1" == netLesson.liveSource -> {
                val tokenJson = netLesson.liveToken
                // The same lesson JSON goes out twice, under "Lesson" and under "activityLesson".
                val pmJson = Gson().toJson(netLesson)
                AnkoInternals.internalStartActivity(
                    fragment.requireActivity(),
                    ReplayHTActivity::class.java,
                    arrayOf(
                        "token" to tokenJson,
                        "Lesson" to pmJson,
                        "id" to netLesson.liveKey,
                        "title" to netLesson.name,
                        "activityLesson" to Gson().toJson(netLesson)
                    )
                )
            }
            "2" == netLesson.liveSource && netLesson.liveState == "4" -> {
                val replayInfo = ReplayLoginInfo()
                replayInfo.roomId = netLesson.roomid
                replayInfo.userId = netLesson.userid
                replayInfo.liveId = netLesson.liveid
                replayInfo.recordId = netLesson.recordid
                replayInfo.viewerName = netLesson.viewername
                replayInfo.viewerToken = netLesson.viewertoken
                // Login parameters are set before startLogin, and the listener gets the same
                // replayInfo so it can pass recordId on.
                DWLiveReplay.getInstance().setLoginParams(
                    ReplayLoginListener(
                        fragment, replayInfo,
                        netLesson, data
                    ), replayInfo
                )
                DWLiveReplay.getInstance().startLogin()
            }
            netLesson.liveState == "1" && "1" == netLesson.liveSource -> {
                val tokenJson1 = netLesson.liveToken
                val pmJson1 = Gson().toJson(netLesson)
                AnkoInternals.internalStartActivity(
                    fragment.requireActivity(),
                    LiveHTActivity::class.java,
                    arrayOf(
                        "token" to tokenJson1,
                        "Lesson" to pmJson1,
                        "title" to netLesson.name,
                        "activityLesson" to Gson().toJson(netLesson)
                    )
                )
            }
            "2" == netLesson.liveSource && netLesson.liveState == "1" -> {
                // Unlike the replay branch, only room, user and viewer fields are passed here,
                // with no liveId or recordId.
                val loginInfo = LoginInfo()
                loginInfo.roomId = netLesson.roomid
                loginInfo.userId = netLesson.userid
                loginInfo.viewerName = netLesson.viewername
                loginInfo.viewerToken = netLesson.viewertoken
                DWLive.getInstance().setDWLiveLoginParams(
                    LiveLoginListener(fragment, data, netLesson),
                    loginInfo
                )
                DWLive.getInstance().startLogin()
            }
        }
    }

}
