package com.example.libxhnet.oldapi.bean

/**
 * isOwn and type default to "0" and "1", so an item missing either field reads as the user's own
 * course.
 */
class LiveShoppingList {
    /**
     * 试听图片
     */
    var img = ""

    /**
     * 价格
     */
    var disprice = ""

    /**
     * 排序
     */
    var sort = ""

    /**
     * 题目
     */
    var title = ""

    /**
     * key
     */
    var key = ""

    /**
     * 卖点
     */
    var sellingPoint = ""

    /**
     * 是否为 (1 选品,0 自己)
     */
    var isOwn = "0"

    /**
     * 类型 课程 1 潜在成员 2
     */
    var type = "1"
}
