/*
 * Opens a customer-service chat with a product card for the current lesson. It logs a click when
 * detail is loaded, builds the card from the lesson key, cover image and title, and passes it to
 * UdeskUtils.openChatView.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.detail

import android.widget.TextView

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.utlis.UdeskUtils

import udesk.core.model.Product

/**
 * 商品信息 Lambda 项
 */
internal class ConsultAction(private val activity: LessonDetailActivity) : Function0<Unit> {
    override fun invoke() {
        // sa埋点
        if (null != activity.detail) {
            // The cover and title below fall back to empty strings while detail is null, so the
            // chat still opens before the lesson loads.
            activity.saClick(activity.detail!!, "咨询客服")
        }
        // 新建一个商品对象
        val product = Product()
        // 商品的链接地址
        product.url = "https://www.lessons.example/network/networkDetails?key=${activity.key}"
        // 商品图片的链接地址
        product.imgUrl = activity.detail?.coverTopImg ?: ""
        // 商品title
        product.name = activity.detail?.title ?: ""

        // The card's single params entry copies whatever text the price view shows at that moment,
        // in orange at size 15 with fold set to true.
        val bean = Product.ParamsBean()
        // 商品描述
        bean.color = "#ff7100"
        bean.size = 15
        bean.fold = true
        bean.text = activity.findViewById<TextView>(R.id.tv_price).text.toString()

        // 创建一个list
        val paramsBeans = arrayListOf<Product.ParamsBean>()
        // 在list 中加入对象
        paramsBeans.add(bean)
        // 商品的属性
        product.params = paramsBeans
        // 打开聊天界面的方法
        UdeskUtils.openChatView(activity, product)
    }
}
