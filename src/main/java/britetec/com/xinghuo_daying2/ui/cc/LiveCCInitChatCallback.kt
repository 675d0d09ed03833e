/*
 * Shows the popup for a pushed promotion. It closes all three dialogs, then opens the list dialog
 * that matches the screen orientation for promotional items, or the image dialog for any other
 * type.
 */
package britetec.com.xinghuo_daying2.ui.cc

import android.content.pm.ActivityInfo

import com.example.libxhnet.oldapi.bean.LivePop

import kotlin.jvm.internal.Ref
import britetec.com.xinghuo_daying.ui.cc.LiveCCActivity

class LiveCCInitChatCallback(private val split: Ref.ObjectRef<List<String>>, private val activity: LiveCCActivity) :
    (LivePop)->Unit {
    override fun invoke(data: LivePop) {
        // The type comes from the second part of the split message, so split must hold at least
        // two parts.
        data.shoppingType = split.element[1]

        // Closing all three first leaves at most one of them on screen.
        activity.horizontalDialog.dismiss()
        activity.verticalDialog.dismiss()
        activity.imgDialog.dismiss()
        if ("promotional" == data.shoppingType) {
            if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                // A null list shows nothing for promotional types.
                data.list?.let {
                    activity.horizontalDialog.setData(it)
                    activity.horizontalDialog.show()
                }
            } else {
                data.list?.let {
                    activity.verticalDialog.setData(it)
                    activity.verticalDialog.show()
                }
            }
        } else {
            activity.imgDialog.show()
            // Any orientation other than landscape is passed as false, i.e. treated as portrait.
            activity.imgDialog.setData(data, activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        }
    }
}
