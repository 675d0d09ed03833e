/*
 * All seven fields are text defaulting to empty; price is a string, not a number.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 直播间弹出的商品：id、网课 key、名称、图片、价格；field2 为原价等附加文字。
 */
class PopGoodBean {
    var id: String = ""
    var netCourseKey: String = ""
    var name: String = ""
    var img: String = ""
    var price: String = ""
    var field2: String = ""
    /** "1": 上架中（显示浮窗） */
    var state: String = ""
}
