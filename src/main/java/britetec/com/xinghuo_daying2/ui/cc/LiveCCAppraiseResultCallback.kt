/*
 * Reports the rating result with a toast, then closes the rating dialog on the activity.
 */
package britetec.com.xinghuo_daying2.ui.cc

import android.widget.Toast

class LiveCCAppraiseResultCallback(private val activity: LiveCCActivity) : (Map<String,String>)->Unit{
    override fun invoke(it: Map<String, String>){
        // A null or empty integralRemark falls back to the fixed short message; otherwise the
        // remark is shown for longer.
        if (it["integralRemark"].isNullOrEmpty())
            Toast.makeText(activity, "评价成功", Toast.LENGTH_SHORT).show()
        else
            Toast.makeText(activity, it["integralRemark"], Toast.LENGTH_LONG).show()

        activity.closeappraiseDialog()
    }
}
