/*
 * Opens a customer chat carrying product info parsed from JSON.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.pelvivel.appcommon.utils.UdeskUtils
import com.pelvivel.appcommon.webviews.ProductBean
import com.google.gson.Gson

import udesk.core.model.Product

internal class OpenProductChatLambda(
    private val json: String,
    private val fragment: H5LessonDetailsFragmentold
) : Function0<Unit> {
    override fun invoke() {
        try {
            val bean = Gson().fromJson(json, ProductBean::class.java)

            // The name, image URL, link and params are copied from the parsed bean into the chat
            // SDK's Product.
            val product = Product()
            product.name = bean.name
            product.imgUrl = bean.imgUrl
            product.url = bean.url
            product.params = bean.params

            UdeskUtils.openChatView(
                fragment.context,
                product
            )
        } catch (e: Exception) {
            // Any failure, whether in parsing or in copying the fields, falls back to a chat with
            // no product attached.
            UdeskUtils.openChatView(fragment.context)
        }
    }
}
