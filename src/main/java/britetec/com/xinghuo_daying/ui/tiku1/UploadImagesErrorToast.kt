/*
 * Shows a short toast reporting that an image upload failed, with the given message appended after
 * the fixed prefix.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamParsingActivity
import android.widget.Toast

internal class UploadImagesErrorToast(private val activity: TikuExamParsingActivity) : (String) -> Unit {
    override fun invoke(msg: String) {
        Toast.makeText(this.activity, "图片上传失败," + msg, Toast.LENGTH_SHORT).show()
    }
}
