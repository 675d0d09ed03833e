/*
 * Shows a dialog asking whether to delete this online course. Its positive button asks the
 * fragment to delete the course with this key at this list position. Both buttons report the click
 * to the analytics helper.
 */
package britetec.com.xinghuo_daying2.ui.study2

import android.app.AlertDialog

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class DeleteConfirmAction(
    private val fragment: StudyF21,
    private val key: String,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        AlertDialog.Builder(fragment.context).setMessage("确定要删除该网课吗？")
            .setPositiveButton("确定",   { dialogInterface, i ->
                fragment.postDele(key, position)
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i)
            })
            .setNegativeButton("取消",   { dialog, i ->
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackDialog(dialog, i)
            }).create().show()
    }
}
