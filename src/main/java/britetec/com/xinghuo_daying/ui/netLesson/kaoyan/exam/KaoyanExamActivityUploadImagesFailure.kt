/*
 * Shows a short toast made of a fixed message followed by the upload error text.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanExamActivity
import android.widget.Toast

/**
 * Shows a message when an image upload fails.
 */
class KaoyanExamActivityUploadImagesFailure : (String) -> Unit{

    private var activity: KaoyanExamActivity

    constructor(activity:KaoyanExamActivity){
        this.activity = activity
    }

    /**
     * The error text is appended unchanged, even when empty.
     */
    override fun invoke(it: String) {
        Toast.makeText(activity, "图片上传失败,$it", Toast.LENGTH_SHORT).show()
    }

}
