/*
 * Toggles the favourite state of the activity's current resource. A selected view removes the
 * favourite through the presenter. An unselected view adds it with a parameter map, or shows a
 * toast when the resource has no id. The resource's collection flag and the view's selection are
 * flipped before the presenter call, so the screen changes without waiting for a reply; both
 * presenter callbacks do nothing.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.text.TextUtils
import android.view.View
import android.widget.Toast

/**
 * 收藏
 */
class OldAudioActivityCollection(private val view: View, private val owner: OldAudioActivity) : () -> Unit {
    override fun invoke() {
        val activity=owner
        val img = view
        if (img.isSelected) {
            val id = activity.currentRes?.id ?: return
            activity.currentRes?.collection = "0"
            img.isSelected = !img.isSelected
            activity.presenter.deleteCollection(id, OldAudioActivityCollectionDeleted)
        } else {
            val loca = activity.currentRes?.id
            if (loca.isNullOrEmpty()) {
                Toast.makeText(activity, "离线音频暂不支持收藏", Toast.LENGTH_SHORT).show()
            } else {
                // sourceKey prefers the activity's supportKey, then the resource's supportingKey,
                // then an empty string; source is "2" only when supportName is set.
                val sourceKey = if (TextUtils.isEmpty(activity.supportKey))
                    activity.currentRes?.supportingKey ?: "" else
                    activity.supportKey
                val tarId = activity.currentRes?.id ?: return
                val params = mutableMapOf<String, String>()
                params["targetkey"] = tarId
                params["type"] = "5"
                params["source"] = if (activity.supportName != null) "2" else "1"
                params["sourceKey"] = sourceKey.toString()
                activity.currentRes?.collection = "1"
                img.isSelected = !img.isSelected
                activity.presenter.addCollection(params, OldAudioActivityCollectionAdded)
            }
        }
    }

}
