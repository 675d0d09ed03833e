/*
 * Holds one catalogue entry, either a lesson or an assignment, with its playback completion,
 * question and picture counts and live-session fields, and is Serializable so it can be passed as
 * an object.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * Every property has a default, so the class can be built with no arguments and copy() can change
 * single fields.
 */
data class CatalogueResourceBean(
    val taskType: String = "1", // 课时 1 作业 0
    val priKey: String = "", // 课时主键
    val name: String = "", // 简称
    val sort: Int = 1, // 排序
    val completed: Int = 0, // 是否播放完成（0未完成，1已完成）
    val questionStem: String = "", // 试题主干
    val pictureNum: Int = 0, // 知识图片数量
    val correctNum: Int = 0, // 正确题数
    val sectionProperties: Int = 0,
    val liveSource: String = "",
    val catalogLiveType: String = "",
    val liveStatus: String = "",
    val liveBeginDate: String = "",
    val liveEndDate: String = "",
    val talkFunCourseId: String = "",
    val reservedField1: String = "",
    val recommendTime: Int = 0, //推荐位次,第张图片在观看视频第几位置处弹出 0,3 5,4
    val learnedCardinalNumbers: String = "",//已经记性的推荐数字
):Serializable
