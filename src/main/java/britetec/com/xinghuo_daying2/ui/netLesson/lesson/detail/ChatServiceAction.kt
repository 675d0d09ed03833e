/*
 * Opens the customer-service chat with a product card for the current lesson. It logs the click
 * when detail is loaded, then fills the card with the lesson link, the cover image, the title, and
 * the price text read from the screen.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.widget.TextView
import com.pelvivel.appcommon.utils.UdeskUtils
import britetec.com.xinghuo_daying2.R
import udesk.core.model.Product

class ChatServiceAction(val activity: LessonDetailActivity): ()->Unit {
    override fun invoke() {
        activity.detail?.let {
            activity.saClick(it, "咨询客服")
        }
        var product = Product();
        //商品详情URL
        product.setUrl("https://www.courses.example/network/networkDetails?key=" +activity.key);
        //商品详情-商品图片URL
        product.setImgUrl("${activity.detail?.coverTopImg ?: ""}");
        //商品详情-商品标题
        product.setName("${activity.detail?.title ?: ""}");
        //商品扩展参数
        var mapList = ArrayList<Product.ParamsBean>()
        var mapBean = Product.ParamsBean()
        //商品扩展参数
        mapBean.setColor("#ff7100");
        mapBean.setSize(15);
        mapBean.setFold(true);
        mapBean.setText("${activity.findViewById<TextView>(R.id.tv_price).text}")
        mapList.add(mapBean)
        product.setParams(mapList);
        UdeskUtils.openChatView(activity,product);
    }
}
