/*
 * Listener for a live-room login through the bokecc SDK. On success, it starts LiveCCActivity with
 * the viewer's marquee, the period name as title, the lesson and the SensorsData. On failure, it
 * toasts the exception message on the UI thread.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.detail

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.bokecc.sdk.mobile.live.DWLiveLoginListener
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.PublishInfo
import com.bokecc.sdk.mobile.live.pojo.RoomInfo
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.pojo.Viewer
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.SensorsData
import britetec.com.xinghuo_daying.ui.cc.LiveCCActivity

class LessonDetailActivityToPlayVideo2Login(private val detailActivity: LessonDetailActivity, private val data: SensorsData, private val netLesson: NetLesson) : DWLiveLoginListener {
    override fun onLogin(templateInfo: TemplateInfo?, viewer: Viewer?, roomInfo: RoomInfo?, publishInfo: PublishInfo?) {
        val intent = Intent(detailActivity, LiveCCActivity::class.java)
        val bundle = Bundle()
        // If viewer is null, a null marquee is stored.
        bundle.putSerializable("marquee", viewer?.marquee)
        // Unlike the replay listener, the title here comes from SensorsData.period_name rather
        // than the lesson name.
        bundle.putString("title", data.period_name)
        bundle.putSerializable("lesson", netLesson)
        bundle.putSerializable("SensorsData", data)
        intent.putExtras(bundle)
        detailActivity.startActivity(intent)
    }

    override fun onException(e: DWLiveException?) {
        detailActivity.runOnUiThread {
            Toast.makeText(detailActivity,e?.localizedMessage,Toast.LENGTH_LONG).show()
        }
    }

}
