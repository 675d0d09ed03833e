/*
 * Shows a short toast that puts a fixed "image upload failed" text before the given error message.
 */
package britetec.com.xinghuo_daying.ui.exercise.detail

import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity

import android.widget.Toast

internal class UploadErrorHandler(private val activity: ExerciseDetailKActivity) : Function1<String, Unit> {
    override fun invoke(it: String) {
        Toast.makeText(activity, "图片上传失败," + it, Toast.LENGTH_SHORT).show()
    }
}
