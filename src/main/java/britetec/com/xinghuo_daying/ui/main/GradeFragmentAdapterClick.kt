/*
 * Handles a tap on a lesson in a home list. It reports the click for analytics, tells the
 * fragment, then opens a screen chosen by the lesson's dataType. Each screen is started by an
 * implicit intent whose action is the app package name plus a fixed suffix.
 */
package britetec.com.xinghuo_daying.ui.main

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.Lesson
import com.pelvivel.appcommon.shence.SaUtil
import britetec.com.xinghuo_daying.ui.netLesson.lesson.detail.LessonDetailActivity

internal class GradeFragmentAdapterClick(private val fragment: GradeFragment2) : Function3<Lesson, Int, Int, kotlin.Unit>{

    override fun invoke(lesson: Lesson, position: Int, tryType: Int): kotlin.Unit {
        // The reported position is one-based, so adapter position 0 is sent as 1.
        SaUtil.setClickList(
            "首页-精选-在线课程",
            when (lesson.dataType) {
                "0" -> "网课"
                "1" -> {
                    "网课专题"
                }
                else -> "图书"
            },
            lesson.key,
            position + 1
        )
        fragment.saRecommendClick(lesson)
        // A dataType other than "0", "", "1" or "2" opens nothing, though the click has already
        // been tracked above.
        when (lesson.dataType) {
            "0", "" -> {
                val intent0 =
                    Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
                intent0.putExtra(LessonDetailActivity.KEY, lesson.key)
                // Only tryType 1 adds this extra, and it is stored as the string "1", not as an
                // int.
                if (tryType == 1) {
                    intent0.putExtra("try_type", "1")
                }
                fragment.startActivity(intent0)
            }
            "1"->{
                val intent1 = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonAct1")
                intent1.putExtra("key", lesson.key)
                intent1.putExtra("name", lesson.title)
                intent1.putExtra("rvitem", 1)
                intent1.putExtra("from", 1)
                intent1.putExtra("title_vis", 0)
                intent1.putExtra("bg_vis", 0)
                fragment.startActivity(intent1)
            }
            "2" -> {
                val intent2 = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                // The book page is addressed by a relative path; for example, key 42 gives
                // bookdetail?id=42.
                intent2.putExtra("url", "bookdetail?id=" + lesson.key)
                fragment.startActivity(intent2)
            }
        }
        return kotlin.Unit
    }
}
