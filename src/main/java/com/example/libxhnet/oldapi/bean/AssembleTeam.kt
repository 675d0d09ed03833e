package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 加群（拼团）信息：群二维码与背景图、说明。additiveGroup "1" 为已加群
 */
class AssembleTeam : Serializable {
    var type: String = ""
    var additiveGroup: String = ""
    var remark: String = ""
    var qrCode: String = ""
    var qrCodeBackgroundImg: String = ""
    /** "1": the add-a-teacher popup is shown after purchase */
    var need: String = ""
    /** the teacher's QR code picture of the add-teacher popup */
    var img: String = ""
    var title: String = ""
    /** background picture of the add-teacher popup */
    var bgImg: String = ""
    var integralRemark: String? = null
}
