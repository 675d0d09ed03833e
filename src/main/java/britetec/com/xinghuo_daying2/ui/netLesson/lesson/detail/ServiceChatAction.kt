/*
 * Opens a customer-service chat for this lesson. It logs the click, builds a product card from the
 * lesson's link, cover image and title, and passes it to UdeskUtils. A missing cover or title
 * becomes an empty string.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.widget.TextView
import com.pelvivel.appcommon.utils.UdeskUtils
import britetec.com.xinghuo_daying2.R
import udesk.core.model.Product

internal class ServiceChatAction(private val activity: LessonDetailActivity2) : () -> Unit by {
    activity.detail?.let { activity.saClick(it, "咨询客服") }
    val product = Product().apply {
        url = "https://www.courses.example/network/networkDetails?key=${activity.key}"
        imgUrl = activity.detail?.coverTopImg ?: ""
        name = activity.detail?.title ?: ""
        params = arrayListOf(Product.ParamsBean().apply {
            color = "#ff7100"
            size = 15
            isFold = true
            // The price text is read from the on-screen tv_price view, so the card shows whatever
            // that view currently displays.
            text = activity.findViewById<TextView>(R.id.tv_price).text.toString()
        })
    }
    UdeskUtils.openChatView(activity, product)
}
