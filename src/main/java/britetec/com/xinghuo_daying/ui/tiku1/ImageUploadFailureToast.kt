/*
 * Shows a short toast that joins a fixed image-upload-failure prefix with the message passed in.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity
import android.widget.Toast

internal class ImageUploadFailureToast(private val activity: TikuExamActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        Toast.makeText(activity, "图片上传失败," + it, Toast.LENGTH_SHORT).show()
    }
}
