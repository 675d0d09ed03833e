/*
 * Handles a tap on the original-price button. When the tv_buy label mentions the original price,
 * it sends analytics events, and any exception from that step is caught so the tap still goes on.
 * Unless the course is owned, it then opens the order page once the user has agreed to the notice.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import org.json.JSONObject

import britetec.com.xinghuo_daying2.R

internal class LessonDetailOriginalPriceAction(private val owner: LessonDetailActivity) : () -> Unit {
    override fun invoke() {
        try {
            if (owner.findViewById<TextView>(R.id.tv_buy).text.contains("原价")) {//原价购买
                SensorsDataAPI.sharedInstance().track("ButtonClick_BuyAtOriginalPrice")
                val p = JSONObject()
                if (owner.findViewById<TextView>(R.id.tv_buy).text.contains("原价购买")) {
                    p.put("Button_copy", "原价购买")
                }
                // With a null detail, both fields are put as null values instead of stopping the
                // event.
                p.put("course_id", owner.detail?.netcoursekey)
                p.put("course_name", owner.detail?.title)
                SensorsDataAPI.sharedInstance().track("ButtonClick_BuyCourse", p)
            }
        } catch (e: Exception) {
        }

        // A null detail also passes this check, since "1" never equals null, so the order page can
        // open before the detail has loaded.
        if ("1" != owner.detail?.isown) {
            if (!owner.isAgreen) {
                Toast.makeText(owner, "请先阅读并同意用户须知", Toast.LENGTH_SHORT).show()
                return
            }
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
            // Unlike the buy action, this URL carries no dp, source or bussinessKey parameters.
            intent.putExtra("url", "ordersubmit?goodsKey=" + owner.key + "&goodsNum=1&goodsType=2&isCart=0" + if (!TextUtils.isEmpty(owner.fromType)) "&liveManagementKey=" + owner.fromType else "")
            owner.startActivity(intent)
        }
    }
}
