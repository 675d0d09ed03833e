/*
 * Opens the Udesk online customer chat from the fragment's context, attaching a product card built
 * from the name, image, link and params in the bridge JSON.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.pelvivel.appcommon.utils.UdeskUtils
import com.pelvivel.appcommon.webviews.ProductBean
import com.google.gson.Gson
import udesk.core.model.Product

/**
 * 在线客服
 */
internal class OpenChatAction(private val data: String, private val fragment: H5LessonDetailsFragment) : () -> Unit {
    override fun invoke() {
        // If parsing or building the product throws, the chat still opens, just without product
        // details.
        try {
            val bean = Gson().fromJson(data, ProductBean::class.java)
            val product = Product().apply {
                name = bean.name
                imgUrl = bean.imgUrl
                url = bean.url
                params = bean.params
            }
            UdeskUtils.openChatView(fragment.context, product)
        } catch (e: Exception) {
            UdeskUtils.openChatView(fragment.context)
        }
    }

}
