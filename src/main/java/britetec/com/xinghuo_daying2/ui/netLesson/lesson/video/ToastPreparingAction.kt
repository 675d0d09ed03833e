/*
 * Shows a short toast in the given context, telling the user the video is still being prepared.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.video

import android.content.Context
import android.widget.Toast

private object ToastPreparingAction : (Context) -> Unit {

    override fun invoke(context: Context) {
        Toast.makeText(context, "视频准备中...", Toast.LENGTH_SHORT).show()
    }
}
