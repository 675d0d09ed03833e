package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanExamActivity
/**
 * Reads the "type" extra of the exam screen, empty when absent.
 */
class KaoyanExamActivityType2 :() -> String{

    private var activity:KaoyanExamActivity

    constructor(activity: KaoyanExamActivity){
        this.activity = activity
    }

    override fun invoke(): String {
        // A missing extra falls back to an empty string, never null.
        return activity.intent.getStringExtra("type") ?: ""
    }

}
