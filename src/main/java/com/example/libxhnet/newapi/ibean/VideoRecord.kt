package com.example.libxhnet.newapi.ibean

/**
 * A list typed as Record, such as PageData.records, parses only the base fields.
 */
class VideoRecord : Record() {

    var carryingCardsFlag: String = ""


    //产品id
    var productId: String = ""
    //产品类型
    var productType: String = ""
    //原价
    var originalPrice: String = ""

    //红价
    var price: String = ""

    //卡片看到标题
    var shippingTitle: String = ""
    //卡片看到卖点 描述
    var shippingSellingPoint: String = ""
    //卡片封面图
    var shippingCoverUrl: String = ""
    //卖点按钮文字
    var shippingButtonText: String = ""


}
