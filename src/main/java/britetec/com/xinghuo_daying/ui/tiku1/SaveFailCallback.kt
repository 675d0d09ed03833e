/*
 * On a failed save, still leaves the screen through the activity's onBackPressedAccess.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity
internal class SaveFailCallback(private val activity: TikuExamActivity) : () -> Unit {
    override fun invoke() {
        activity.onBackPressedAccess()
    }
}
