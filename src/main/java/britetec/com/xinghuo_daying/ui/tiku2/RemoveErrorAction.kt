/*
 * Runs after an error entry is removed. It always posts an "updateErrorCollect" event, and it
 * removes pages only when operateType is "1"; any other value stops after the event.
 */
package britetec.com.xinghuo_daying.ui.tiku2

import com.example.libxhnet.newapi.ibean.FtkModel1

import org.greenrobot.eventbus.EventBus

private class RemoveErrorAction(
    private val operateType: String,
    private val questionType: String,
    private val activity: TikuExamErrorAndCollectActivity1,
    private val questionKey: String,
    private val action: ((String) -> Unit) -> Unit
) : () -> Unit {
    override fun invoke() {
        EventBus.getDefault().post(FtkModel1("updateErrorCollect"))
        if (operateType == "1") {
            // Type "51" removes the captured key directly. Any other type hands a finishing
            // callback to action, which chooses the key that gets removed.
            if (questionType == "51") {
                activity.removeFragment(questionKey)
            } else {
                action(RemoveErrorFinishLambda(activity))
            }
        }
    }
}
