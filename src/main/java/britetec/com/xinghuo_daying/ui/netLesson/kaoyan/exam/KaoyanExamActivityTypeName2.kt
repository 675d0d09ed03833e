package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanExamActivity
/**
 * Maps the exam type to the type name used for submitting.
 */
class KaoyanExamActivityTypeName2 :() -> String{

    private var activity:KaoyanExamActivity
    constructor(activity:KaoyanExamActivity){
        this.activity = activity
    }

    override fun invoke(): String {
        // Any type other than "special", including an empty one, maps to "10".
        val typeName = if (activity.type == "special") {
            "special"
        } else {
            "10"
        }

        return typeName
    }
}
