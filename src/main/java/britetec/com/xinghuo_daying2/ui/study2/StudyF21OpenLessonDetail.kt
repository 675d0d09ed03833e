/*
 * Handles a ClassBeanA1 by either showing its toast or opening lesson details.
 */
package britetec.com.xinghuo_daying2.ui.study2

import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.ClassBeanA1

class StudyF21OpenLessonDetail(private val owner: StudyF21) : (ClassBeanA1) -> Unit {
    override fun invoke(it: ClassBeanA1) {
        // A non-empty toast blocks navigation and is shown through set_pop24 instead.
        if (!TextUtils.isEmpty(it.toast)) {
            owner.set_pop24(owner.requireActivity(), it.toast.toString())
        } else {
            // The target is found by an action string built from the app package name, and
            // xdyBindCourseKey and courseKey are passed as "key" and "xdyCourseKey".
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
            intent.putExtra("key", it.xdyBindCourseKey)
            intent.putExtra("xdyCourseKey", it.courseKey)
            owner.startActivity(intent)
        }
    }
}
