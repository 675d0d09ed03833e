package com.example.libxhnet.oldapi.bean

/**
 *  当前考试
 *
 */
class CurExam {
    /**
     * 是否已报名
     */
    var isRegister: String = ""
    /**
     * 考试列表
     */
    var list: List<Exam>? = null

    /**
     * 学校考试二维码
     */
    var schoolExamQrCode: String = ""
    /**
     * desc
     */
    var addGroupRemark: String = ""
    /**
     * img url
     */
    var addGroupImg: String = ""

}
