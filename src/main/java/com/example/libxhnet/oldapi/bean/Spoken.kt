package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * Response bean (Gson). Only its type is used so far; fields come with the screens that read them.
 */
class Spoken : Serializable {
    /** The spoken exam's detail (SpokenDetailsActivity): the fields of its list row (ExaminationListBean), its parts and its coupons. */
    var spokenExaminationKey: String = ""
    var spokenExaminationName: String = ""
    var imageUrl: String = ""
    var examStartTime: String = ""
    var examEndTime: String = ""
    var cuCheck: String = ""
    var cuCheckOriginal: String = ""
    var buyCount: String = ""
    var examinationNum: String = ""
    var newType: String = ""
    var isBuy: String = ""
    var composeList: List<Compose>? = null
    var promotionalList: List<Promotional>? = null
}
