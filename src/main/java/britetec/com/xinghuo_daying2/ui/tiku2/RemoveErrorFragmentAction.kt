/*
 * Wraps the activity's removeFragment as a String callback, so whoever invokes it chooses the key
 * of the fragment to remove.
 */
package britetec.com.xinghuo_daying2.ui.tiku2

internal class RemoveErrorFragmentAction(
    private val activity: TikuExamErrorAndCollectActivity1
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        this.activity.removeFragment(it);
    }
}
