/*
 * Handles a tap on the buy button. It refuses to go on until the user agreement is accepted, and
 * it logs a joint-purchase click to analytics. It then opens the web-based PostActivity at one of
 * three order pages. A set jointProgramKey picks the joint-buy page. Otherwise an existing
 * orderKey picks the order detail page, and a missing one picks the order submit page.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R

class BuyButtonAction(val activity: LessonDetailActivity, val detail: LessonDetail) :()->Unit{
    override fun invoke() {
        // Returns before any navigation, so no order page opens without agreement.
        if (!activity.isAgreen) {
            Toast.makeText(activity, "请先阅读并同意用户须知", Toast.LENGTH_SHORT).show()
            return
        } else {
            // This block is analytics only. Any exception from the view lookup or the tracking
            // call is swallowed, so the purchase still goes ahead.
            try {
                var tv_assemble_buy = activity.findViewById<TextView>(R.id.tv_assemble_buy) as TextView
                var buyType = tv_assemble_buy.text
                // The event fires only when the assemble-buy label contains the joint-purchase
                // text.
                if (buyType.contains("联报购买")) {
                    var params  =  JSONObject().apply {
                        put("course_id",detail.netcoursekey)
                        put("course_name",detail.title)
                    }
                    SensorsDataAPI.sharedInstance().track("ButtonClick_JointPurchase",params)
                }
            } catch (e: Exception){

            }
        }
        // A null or blank jointProgramKey falls through to the ordinary order flow. Each submit or
        // joint-buy URL fixes goodsNum at 1 and goodsType at 2.
        if (!detail.jointProgramKey.isNullOrBlank()) {
            // A non-empty fromType is appended as liveManagementKey; otherwise the URL ends at
            // jointProgramKey.
            if (!TextUtils.isEmpty(activity.fromType)) {
                 var intent = Intent(AppUtils.getAppPackageName()+".hs.act.PostActivity");
                intent.putExtra("url","jointbuy?goodsKey="+activity.key+"&goodsNum=1&goodsType=2&isCart=0&jointProgramKey="
                        +detail.jointProgramKey+"&liveManagementKey="+activity.fromType);
                intent.putExtra("assembleKey", detail.assembleKey);
                intent.putExtra("lessonKey", activity.key);
                activity.startActivity(intent)
            }else {
                 var intent = Intent(AppUtils.getAppPackageName()+".hs.act.PostActivity");
                intent.putExtra("url","jointbuy?goodsKey="+activity.key+"&goodsNum=1&goodsType=2&isCart=0&jointProgramKey="
                        +detail.jointProgramKey);
                intent.putExtra("assembleKey", detail.assembleKey);
                intent.putExtra("lessonKey", activity.key);
                activity.startActivity(intent)
            }
        } else {
           var orderKey = detail.orderKey
            // With no order yet, a new order is submitted with the assembleKey. With one, the
            // existing order is shown, and no assembleKey or lessonKey extras are sent.
            if (orderKey.isNullOrEmpty()) {
               var intent = Intent(AppUtils.getAppPackageName()+".hs.act.PostActivity");
                intent.putExtra("url","ordersubmit?goodsKey="+activity.key+"&goodsNum=1&goodsType=2&isCart=0&assembleKey="
                        +detail.assembleKey);
                intent.putExtra("assembleKey", detail.assembleKey);
                intent.putExtra("lessonKey", activity.key);
                activity.startActivity(intent)
            } else {
               var intent = Intent(AppUtils.getAppPackageName()+".hs.act.PostActivity");
                intent.putExtra("url","orderdetail?orderId="+detail.orderKey+
                        (if (!TextUtils.isEmpty(activity.fromType)) "&liveManagementKey="+activity.fromType else "")
                );
                activity.startActivity(intent);
            }
        }
    }
}
