/*
 * Opens a customer-service chat that carries a product card for the current course. The card is
 * built from the loaded course detail and from the price text currently shown on screen.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.widget.TextView
import com.pelvivel.appcommon.utils.UdeskUtils
import britetec.com.xinghuo_daying2.R
import udesk.core.model.Product

/**
 * 咨询客服：带上课程信息打开客服会话。
 **/
internal class ConsultServiceAction(private val activity: LessonDetailActivity1) : () -> Unit {
    override fun invoke() {
        activity.detail?.let {
            activity.saClick(it, "咨询客服")
        }
        val product = Product()
        product.url = "https://www.courses.example/network/networkDetails?key=${activity.key}"
        // A missing cover image or title falls back to an empty string, so these card fields are
        // never null.
        product.imgUrl = activity.detail?.coverTopImg ?: ""
        product.name = activity.detail?.title ?: ""
        product.params = ArrayList<Product.ParamsBean>().apply {
            add(Product.ParamsBean().apply {
                color = "#ff7100"
                size = 15
                fold = true
                // The price comes from the visible tv_price view, so it matches what the user sees
                // at click time.
                text = activity.findViewById<TextView>(R.id.tv_price).text.toString()
            })

        }
        UdeskUtils.openChatView(activity, product)
    }

}
