/*
 * Serializable product record with a name, link, image address and parameter list, each starting
 * empty.
 */
package britetec.com.xinghuo_daying.bean

import udesk.core.model.Product
import java.io.Serializable

class ProductBean() : Serializable {
    var name = ""
    var url = ""
    var imgUrl = ""
    var params: MutableList<Product.ParamsBean> = mutableListOf()
}
