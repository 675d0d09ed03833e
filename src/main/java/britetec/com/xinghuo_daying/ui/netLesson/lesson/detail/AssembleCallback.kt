/*
 * Handles the team returned after a group-buy join or claim, first showing any non-empty
 * integralRemark as a long toast. What happens next depends on the team's isAdditiveGroup flag.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.detail

import android.content.Intent
import android.widget.TextView
import android.widget.Toast

import com.example.libxhnet.oldapi.bean.AssembleTeam
import com.example.libxhnet.oldapi.bean.LessonDetail

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.ui.mine.order.PaymentSuccessActivity

internal class AssembleCallback(
        private val activity: LessonDetailActivity,
        private val detail: LessonDetail)
    : Function1<AssembleTeam, Unit> {
    override fun invoke(team: AssembleTeam) {
        val integralRemark = team.integralRemark
        if (!integralRemark.isNullOrEmpty())
            Toast.makeText(activity, integralRemark, Toast.LENGTH_LONG).show()
        // A team with isAdditiveGroup "1" opens the payment success screen with the team attached.
        // Any other value marks the lesson detail as owned ("1") and sets iseffect to "0", then
        // relabels the buy button "去上课" (go to class).
        if ("1" == team.isAdditiveGroup) {
            val intent = Intent(activity, PaymentSuccessActivity::class.java)
            intent.putExtra("assembleTeam", team)
            activity.startActivity(intent)
        } else {
            detail.isown = "1"
            detail.iseffect = "0"
            activity.mToast("领取成功")
            activity.findViewById<TextView>(R.id.btn_buy).text = "去上课"
        }
    }

}
