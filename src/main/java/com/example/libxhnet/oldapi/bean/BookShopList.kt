/*
 * Mutable holder for one book-shop list entry; every field is a non-null String starting empty, so
 * none is ever null.
 */
package com.example.libxhnet.oldapi.bean

class BookShopList {
    var id: String = ""
    var title: String = ""
    var promotionLabel: String = ""
    /**
     * Kept as text, like the price and buyer count; any arithmetic on it needs parsing first.
     */
    var countdownSeconds: String = ""
    var productId: String = ""
    var productType: String = ""
    var buyers: String = ""
    var productImage: String = ""
    var productName: String = ""
    var sellingPoints: String = ""
    var commodityPrice: String = ""
    var buttonText: String = ""
}
