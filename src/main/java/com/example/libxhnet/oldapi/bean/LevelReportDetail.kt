/*
 * Holds a level report's scores, remark and catalog list; only nextEvalInfo may be null, and the
 * other fields start empty.
 */
package com.example.libxhnet.oldapi.bean

class LevelReportDetail {
    var nextEvalInfo: LevelEval? = null
    var isOwn: String = ""
    var totalScore: String = ""
    var rightScore: String = ""
    var teacherRemark: String = ""
    var isThrough: String = ""
    var nextCatalogKey: String = ""
    var catalogList: ArrayList<CatalogBean> = arrayListOf()
}
