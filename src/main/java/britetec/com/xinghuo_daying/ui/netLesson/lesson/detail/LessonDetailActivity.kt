package britetec.com.xinghuo_daying.ui.netLesson.lesson.detail

/** The earlier version's name for LessonDetailActivity, which the program has as britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail.LessonDetailActivity. */
typealias LessonDetailActivity = britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail.LessonDetailActivity
