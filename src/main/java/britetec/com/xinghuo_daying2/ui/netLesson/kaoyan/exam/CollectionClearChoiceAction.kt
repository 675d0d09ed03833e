/*
 * Unmarks the current question as collected by deselecting the activity's collection icon and
 * setting the fragment's collection to "0". The fragment must be a KaoyanChoiceFragment.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import android.widget.ImageView

import com.pelvivel.appcommon.base.BaseV4Fragment

import britetec.com.xinghuo_daying2.R

class CollectionClearChoiceAction(private val activity: KaoyanExamActivity,private val fragment: BaseV4Fragment) :(() -> Unit) {
    override fun invoke() {
        activity.findViewById<ImageView>(R.id.iv_collection).isSelected= false
        (fragment as KaoyanChoiceFragment).collection = "0"
    }
}
