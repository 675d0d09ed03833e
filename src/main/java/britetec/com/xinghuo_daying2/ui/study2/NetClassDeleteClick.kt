/*
 * Runs only when XHUtils.isFastClick() returns true. It then passes a DeleteConfirmAction for the
 * key and position to the fragment's isLogin.
 */
package britetec.com.xinghuo_daying2.ui.study2

import com.example.libxhutils.utils.XHUtils

internal class NetClassDeleteClick(private val fragment: StudyF21) :
    (String, Int) -> Unit {
    override fun invoke(key: String, position: Int) {
        if (XHUtils.isFastClick()) {
            fragment.isLogin(DeleteConfirmAction(fragment, key, position))
        }
    }
}
