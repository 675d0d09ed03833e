package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument constructor exists and absent keys stay empty.
 */
class AnswerItem(
        var order: String = "",//答案选项排序
        var answer: String = "",//答案选项内容
        var score: String = "")
    : Serializable {
    var userAnswerContent: String = ""//用户填写内容
    var answerType: String = ""//答案选项类型     0代表客观题 1代表分组主观答题选项
    var answerIndex: String = ""//答案选项位置（第几行）        分组选项答案使用
    var option: String = ""    //是否自选题
    var isMark: String = ""//是否标记学生答题：0不标记；1标记
    var imgs: ArrayList<String> = ArrayList()//主观题上传的图片地址

    /** 图片作答：order 为位置，imgs 为上传后的图片地址 */
    constructor(order: String, imgs: ArrayList<String>) : this(order, "", "") {
        this.imgs = imgs
    }
}
