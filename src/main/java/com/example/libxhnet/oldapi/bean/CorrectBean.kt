/*
 * Carries a single image URL, which stays "" until assigned.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 批改信息：批改后的图片。
 */
class CorrectBean : Serializable {
    var imgUrl: String = ""
}
