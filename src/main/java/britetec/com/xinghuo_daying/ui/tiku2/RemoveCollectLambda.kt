/*
 * Runs after a collect is removed. It posts an "updateErrorCollect" FtkModel1 on the default
 * EventBus, then removes the activity's page for the captured question key.
 */
package britetec.com.xinghuo_daying.ui.tiku2

import britetec.com.xinghuo_daying2.ui.tiku2.TikuExamErrorAndCollectActivity1
import com.example.libxhnet.newapi.ibean.FtkModel1

import org.greenrobot.eventbus.EventBus

private class RemoveCollectLambda(private val activity: TikuExamErrorAndCollectActivity1, private val questionKey: String): () -> Unit {
    override fun invoke() {
        EventBus.getDefault().post(FtkModel1("updateErrorCollect"))
        activity.removeFragment(questionKey)
    }
}
