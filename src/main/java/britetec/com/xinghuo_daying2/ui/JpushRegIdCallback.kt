/*
 * Saves the isFreeLogin entry through SpUtil, where a missing key becomes the text "null", then
 * calls getLoginType only when isverison is set.
 */
package britetec.com.xinghuo_daying2.ui

import com.example.libxhnet.SpUtil

internal class JpushRegIdCallback(private val isverison: Boolean, private val activity: MainActivity) : (Map<String, String>) -> Unit {
    override fun invoke(it: Map<String, String>) {
        SpUtil.setFreeLogin(it["isFreeLogin"].toString())
        if (isverison) {
            activity.getLoginType()
        }
    }
}
