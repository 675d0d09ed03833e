/*
 * Handles the result of a group-deal claim. It first shows any integralRemark as a long toast. It
 * then either opens the payment-success screen with the team data, or marks the lesson owned and
 * relabels the buy button.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.AssembleTeam
import com.example.libxhnet.oldapi.bean.LessonDetail
import britetec.com.xinghuo_daying2.R

class AssembleTeamReceived( val activity: LessonDetailActivity, val detail: LessonDetail):(AssembleTeam)->Unit {

    override fun invoke(assembleTeam: AssembleTeam) {

        if (!TextUtils.isEmpty(assembleTeam.integralRemark)) {
            Toast.makeText(activity,assembleTeam.integralRemark,Toast.LENGTH_LONG).show();
        }
        // Only additiveGroup "1" opens the payment screen. Any other value, including null, takes
        // the claimed path and updates the shared detail in place.
        if ("1" == assembleTeam.additiveGroup) {
            var intent = Intent(AppUtils.getAppPackageName()+".hs.act.PaymentSuccessActivity");
            intent.putExtra("assembleTeam", assembleTeam);
            activity.startActivity(intent)
        }else {
            detail.isown = "1";
            detail.iseffect = "0";
            activity.mToast("领取成功")
            activity.findViewById<TextView>(R.id.btn_buy).text = "去上课"
        }
    }

}
