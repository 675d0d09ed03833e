/*
 * Sets the activity's checkLogin flag, then calls goLiveGoodsLiving with the given flag.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.example.libxhnet.oldapi.bean.LiveFlag

class CheckLoginGoLive(val activity: LessonDetailActivity,val flag:LiveFlag): () -> Unit {
    override fun invoke() {
        activity.checkLogin = true
        activity.goLiveGoodsLiving(flag)
    }
}
