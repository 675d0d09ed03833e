/*
 * Starts the screen registered under the action "<app package>.hs.act.RiliAct1" from the owner.
 */
package britetec.com.xinghuo_daying2.ui.study2

import android.content.Intent
import com.blankj.utilcode.util.AppUtils

class StudyF21OpenRili(private val owner: StudyF21) : () -> Unit {
    override fun invoke() {
        owner.startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.RiliAct1"))
    }
}
