/*
 * Handles the result of a free-claim request started by BuyNowOrFreeAction through
 * freeBuyNetCourse, for the course held in detail. It first shows any points remark. It then
 * branches on additiveGroup: "1" may open a payment-success screen, while any other value marks
 * the course as owned locally and swaps the bottom bar from buying to going to class.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.AssembleTeam
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.pelvivel.libutils.data.MmkvUtils
import britetec.com.xinghuo_daying2.R

class AssembleTeamCallback(val activity: LessonDetailActivity2, private val detail: LessonDetail) : (AssembleTeam) -> Unit {
    override fun invoke(assembleTeam: AssembleTeam) {
        // A null or empty remark shows no toast.
        if (assembleTeam.integralRemark?.isNotEmpty() == true) {
            Toast.makeText(activity, assembleTeam.integralRemark, Toast.LENGTH_LONG).show()
        }
        if ("1" == assembleTeam.additiveGroup) {
            // Only these course types skip the payment-success page
            if (detail.netCaperType != "1" && detail.netCaperType != "5" && detail.netCaperType != "10" && detail.netCaperType != "15") {
                // Intent(String) sets an action rather than a class, so the screen is found
                // through an intent filter that declares this action under the app's package name.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PaymentSuccessActivity")
                intent.putExtra("lessonKey", detail.netcoursekey)
                activity.startActivity(intent)
                MmkvUtils.getInstance().set_xiancheng("订单_免费领取", true)
            }
        } else {
            //免费领取
            detail.isown = "1"
            detail.iseffect = "0"
            activity.mToast("领取成功")
            activity.findViewById<TextView>(R.id.btn_buy).visibility = View.GONE
            activity.findViewById<TextView>(R.id.tv_go_class).visibility = View.VISIBLE//去上课
            activity.findViewById<TextView>(R.id.tv_price).visibility = View.GONE
            activity.findViewById<TextView>(R.id.tv_buyer_count).visibility = View.GONE
        }
    }
}
