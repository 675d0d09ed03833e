package com.example.appocranswer1

import android.os.Bundle
import com.pelvivel.appcommon.webviews.PostActivity

/**
 * A question the teacher has corrected (OcrAnswerReportActivity's go_write, hs.act.TeacherModifyDetailActivity): the
 * correction's page for the question, its evaluation and the attempt ("key2"), at "teacherModify".
 */
class TeacherModifyDetailActivity : PostActivity() {

    private fun x(name: String) = intent.getStringExtra(name) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.getStringExtra(URL) == null) {
            intent.putExtra(URL, "teacherModify?questionKey=${x("questionKey")}&evalKey=${x("evalKey")}&userPractiseKey=${x("key2")}")
        }
        super.onCreate(savedInstanceState)
    }
}
