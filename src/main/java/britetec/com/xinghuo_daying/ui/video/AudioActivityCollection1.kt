/*
 * Toggles whether the activity's current resource is collected, using the tapped view's selected
 * flag as its current state. When collected, it clears the flag, sets the resource's collection to
 * "0" and asks the presenter to delete it by id. Otherwise it builds a parameter map, sets
 * collection to "1", marks the view and asks the presenter to add it. The local state changes
 * before the presenter call, and both result callbacks are empty.
 */
package britetec.com.xinghuo_daying.ui.video

import britetec.com.xinghuo_daying2.ui.video.AudioActivity
import android.text.TextUtils
import android.view.View
import android.widget.Toast

private class AudioActivityCollection1(
        private val v: View,
        private val activity: AudioActivity
) : () -> Unit {
    override fun invoke() {
        if (v.isSelected) {
            val targetId = activity.currentRes?.id
            if (targetId != null) {
                activity.currentRes?.collection = "0"
                v.isSelected = false
                activity.presenter.deleteCollection(targetId) {}
            }
        } else {
            // This is true when currentRes is null, its id is null or its id is empty, and each of
            // those cases shows the offline-audio toast instead of adding.
            if (activity.currentRes?.id.isNullOrEmpty()) {
                Toast.makeText(activity, "离线音频暂不支持收藏", Toast.LENGTH_SHORT).show()
            } else {
                val params: MutableMap<String, String> = mutableMapOf()
                // A non-empty activity.supportKey takes priority. Otherwise the resource's own
                // supportingKey is used, and an empty string is used when that is also null.
                val supportingKey = if (TextUtils.isEmpty(activity.supportKey)) {
                    activity.currentRes?.supportingKey ?: ""
                } else {
                    activity.supportKey
                }
                val targetId = activity.currentRes?.id
                if (targetId != null) {
                    activity.currentRes?.collection = "1"
                    v.isSelected = true
                    params.let {
                        params["targetkey"] = targetId
                        params["type"] = "5"
                        // Only nullness is checked here, so an empty supportName still yields "2".
                        params["source"] = if (activity.supportName != null) "2" else "1"
                        params["sourceKey"] = supportingKey
                    }
                    activity.presenter.addCollection(params) {}
                }
            }
        }
    }

}
