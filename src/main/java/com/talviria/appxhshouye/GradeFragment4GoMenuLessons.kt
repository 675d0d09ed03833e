/*
 * Routes a menu tap by the lessons it resolved to. A single lesson opens either the lesson detail
 * screen or LessonAct1, chosen by its dataType. Any other count opens a list screen that carries
 * the whole list. Every target is an action string built from the app package name and started
 * from the fragment.
 */
package com.talviria.appxhshouye

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.Lesson
import com.pelvivel.appcommon.shence.SaUtil
import java.io.Serializable

internal class GradeFragment4GoMenuLessons(
    private val bean1: BjyyBeanYewu3?,
    private val item: GradeMenu,
    private val fragment: GradeFragment4
) : Function1<List<Lesson>, Unit> {

    override fun invoke(it: List<Lesson>) {
        if (1 == it.size) {
            // Only dataType 0 records a click, always at position 1. A null bean1 puts the text
            // null into the label.
            if ("0" == it[0].dataType) {
                SaUtil.setClickList(
                    "首页-" + bean1?.getName() + "-" + item.name,
                    "网课",
                    it[0].key,
                    1
                )
                val intent =
                    Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
                intent.putExtra("key", it[0].key)
                intent.putExtra("from_name", item.name)
                fragment.startActivity(intent)
            } else if ("1" == it[0].dataType) {
                val intent =
                    Intent(AppUtils.getAppPackageName() + ".hs.act.LessonAct1")
                intent.putExtra("key", it[0].key)
                intent.putExtra("name", it[0].title)
                intent.putExtra("rvitem", 1)
                intent.putExtra("from", 1)
                intent.putExtra("title_vis", 0)
                intent.putExtra("bg_vis", 0)
                fragment.startActivity(intent)
            }
        } else {
            // An empty list also lands here, so zero lessons still open the list screen.
            val intent =
                Intent(AppUtils.getAppPackageName() + ".hs.act.LessonListActivityold1")
            // The cast requires the list object itself to be Serializable, or it throws before the
            // screen opens.
            intent.putExtra("dataList", it as Serializable)
            intent.putExtra("title", item.name)
            // page_name uses the same label format as the single-lesson click, so both routes
            // share one naming pattern.
            intent.putExtra("page_name", "首页-" + bean1?.getName() + "-" + item.name)
            fragment.startActivity(intent)
        }
    }
}
