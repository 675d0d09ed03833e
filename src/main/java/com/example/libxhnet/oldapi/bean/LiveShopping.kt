/*
 * Groups a nullable LiveShoppingList list with message, live ID and management key strings.
 */
package com.example.libxhnet.oldapi.bean

/**
 *  直播购物车
 */
class LiveShopping {
    var list: ArrayList<LiveShoppingList>? = null
    var msg: String = ""
    var liveId: String = ""
    var liveManagementKey: String = ""
}
