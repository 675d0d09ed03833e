package com.example.libxhnet.oldapi.bean

/**
 * Every field is a String that starts empty, so an unset value reads as "" rather than null. Only
 * type has a non-empty default, "1", which its own comment lists as 电子教材.
 */
class EBook {
    var coverUrl = ""
    //是否拥有此资源：0：否，1：是
    var isOwn = ""
    //购买数量
    var buyers = ""
    //价格
    var price = ""
    var name = ""
    var originalCost = ""
    var endTime = ""
    var key = ""
    // 1：电子教材，2：章节，3：资源包

    var type = "1"
    var details = ""
    var gradeName = ""
    var state = ""
    //资源是否生效：0：是，-1：时间未到，-2：过期，-3：下架
    var isEffect = ""
    var downloadUrl = ""
    var fileSize = ""
    /*chargeType (string, optional): 收费方式，response返回：1-按年收费，2-按学期收费，3-按次收费，request请求传递：0：不允许按次购买，1：允许按次购买，必传
	type 相关接口传递1：章节  2：电子教材    3：资源包，必传
	integralPrice (string, optional): 钻石值定价 ,
	integralBuy (string, optional): 是否允许钻石购买，0：不允许，1：允许 ,
	integralPoint (string, optional): 单次钻石值定价ios, */
    var chargeType = ""
    var integralBuy = ""
    var integralPoint = ""
    var integralPrice = ""
    /**----------------------------分销---------------------------**/
    var distributionReward = "" //分销奖励
    var distributionState = "" //是否允许分销，1： 允许，0：不允许。
    var shareLink = ""//分销URL
}
