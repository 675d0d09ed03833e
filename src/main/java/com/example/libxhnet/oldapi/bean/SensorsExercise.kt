/*
 * Every property starts null; is_there_a_score is a Boolean, number_of_topics an Int, the rest
 * strings.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 神策埋点的试卷/练习属性。字段名即上报的属性名（Gson 序列化，null 字段不上报）。
 */
class SensorsExercise : Serializable {
    var test_paper_id: String? = null //试卷ID
    var paper_name: String? = null //试卷名称
    var section: String? = null //学段
    var is_there_a_score: Boolean? = null //是否有分数
    var number_of_topics: Int? = null //题目数量
    var test_paper_form: String? = null //试卷形式
    var presentation_form_paper: String? = null //试卷呈现形式

    /**
     * Assigns a non-null Boolean, so it cannot reset the field to null.
     */
    fun set_there_a_score(score: Boolean) {
        is_there_a_score = score
    }
}
