package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

/**
 * 课程节次-评论列表: the comment list of one lesson section, opened from the replay and live lists.
 * It is the same screen as LessonComActivity2 and takes the same extras.
 */
class LessonComActivity : LessonComActivity2() {
    companion object {
        val P_KEY = LessonComActivity2.P_KEY

        val KEY = LessonComActivity2.KEY
        val IS_COMMENT = LessonComActivity2.IS_COMMENT

        val TYPE = LessonComActivity2.TYPE
    }
}
