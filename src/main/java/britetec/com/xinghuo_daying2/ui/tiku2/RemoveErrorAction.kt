/*
 * When invoked, this posts two EventBus events and then removes a question fragment only when
 * operateType is "1". For question type "51" it removes questionKey directly; for any other type
 * it passes a RemoveErrorFragmentAction to action, so action chooses which key, if any, gets
 * removed.
 */
package britetec.com.xinghuo_daying2.ui.tiku2

internal class RemoveErrorAction(
    private val operateType: String,
    private val questionType: String,
    private val activity: TikuExamErrorAndCollectActivity1,
    private val questionKey: String,
    private val action: Function1<Function1<String, Unit>, Unit>
) : Function0<Unit> {
    override fun invoke() {
        // Both events are posted on every call, before the operateType check, so subscribers are
        // notified even when no fragment is removed.
        org.greenrobot.eventbus.EventBus.getDefault().post(com.example.libxhnet.EventMsg("ScjFragmentItem31_refresh", 10086));
        org.greenrobot.eventbus.EventBus.getDefault().post(com.example.libxhnet.newapi.ibean.FtkModel1("updateErrorCollect"));
        if ((this.operateType == "1")) {
            // For example, operateType "1" with questionType "51" removes questionKey at once,
            // while operateType "1" with questionType "10" hands removal to action.
            if ((this.questionType == "51")) {
                this.activity.removeFragment(this.questionKey);
            } else {
                this.action.invoke(RemoveErrorFragmentAction(this.activity));
            }
        }
    }
}
