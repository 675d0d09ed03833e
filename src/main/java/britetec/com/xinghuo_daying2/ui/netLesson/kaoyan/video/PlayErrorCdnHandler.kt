/*
 * On a play error, counts another CDN attempt, records the returned CDN type and name, and
 * restarts playback from the returned URL.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video

import com.example.libxhnet.oldapi.bean.ResourceInfo

internal class PlayErrorCdnHandler(private val activity: VideoKaoyanActivity) : (ResourceInfo) -> Unit {
    override fun invoke(it: ResourceInfo) {
        activity.cdnNumber++
        activity.cdnType = it.cdnType
        activity.cdnName = it.cdnName
        activity.startVideo(it.url)
    }
}
