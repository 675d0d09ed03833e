/*
 * Applies a chosen lyric size. It marks the size option selected unless the label is "常规",
 * refreshes the more icon, then passes the size to the activity.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import britetec.com.xinghuo_daying2.R

class TextSizeSelected(val activity: OldAudioActivity) :
    (String) -> Unit {
    override fun invoke(size: String) {
        activity.findViewById<ConstraintLayout>(R.id.tv_size).isSelected =
            size != "常规"
        // The more icon stays highlighted while any of the sort, speed, timer or size options is
        // selected.
        activity.findViewById<ImageView>(R.id.img_more).isSelected = (
                activity.findViewById<ConstraintLayout>(R.id.tv_sort).isSelected
                        || activity.findViewById<ConstraintLayout>(R.id.tv_speed).isSelected
                        || activity.findViewById<ConstraintLayout>(R.id.tv_timer).isSelected
                        || activity.findViewById<ConstraintLayout>(R.id.tv_size).isSelected)
        activity.setLrcSize(size)
    }
}
