package com.example.libxhnet.oldapi.bean

/**
 * Every field starts as empty or an empty list, never null, so callers need no null checks here.
 */
class LiveInfo {
    /**
     * 目前在线组件
     */
    var viewership = ""

    /**
     * first_product 首个商品
     * buy_free_hours 买课时赠送直播回放
     */
    var promotionLabel = ""

    /**
     * These type codes are strings, so compare them with string fields such as relationType, never
     * with ints.
     */
    companion object {

        /**
         * 直播间
         */
        const val LVIE_TYPE = "1"

        /**
         * 直播商品 类型 1 商品 2 课程
         */
        const val LVIE_GOODS_TYPE = "2"

        /**
         * 直播间theme页面数据
         */
        const val LVIE_FAKE_TYPE = "3"
    }

    /**
     * type 1 表示直播间 2 表示直播间关联活动 relationType = 1 时此字段无意义
     */
    var relationLiveId = ""

    /**
     * 类型
     */
    var relationType = ""

    /**
     * 课程列表
     */
    var productList = listOf<LiveProduct>()

    /**
     * 直播间 管理 key
     */
    var liveManageKey = ""

    /**
     * 图片
     */
    var liveVideo = ""

    /**
     * 资源
     */
    var resourceKey = ""

    /**
     * 标题
     */
    var title = ""


    var priKey = ""
}
