/*
 * Applies the server's free-claim result. It shows any points remark, then handles the two cases.
 * For a group result it may open the payment-success page. Otherwise it marks the lesson as owned
 * locally and replaces the buy controls with the go-to-class entry.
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

internal class ShowFreeClaimResult(private val activity: LessonDetailActivity1,private val detail: LessonDetail) : Function1<AssembleTeam, Unit>{
    override fun invoke(group: AssembleTeam) {
        if (!group.integralRemark.isNullOrEmpty()) {
            Toast.makeText(activity, group.integralRemark, Toast.LENGTH_LONG).show()
        }
        // When additiveGroup is "1", the success page and the stored flag apply only for
        // netCaperType values other than 1, 5, 10 and 15. For those four values nothing more
        // happens.
        if ("1" == group.additiveGroup) {
            if (detail.netCaperType != "1" && detail.netCaperType != "5" && detail.netCaperType != "10" && detail.netCaperType != "15") {
                val intentOfResult2 = Intent(AppUtils.getAppPackageName() + ".hs.act.PaymentSuccessActivity")
                intentOfResult2.putExtra("lessonKey", detail.netcoursekey)
                activity.startActivity(intentOfResult2)
                MmkvUtils.getInstance().set_xiancheng("订单_免费领取", true)
            }

        } else {
            // Changing detail in place means later FreeBuyAction taps see isown "1" and iseffect
            // "0", which fails its purchase condition.
            detail.isown = "1"
            detail.iseffect = "0"
            activity.mToast("领取成功")
            activity.findViewById<TextView>(R.id.btn_buy).visibility = View.GONE
            activity.findViewById<TextView>(R.id.tv_go_class).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.tv_price).visibility = View.GONE
            activity.findViewById<TextView>(R.id.tv_buyer_count).visibility = View.GONE
        }
    }
}
