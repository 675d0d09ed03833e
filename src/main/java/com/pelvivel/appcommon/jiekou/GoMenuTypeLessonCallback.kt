/*
 * Routes the lesson list loaded for a home-page grade menu item. A single lesson opens a detail or
 * list screen chosen by its dataType. Zero or several lessons open a list screen that carries the
 * whole list. Every start goes through the application context with FLAG_ACTIVITY_NEW_TASK.
 */
package com.pelvivel.appcommon.jiekou

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.Lesson
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.libutils.app.BaseApp
import java.io.Serializable

internal class GoMenuTypeLessonCallback(private val bean: BjyyBeanYewu3?, private val item: GradeMenu) : (MutableList<Lesson>) -> Unit {
    override fun invoke(data: MutableList<Lesson>) {
        // Only a list of exactly one lesson is routed by dataType. An empty list takes the else
        // branch and opens the list screen with no items.
        if (1 == data.size) {
            if ("0" == data[0].dataType) {
                // The page name is built by concatenation, e.g. bean "A" and item "B" give
                // "首页-A-B". A null bean puts the text "null" in the middle.
                SaUtil.setClickList("首页-" + bean?.name + "-" + item.name, "网课", data[0].key, 1)
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
                intent.putExtra("key", data[0].key)
                intent.putExtra("from_name", item.name)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                BaseApp.get().startActivity(intent)
            } else if ("1" == data[0].dataType) {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonAct1")
                intent.putExtra("key", data[0].key)
                intent.putExtra("name", data[0].title)
                intent.putExtra("rvitem", 1)
                intent.putExtra("from", 1)
                intent.putExtra("title_vis", 0)
                intent.putExtra("bg_vis", 0)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                BaseApp.get().startActivity(intent)
            }
        } else {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonListActivityold1")
            // This cast throws ClassCastException if the runtime list type is not Serializable.
            intent.putExtra("dataList", data as Serializable)
            intent.putExtra("title", item.name)
            intent.putExtra("page_name", "首页-" + bean?.name + "-" + item.name)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            BaseApp.get().startActivity(intent)
        }
    }

}
