package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanExamActivity
/**
 * Reads the "USERPRACTISEKEY" extra of the exam screen, empty when absent.
 */
class KaoyanExamActivityUserPractiseKey2 :() -> String{

    private var activity:KaoyanExamActivity
    constructor(activity:KaoyanExamActivity){
        this.activity = activity
    }

    override fun invoke(): String {
        // A missing extra yields an empty string instead of null.
        return activity.intent.getStringExtra("USERPRACTISEKEY") ?: ""
    }

}
