/*
 * A success callback for a direct submission: it posts an "update" FtkModel1 and shows the
 * report's integral remark as a long toast when there is one. It then opens the report activity
 * with the paper, category, timing and practice identifiers, and finishes the host activity.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuExam2Fragment
import android.content.Intent
import android.widget.Toast
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.newapi.ibean.FtkModel1
import com.example.libxhnet.oldapi.bean.Report
import org.greenrobot.eventbus.EventBus

class SubmitReportHandler(
    private val fragment: TikuExam2Fragment,
) : (Report) -> Unit {
    @Override
    override fun invoke(it: Report) {
        EventBus.getDefault().post(FtkModel1("update"))
        val integralRemark = it.integralRemark
        // Null and empty remarks produce no toast.
        if (!integralRemark.isNullOrEmpty()) {
            Toast.makeText(fragment.requireContext(), integralRemark, Toast.LENGTH_LONG).show()
        }
        val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.TikuReportActivity")
        intent.putExtra("paperKey", fragment.practisekey)
        intent.putExtra("name", fragment.paperName)
        intent.putExtra("cat_key", fragment.catKey)
        intent.putExtra("exerciseTime", fragment.exerciseTime)
        // Only userPracticeKey comes from the server's report; the other extras come from the
        // fragment's own fields.
        intent.putExtra("userPracticeKey", it.userpractisekey)
        intent.putExtra("paperAnswerType", fragment.paperAnswerType)
        intent.putExtra("source", fragment.source)
        fragment.startActivity(intent)
        // Finishing after startActivity closes the exam screen once the report screen is launched.
        fragment.requireActivity().finish()
    }
}
