package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.example.libxhnet.oldapi.bean.AssembleTeam
import com.example.libxhnet.oldapi.bean.LessonDetail

/**
 * Runs with the server's answer to a free claim: AssembleTeamReceived shows it.
 */
internal class FreeBuyNetCourseCallback(private val owner: LessonDetailActivity, private val lessonDetail: LessonDetail) : (AssembleTeam) -> Unit {
    override fun invoke(assembleTeam: AssembleTeam) {
        AssembleTeamReceived(owner, lessonDetail).invoke(assembleTeam)
    }
}
