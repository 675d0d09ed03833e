package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.example.libxhnet.oldapi.bean.LessonDetail

/**
 * Runs once the appointment for the lesson is made: the page shows it through AppointmentDone.
 */
internal class AddShoppingAppointmentCallback(private val owner: LessonDetailActivity, private val lessonDetail: LessonDetail) : () -> Unit {
    override fun invoke() {
        AppointmentDone(owner, lessonDetail).invoke()
    }
}
