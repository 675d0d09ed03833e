/*
 * Turns the three scores from the rating dialog into the string map the presenter posts, with
 * LiveCCAppraiseResultCallback handling the reply.
 */
package britetec.com.xinghuo_daying2.ui.cc

class LiveCCAppraiseScoreCallback(private val activity : LiveCCActivity): (Int, Int, Int)->Unit {

    override fun invoke(contentScore: Int, methodScore: Int, effectScore: Int){
        val map = mutableMapOf<String, String>()
        // Missing sensorsData sends empty keys rather than failing.
        map["netcourseKey"] =
            activity.sensorsData?.course_id ?: ""
        map["videoKey"] =activity.sensorsData?.period_id ?:""
        map["contentScore"] =contentScore.toString()
        map["methodScore"] = methodScore.toString()
        map["effectScore"] = effectScore.toString()
        activity.presenter.recordLiveScore(map,LiveCCAppraiseResultCallback(activity))
    }
}
