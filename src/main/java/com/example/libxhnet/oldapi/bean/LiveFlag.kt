package com.example.libxhnet.oldapi.bean

/**
 * Every field is a String, even counts and flags. Empty means unset. userKey alone starts with a
 * fixed room user key instead of empty.
 */
class LiveFlag {
    /**
     * 广告
     */
    var xfqAdvertising: Advert? = null

    // 默认的直播间用户key
    var userKey: String = "1642180908885360436"

    /**
     * 类型 1 直播 2商品
     */
    var bizType = ""

    /**
     * 展示位key
     */
    var goodsKey = ""

    /**
     * 商品key
     */
    var netCourseKey = ""

    /**
     * 商品类型 1 实物 2 虚拟
     */
    var goodsType = ""

    /**
     * 是否站内用户（0未存在，1已存在）
     */
    var userExist = ""

    var addPrivateShow = ""

    /**
     * 直播间 管理 key
     */
    var liveManageKey = ""

    /**
     * 直播间状态 0不可用 1可用
     */
    var state = ""

    /**
     * 微信号
     */
    var qrCode = ""

    /**
     * 微信号二维码背景图
     */
    var qrCodeBackgroundImg = ""

    /**
     * 时光机key
     */
    var netCourseCatalogVideoKey = ""

    /**
     * 排序
     */
    var sort = ""

    /**
     * 封面
     */
    var img = ""

    /**
     * 弹窗图片
     */
    var imgUrl = ""

    /**
     * TYPE 1神评论　　2送鸡蛋 ３神跑车 4大火箭
     */
    var ballType = ""

    var name = ""

    var timestamp = ""

    /**
     * 优惠券金额
     */
    var price = ""
    /**
     * These counts are strings. Parse them before doing arithmetic, since "".toInt() throws
     * NumberFormatException.
     */
    var totalCount = ""
    var counted = ""

    /**
     * 观看历史iD
     */
    var viewertoken = ""

    var userId = ""
    var roomId = ""
    var applet = "" //小程序
    var field1 = ""
}
