/*
 * Open for subclassing; only shoppingKey may start null, the rest default to empty text.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 直播/回放中弹出的商品：shoppingType（link、net、book、app、smartBook、netSpecial）决定点击后去向，
 * shoppingKey 为商品的 key，link 为链接。
 */
open class LiveBackPop {
    var shoppingType: String = ""
    var shoppingKey: String? = null
    var link: String = ""
    var name: String = ""
}
