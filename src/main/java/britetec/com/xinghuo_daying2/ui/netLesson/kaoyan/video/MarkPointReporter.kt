/*
 * Builds a mark report from the current course and video keys, the playback position and a type,
 * then sends it through the presenter.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video

class MarkPointReporter(private val activity: VideoKaoyanActivity) : (String, Int) -> Unit {

    override fun invoke(type: String, position: Int) {
        val dto = mutableMapOf<String, String>()
        val p = activity.videoParam
        // With no videoParam the report still goes out, carrying only time and type.
        if (p != null) {
            dto["courseKey"] = p.courseKey
            dto["videoKey"] = p.key
        }
        dto["time"] = position.toString()
        dto["type"] = type
        activity.presenter.reportVideoMark(dto, MarkPointsReportCallback(activity))
    }
}
