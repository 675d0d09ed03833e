package com.example.libxhnet.oldapi.bean

/**
 * Every field is a String defaulting to empty, so type is compared with codes such as "1", not
 * ints.
 */
class LiveAdverInfo {

    /**
     * 跳转资源key
     */
    var resourceKey = ""

    /**
     * 图片地址
     */
    var img = ""

    /**
     * 视频地址
     */
    var videoKey = ""

    /**
     * 跳转标识 1 图片 2 商品 3 视频 4 课程
     */
    var type = ""

    /**
     * key 直播广告位数据主键
     */
    var priKey = ""
}
