/*
 * Builds the two-option photo dialog, "take photo" and "choose from album". Only the right-hand
 * option gets a handler here, PhotoItemClickHandler.
 */
package britetec.com.xinghuo_daying.ui.exercise.detail

import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity

import com.pelvivel.appcommon.widgets.SelectedDialog

internal class SelectDialogFactory(private val activity: ExerciseDetailKActivity) : Function0<SelectedDialog> {
    override fun invoke(): SelectedDialog {
        return SelectedDialog("拍照", "从相册选择", activity, onClickRight = PhotoItemClickHandler(activity))
    }
}
