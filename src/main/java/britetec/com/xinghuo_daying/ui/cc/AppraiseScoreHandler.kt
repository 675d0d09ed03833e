/*
 * Packs the three rating scores with the course and period ids from the activity's sensorsData
 * into a string map, then sends it through the presenter's recordLiveScore with
 * AppraiseResultCallback handling the reply.
 */
package britetec.com.xinghuo_daying.ui.cc

class AppraiseScoreHandler(private val activity: LiveCCActivity) : (Int, Int, Int) -> Unit {
    override fun invoke(contentScore: Int, methodScore: Int, effectScore: Int) {
        val appraiseInfo = mutableMapOf<String, String>()
        // A null sensorsData or a null id becomes an empty string, so the request is still sent.
        appraiseInfo["netcourseKey"] = activity.sensorsData?.course_id.orEmpty()
        appraiseInfo["videoKey"] = activity.sensorsData?.period_id.orEmpty()
        appraiseInfo["contentScore"] = contentScore.toString()
        appraiseInfo["methodScore"] = methodScore.toString()
        appraiseInfo["effectScore"] = effectScore.toString()
        activity.presenter.recordLiveScore(appraiseInfo, AppraiseResultCallback(activity))
    }
}
