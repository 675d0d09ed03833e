/*
 * Marks the current question as collected by selecting the activity's collection icon and setting
 * the fragment's collection to "1". The fragment must be a KaoyanSingleChoiceFragment.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import android.widget.ImageView

import com.pelvivel.appcommon.base.BaseV4Fragment

import britetec.com.xinghuo_daying2.R

class CollectionSelectSingleAction( private val activity: KaoyanExamActivity,private val fragment: BaseV4Fragment) : (() -> Unit) {
    override fun invoke() {
        activity.findViewById<ImageView>(R.id.iv_collection).isSelected = true
        (fragment as KaoyanSingleChoiceFragment).collection = "1"
    }
}
