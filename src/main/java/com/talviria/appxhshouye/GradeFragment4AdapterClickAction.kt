/*
 * Handles a tap on a lesson row in GradeFragment4. It records the click with SaUtil and lets the
 * fragment record its recommend click. It then opens the lesson detail screen through an action
 * string built from the app package name.
 */
package com.talviria.appxhshouye

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.Lesson2
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.libutils.data.MmkvUtils

internal class GradeFragment4AdapterClickAction(private val fragment: GradeFragment4) :
    Function3<Lesson2, Int, Int, Unit> {

    override fun invoke(it: Lesson2, i: Int, i1: Int) {
        val bean =
            MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        // The stored grade bean may be missing, so a blank BjyyBeanYewu3 stands in for the label's
        // name.
        val bean1 = bean ?: BjyyBeanYewu3()
        // The position is sent one-based, so row 0 is reported as 1. The lesson id must be
        // non-null here or the call throws.
        SaUtil.setClickList(
            "首页-" + bean1.name + "-在线课程",
            "网课",
            it.id!!,
            i + 1
        )
        fragment.saRecommendClick(it)
        val intent =
            Intent(
                AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity"
            )
        intent.putExtra("key", it.id)
        // Only i1 equal to 1 adds try_type; any other value opens the plain detail.
        if (i1 == 1) {
            intent.putExtra("try_type", "1")
        }
        fragment.startActivity(intent)
    }
}
