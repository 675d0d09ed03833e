/*
 * Click handler for a lesson item. It first reports the click through SaUtil and saRecommendClick,
 * then opens a screen chosen by lesson.dataType. Type "0" opens LessonDetailActivity, "1" starts
 * an activity by an action string built from the app package name, and "2" opens PostActivity with
 * a book detail URL.
 */
package britetec.com.xinghuo_daying.ui.main

import android.content.Intent

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.Lesson

import kotlin.jvm.functions.Function3

import org.jetbrains.anko.internals.AnkoInternals

import com.pelvivel.appcommon.webviews.PostActivity
import com.pelvivel.appcommon.shence.SaUtil
import britetec.com.xinghuo_daying.ui.netLesson.lesson.detail.LessonDetailActivity

internal class GradeFragment1LessonClick(
    private val fragment: GradeFragment1
) : Function3<Lesson, Int, Int, Unit> {
    override fun invoke(lesson: Lesson, position: Int, tryFlag: Int) {
        // The label maps "0" to online course, "1" to course topic and any other type to book;
        // position is sent one-based, so the first item reports 1.
        SaUtil.setClickList(
            "首页-${fragment.gradeItem?.name}-在线课程",
            when (lesson.dataType) {
                "0" -> "网课"
                "1" -> "网课专题"
                else -> "图书"
            },
            lesson.key,
            position + 1
        )
        fragment.saRecommendClick(lesson)

        // A dataType other than "0", "1" or "2" is still logged but opens nothing.
        when (lesson.dataType) {
            "0" -> {
                val intent = Intent(fragment.activity, LessonDetailActivity::class.java)
                intent.putExtra(LessonDetailActivity.KEY, lesson.key)
                // Only a tryFlag of 1 adds try_type "1"; other values leave it out.
                if (tryFlag == 1) {
                    intent.putExtra("try_type", "1")
                }
                fragment.startActivity(intent)
            }
            "1" -> {
                fragment.startActivity(Intent("${AppUtils.getAppPackageName()}.hs.act.LessonAct1").apply {
                    putExtra("key", lesson.key)
                    putExtra("name", lesson.title)
                    putExtra("rvitem", 1)
                    putExtra("from", 1)
                    putExtra("title_vis", 0)
                    putExtra("bg_vis", 0)
                })
            }
            "2" -> {
                AnkoInternals.internalStartActivity(
                    fragment.requireActivity(),
                    PostActivity::class.java,
                    arrayOf("url" to "bookdetail?id=${lesson.key}")
                )
            }
        }
    }

}
