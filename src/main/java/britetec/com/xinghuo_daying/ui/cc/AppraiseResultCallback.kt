/*
 * Handles the reply to a rating submission. If the reply has no integralRemark it shows a short
 * default success toast, otherwise a long toast with that remark, and in both cases it closes the
 * rating dialog.
 */
package britetec.com.xinghuo_daying.ui.cc

import android.widget.Toast

class AppraiseResultCallback(private val activity: LiveCCActivity) : (Map<String, String>) -> Unit {
    override fun invoke(it: Map<String, String>) {
        if (it["integralRemark"].isNullOrEmpty())
            Toast.makeText(activity, "评价成功", Toast.LENGTH_SHORT).show()
        else
            Toast.makeText(activity, it["integralRemark"], Toast.LENGTH_LONG).show()
        activity.closeappraiseDialog()
    }
}
