package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * Serializable with no serialVersionUID, so adding or removing a field changes the computed ID and
 * breaks reading older serialized copies.
 */
class BookList2 : Serializable {
    var priKey: String? = ""//商品主键
    var goodType: String? = ""//商品类型
    var goodKey: String? = ""//商品码
    var distributorPrice: String? = ""//分销价格
    var rewardAmount: String? = ""
    var goodName: String? = ""//商品名称
    var goodImg: String? = ""//商品图片
    var originalPrice: String? = ""//原价
    var sellingPoint: String? = ""//商品卖点
    var shareLink: String? = ""//分享链接
}
