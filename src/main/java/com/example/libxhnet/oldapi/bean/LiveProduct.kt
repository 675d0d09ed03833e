/*
 * Mutable holder for one product's fields; every field is a string that starts empty.
 */
package com.example.libxhnet.oldapi.bean

class LiveProduct {

    //  商品key
    var productId = ""

    //  封面
    var coverUrl = ""

    //  商品名称
    var productName = ""

    //  卖点
    var sellingPoints = ""

    //  商品价格
    var commodityPrice = ""

    var productType = ""
}
