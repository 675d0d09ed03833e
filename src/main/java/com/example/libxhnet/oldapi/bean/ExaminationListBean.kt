package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * Response bean (Gson). Only its type is used so far; fields come with the screens that read them.
 */
class ExaminationListBean : Serializable {
    var buyCount: String = ""
    var cuCheck: String = ""
    var cuCheckOriginal: String = ""
    var examEndTime: String = ""
    var examStartTime: String = ""
    var examinationNum: String = ""
    var imageUrl: String = ""
    var spokenExaminationName: String = ""
    var isBuy: String = ""
    var spokenExaminationKey: String = ""
    var newType: String = ""
}
