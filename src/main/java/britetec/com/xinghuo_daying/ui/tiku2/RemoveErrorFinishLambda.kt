/*
 * Removes the activity's page for whatever question key the caller passes in, acting as the
 * finishing callback of a removal.
 */
package britetec.com.xinghuo_daying.ui.tiku2

import britetec.com.xinghuo_daying2.ui.tiku2.TikuExamErrorAndCollectActivity1
private class RemoveErrorFinishLambda(private val activity: TikuExamErrorAndCollectActivity1): (String) -> Unit {
    override fun invoke(it: String) {
        activity.removeFragment(it)
    }
}
