/*
 * Toggles the current audio's collected state on click, using the view's selected flag as that
 * state. If the view is selected, it clears the flag, sets collection to "0" and asks the
 * presenter to delete by id. Otherwise a null or empty id only shows a toast, and a resource with
 * an id is marked "1", selected and sent to addCollection.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.text.TextUtils
import android.view.View
import com.pelvivel.appcommon.utils.ToastUtils

/**
 * 收藏点击
 */
internal class AudioActivityCollectionAction(
    private val view: View,
    private val activity: AudioActivity,
) : (() -> Unit) {
    override fun invoke() {
        if (view.isSelected) {

            activity.currentRes?.id?.let {
                activity.currentRes?.collection = "0"
                view.isSelected = false
                activity.presenter.deleteCollection(it, AudioActivityCollectionDeleteDone)
            }
        } else {
            val isOffLine = activity.currentRes?.id.isNullOrEmpty()
            if (isOffLine) {
                ToastUtils.showLong("离线音频暂不支持收藏")
            } else {
                // The activity's supportKey wins when it is non-empty; otherwise the resource's
                // supportingKey is used, or an empty string when that is null.
                val supportKey = if (TextUtils.isEmpty(activity.supportKey)) activity.currentRes?.supportingKey
                    ?: "" else activity.supportKey
                activity.currentRes?.id?.let {

                    activity.currentRes?.collection = "1"
                    view.isSelected = true
                    // source is "2" whenever supportName is non-null, even if it is empty, and "1"
                    // otherwise.
                    activity.presenter.addCollection(mutableMapOf(
                            "targetkey" to it,
                        "type" to "5",
                        "source" to if (activity.supportName != null) "2" else "1",
                        "sourceKey" to supportKey
                    ), AudioActivityCollectionAddDone)
                }
            }
        }

    }


}
