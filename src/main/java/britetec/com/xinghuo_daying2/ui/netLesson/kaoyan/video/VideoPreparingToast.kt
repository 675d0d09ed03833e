/*
 * Shows a short toast with a fixed message in the given context.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video

import android.content.Context
import android.widget.Toast

object VideoPreparingToast : (Context) -> Unit {

    override fun invoke(ctx: Context) {
        Toast.makeText(ctx, "视频准备中...", Toast.LENGTH_SHORT).show()
    }
}
