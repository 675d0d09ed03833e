/*
 * Switches playback to another CDN resource: it counts the switch, records the resource's CDN type
 * and name, then restarts the video from its URL.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.video

import com.example.libxhnet.oldapi.bean.ResourceInfo

private class PlayErrorCdnSwitchAction(
    private val activity: VideoActivity
) : (ResourceInfo) -> Unit {

    override fun invoke(it: ResourceInfo) {
        // The counter is incremented on every switch.
        activity.cdnNumber++
        activity.cdnType = it.cdnType
        activity.cdnName = it.cdnName
        activity.startVideo(it.url)
    }
}
