/*
 * Builds the two-option photo dialog for an exam activity and wires its option clicks to a
 * TikuExamSelectDialogPhotoClick bound to the same activity.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity
import com.pelvivel.appcommon.widgets.SelectedDialog

internal class TikuExamSelectDialogFactory(private val activity: TikuExamActivity) :
    Function0<SelectedDialog> {
    override fun invoke(): SelectedDialog {
        return SelectedDialog(
            "拍照",
            "从相册选择",
            activity,
            listener = TikuExamSelectDialogPhotoClick(activity)
        )
    }
}
