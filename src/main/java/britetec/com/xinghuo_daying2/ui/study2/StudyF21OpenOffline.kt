/*
 * Starts the screen registered under the action "<app package>.hs.act.OfflineActivity" from the
 * owner.
 */
package britetec.com.xinghuo_daying2.ui.study2

import android.content.Intent
import com.blankj.utilcode.util.AppUtils

class StudyF21OpenOffline(private val owner: StudyF21) : () -> Unit {
    override fun invoke() {
        owner.startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.OfflineActivity"))
    }
}
