/*
 * Holds one advert record parsed by Gson: banner images, jump targets, live, book and goods types,
 * and community card text. Every field starts as an empty string, zero or an empty list, so keys
 * missing from the JSON keep those defaults. Some properties also accept alternate JSON names. The
 * companion constants hold code values used by liveType and goodtype.
 */
package com.example.libxhnet.oldapi.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Advert : Serializable {
    /**
     * Gson reads this from "img", "imgUrl" or "bannerImg" and always writes it back as "img". If a
     * payload carries more than one of these keys, the last one read wins.
     */
    @SerializedName(value = "img", alternate = ["imgUrl", "bannerImg"])
    var img: String = ""
    var belongWho: String = ""
    var receivedUrl: String = ""
    var promotionalUrl: String = ""
    var bckImgUrl: String = ""
    var appInformationKey: String = ""
    var receiveBtnUrl: String = ""            // 领取按钮地址
    var isReceive: String = ""           //是否领取 0 未领取 1 已领取
    var ipadImg: String = ""
    var alternateImg: String = ""
    var sort: Int = 0
    var url: String = ""//广告知识key
    var link: String = ""//广告外链
    /**
     * An empty alternate list works the same as a plain name, so only "title" is read.
     */
    @SerializedName(value = "title", alternate = [])
    var title: String = ""
    /**
     * Accepts both the "goodtype" and "goodType" spellings of the key.
     */
    @SerializedName(value = "goodtype", alternate = ["goodType"])
    var goodtype: String = ""//广告类型类型
    var liveType: String = ""//直播类型 1商品 2公开课 3虚拟
    var bookType: String = ""//书籍类型
    @SerializedName(value = "goodkey", alternate = ["goodsKey"])
    var goodkey: String = ""
    /**
     * Also filled from "targetType" when the payload uses that key instead of "type".
     */
    @SerializedName(value = "type", alternate = ["targetType"])
    var type: String = ""            //链接类型
    var informationKey: String = ""
    var liveManageKey: String = ""  //直播key
    var keys: String = ""           //公开课key
    var key: String = ""            //商品key
    var step: String = ""
    var integral: String = ""
    var appletId: String = ""
    var field1: String = ""         //广告字段类型  /h5活动、小程序跳转
    var position: String = ""       //展示位置
    var h5ActivityType: String = ""  //链接类型
    var forceLogin: String = ""      //0不强制登录  1强制登录
    var priKey: String = ""          //广告数据唯一标识

    //行业广告返回字段
    var name: String = ""//行业广告  标题
    var advertisingSpaceKey: String = ""//广告位唯一标识
    var startTime: String = ""
    var endTime: String = ""
    var communityCardsKey: String = ""
    var communityCardsType: String = "" //中奖"WINNING",开团"GROUP_BUYING",开团成功"GROUP_BUYING_SUCCESS"
    var communityTitle: String = ""
    var communitySubtitle: String = ""
    var cardUrl: String = ""
    var communityCoverUrl: String = ""
    /**
     * Starts as an empty list, so an advert with no avatars gives an empty list rather than null.
     */
    var communityAvatars = listOf<String>()
    var groupBenefit: String = ""
    var groupButton: String = ""
    var communityMoreJoinText: String = ""
    var copywritingContent: String = ""
    var copywritingButton: String = ""

    /**
     * The LIVE_SALES_* values are the "1", "2" and "3" codes of liveType, and the GOOD_TYPE_*
     * values are codes of goodtype.
     */
    companion object {
        const val LIVE_SALES_GOODS = "1"
        const val LIVE_SALES_PUBLIC = "2"
        const val LIVE_SALES_FAKE = "3"
        const val GOOD_TYPE_LIVE_SALES = "liveSales"//直播售卖
        const val GOOD_TYPE_VIDEO = "video"//点播
    }

    /**
     * A no-argument constructor lets the field initializers run when the object is built this way,
     * so every field starts at its default.
     */
    constructor()

    /**
     * Sets only the fields named by its parameters. The rest, including receivedUrl through
     * isReceive, keep their initial values.
     */
    constructor(img: String, belongWho: String, ipadImg: String, alternateImg: String, sort: Int, url: String, link: String, title: String, goodtype: String, goodkey: String, type: String, informationKey: String, keys: String, key: String) {
        this.img = img
        this.belongWho = belongWho
        this.receivedUrl = receivedUrl
        this.promotionalUrl = promotionalUrl
        this.bckImgUrl = bckImgUrl
        this.appInformationKey = appInformationKey
        this.receiveBtnUrl = receiveBtnUrl
        this.isReceive = isReceive
        this.ipadImg = ipadImg
        this.alternateImg = alternateImg
        this.sort = sort
        this.url = url
        this.link = link
        this.title = title
        this.goodtype = goodtype
        this.goodkey = goodkey
        this.type = type
        this.informationKey = informationKey
        this.keys = keys
        this.key = key
    }
}
