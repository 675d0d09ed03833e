/*
 * Node of a study-tab tree that Gson fills from several JSON shapes, each mapped onto the same
 * key, type and name fields. Children nest through list. The companion constants give the codes
 * that type and style values are compared against.
 */
package com.example.libxhnet.oldapi.bean

import com.google.gson.annotations.SerializedName

class StudyTab {
    /**
     * Because an explicit no-arg constructor exists, Gson can run the field initializers, so a key
     * missing from the JSON leaves its field as "" or an empty list.
     */
    constructor()

    /**
     * Any one of the four JSON names fills this field, so responses that use different identifiers
     * all land in key.
     */
    @SerializedName(value = "key", alternate = ["onlineExerciseGradeKey", "priKey", "categoryKey"])
    var key: String = ""

    /**
     * 0: 真题专项
     *
     * 1: 分题型训练
     *
     * 2: 双语精听
     *
     * 3: AI批改
     *
     * 4: 语法词典
     */
    @SerializedName(value = "type", alternate = ["tabType", "nameType"])
    var type: String = ""

    /**
     * 目录名称
     */
    @SerializedName(value = "name", alternate = ["tabName"])
    var name: String = ""

    var gradeKey: String = ""

    var iconUrl: String = ""

    /**
     * 下一级目录的集合
     */
    var list: List<StudyTab> = emptyList()

    companion object {
        // These codes are the string values of type described above, so they are compared as text,
        // for example type == "2" for bilingual listening.
        const val TYPE_ZHEN_TI_ZHUAN_XIANG = "0"

        const val TYPE_FEN_TI_XING_LIAN = "1"

        const val TYPE_SHUANG_YU_JING_TING = "2"

        const val TYPE_AI_PI_GAI = "3"

        const val TYPE_YU_FA_CI_DIAN = "4"

        // Style codes reuse the strings "0" to "3" that the type codes also use, so a style value
        // must only be checked against the STYLE constants.
        const val STYLE_WORD_WITHOUT_ZHEN_TI = "0" //单词不带真题

        const val STYLE_NO_SECTION_WITH_ZHEN_TI = "1" //不分栏带真题

        const val STYLE_SECTION_WITH_ZHEN_TI = "2" //分栏带真题

        const val STYLE_GRAMMAR_WITHOUT_ZHEN_TI = "3" //不分栏不带真题
    }
}
