/*
 * On a text-size choice, updates the selected state of the size option and the more icon, then
 * applies the size to the lyrics through setLrcSize.
 */
package britetec.com.xinghuo_daying.ui.video

import britetec.com.xinghuo_daying2.ui.video.AudioActivity
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import britetec.com.xinghuo_daying.R

/**
 * 文字大小 Action，处理文字大小变化事件。
 */
class AudioActivityTextSizeAction(private val activity: AudioActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.findViewById<ConstraintLayout>(R.id.tv_size).isSelected = it != "常规"
        // Runs after the size flag is set, so the more icon shows as selected whenever any of the
        // sort, speed, timer or size options is selected.
        activity.findViewById<ImageView>(R.id.img_more).isSelected = activity.findViewById<ConstraintLayout>(
            R.id.tv_sort).isSelected || activity.findViewById<ConstraintLayout>(R.id.tv_speed).isSelected
                || activity.findViewById<ConstraintLayout>(R.id.tv_timer).isSelected || activity.findViewById<ConstraintLayout>(R.id.tv_size).isSelected
        activity.setLrcSize(it)
    }
}
