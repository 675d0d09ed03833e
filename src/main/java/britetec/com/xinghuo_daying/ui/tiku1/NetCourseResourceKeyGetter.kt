package britetec.com.xinghuo_daying.ui.tiku1

internal class NetCourseResourceKeyGetter(private val activity: TikuExamActivity) : () -> String {
    override fun invoke(): String {
        // A missing extra yields "", never null, for callers.
        return activity.intent.getStringExtra("netCourseResourceKey") ?: ""
    }
}
