/*
 * Handles the selection of a live shopping pop. It sets the pop's type from the second element of
 * split and closes all three of the activity's dialogs, then reopens one of them. A "promotional"
 * pop with a list opens the landscape or portrait list dialog, depending on the current
 * orientation; any other type opens the image dialog.
 */
package britetec.com.xinghuo_daying.ui.cc

import android.content.pm.ActivityInfo

import com.example.libxhnet.oldapi.bean.LivePop

class ShoppingPopSelectionHandler(private val split: List<String>,
                                  private val activity: LiveCCActivity) : (LivePop) -> Unit {
    override fun invoke(it: LivePop) {
        // split needs at least two elements; otherwise this throws an IndexOutOfBoundsException
        // before any dialog is touched.
        it.shoppingType = split[1]
        activity.horizontalDialog.dismiss()
        activity.verticalDialog.dismiss()
        activity.imgDialog.dismiss()
        if ("promotional" == it.shoppingType) {
            if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                // A promotional pop with a null list leaves all three dialogs closed.
                it.list?.let { it1 ->
                    activity.horizontalDialog.setData(it1)
                    activity.horizontalDialog.show()
                }
            } else {
                it.list?.let { it1 ->
                    activity.verticalDialog.setData(it1)
                    activity.verticalDialog.show()
                }
            }
        } else {
            // The image dialog is shown before its data is set, and the flag tells it whether the
            // screen is locked to landscape.
            activity.imgDialog.show()
            activity.imgDialog.setData(it, activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        }
    }
}
