/*
 * Returns a new, empty ArrayList of video marks on each call.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video

import com.example.libxhnet.oldapi.bean.VideoMarkBean

private object MarkListFactory : () -> ArrayList<VideoMarkBean> {
    override fun invoke(): ArrayList<VideoMarkBean> = ArrayList()
}
