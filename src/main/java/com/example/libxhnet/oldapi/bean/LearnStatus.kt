/*
 * Serializable holder of a learning total, an integer learn status, and a nullable key and word
 * list.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class LearnStatus : Serializable {
    //学习总量
    var totalCount: Int = 0

    //学习状态
    var isLearn: Int = 0

    var classifyKey: String? = null

    //学习列表
    var list: List<WordsByCatalogkey>? = null
}
