/*
 * Serializable, so it can sit in QuestionInfo.imgs, which is serialized along with its owner.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 题目作答附带的一张图片：imgPath 为上传后的地址。
 */
class QuestionImg : Serializable {
    var imgPath: String = ""
}
