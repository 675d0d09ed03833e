/*
 * Callback that ignores the Report it receives and only sends the activity back, as a Back press
 * would.
 */
package britetec.com.xinghuo_daying.ui.exercise.detail

import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity

import com.example.libxhnet.oldapi.bean.Report

internal class SaveReportHandler(private val activity: ExerciseDetailKActivity) : Function1<Report, Unit> {
    override fun invoke(it: Report) {
        activity.onBackPressed()
    }
}
