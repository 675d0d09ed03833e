/*
 * Holds the details of one task as a flat set of fields, grouped by kind: correction counts,
 * live-session data, word-learning progress, exercise and paper keys, and homework photo settings.
 * Every field has a default, so an instance can be built from any subset of values, with the rest
 * falling back to empty strings, zero or an empty list. The class can go through Java
 * serialization.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * As a data class, its equality, hashCode, toString and copy cover every constructor field,
 * including the images list. Only evalType and sectionKey are var and can change after
 * construction. Changing either one alters hashCode, so an instance stored in a hash set or used
 * as a map key may no longer be found.
 */
data class KkbTaskDetailResponse(
    val taskKey: String = "",
    val taskType: String = "",
    val netCourseKey: String = "",
    val wordTaskKey: String = "",
    val recordKey: String = "",
    val name: String = "",
    val completed: Int = 0,
    val questionStem: String = "",
    val correctState: String = "",
    var evalType: String = "",
    var sectionKey: String = "",

    val totalCorrectNum: Int = 0,
    val usedCorrectNum: Int = 0,
    val remainingCorrectNum: Int = 0,

    val liveSource: String = "",
    val source: String = "",
    val catalogLiveType: String = "",
    val liveStatus: String = "",
    val liveBeginDate: String = "",
    val liveEndDate: String = "",

    val appSourceKey: String = "",
    val talkFunCourseId: String = "",
    val talkFunPlaybackUrl: String = "",
    val reservedField1: String = "",

    val recommendTime: Int = 0,
    val teacherKey: String = "",
    val coverImg: String = "",
    val sectionProperties: Int = 0,

    val learnedCardinalNumbers: String = "",
    val pattern: Int = 0,
    val totalWords: Int = 0,
    val lastPosition: Int = 0,

    val exerciseType: String = "",
    val exerciseTime: String = "",
    val appOnlineExerciseKey: String = "",
    val appPaperKey: String = "",
    val userPracticeKey: String = "",
    val evalKey: String = "",
    val paperKey: String = "",
    val submitStatus: String = "",
    val pictureNum: Int = 0,

    // 作业拍照相关字段
    val photoType: String = "",
    val subtitle: String = "",              // 副标题
    val myAnswerSubtitle: String = "",      // 我的作答区域副标题
    val normalHint: String = "",            // 正常拍照提示
    val maxImageCount: Int = 0,             // 最大拍照图片数
    val toastHint: String = "",             // 拍照弹窗提示
    val aiHint: String = "",                // AI拍照提示
    val aiMaxImageCount: Int = 0,           // AI最大拍照图片数
    val title: String = "",                 // 标题
    val images: List<String> = emptyList()  // 图片列表
) : Serializable
