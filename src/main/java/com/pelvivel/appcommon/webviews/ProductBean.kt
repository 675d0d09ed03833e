/*
 * Serializable product holder with a name, web page address, image address and extra parameters in
 * Udesk's Product.ParamsBean form.
 */
package com.pelvivel.appcommon.webviews

import java.io.Serializable
import udesk.core.model.Product

class ProductBean: Serializable {
    /**
     * 商品名称
     */
    var name: String = ""

    /**
     * 商品详情web页H5地址
     */
    var url: String = ""

    /**
     * 商品图片地址
     */
    var imgUrl: String = ""

    /**
     * 额外参数
     */
    var params: List<Product.ParamsBean> = mutableListOf()
}
