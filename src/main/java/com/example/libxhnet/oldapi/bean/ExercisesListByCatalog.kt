/*
 * Holds one page of a chapter's tabs, papers and content. Page and total are strings, so they must
 * be parsed before they are used as numbers.
 */
package com.example.libxhnet.oldapi.bean

import java.util.ArrayList

//精选章节试卷章节列表
class ExercisesListByCatalog {
    var tabContent: TabContent? = null
    var tabList: ArrayList<TabTitle> = arrayListOf()
    var paperList: ArrayList<ExercisesListPaper> = arrayListOf()

    var levelKey: String = ""
    var title: String = ""
    var sumContent: String = ""
    var isSum: String = ""
    var page: String = ""
    var total: String = ""
    var templateContent: String = ""
    var state: String = ""//状态
    var contentList: ArrayList<ContentBean> = arrayListOf()


}
