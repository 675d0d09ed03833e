/*
 * Holds one evaluation report as plain mutable properties: a score and total for each of hearing,
 * reading, writing and translation, overall score text, and lists of related lessons, books,
 * papers, materials, mini programs, images and corrections, each starting empty rather than null.
 */
package com.example.libxhnet.oldapi.bean

class EvalReport {
    var title //报告标题
            : String? = null
    /**
     * Each section score is a Float starting at 0, so a section never set reads as 0 out of 0.
     */
    var hearingScore //听力得分
            = 0f
    var hearingTotal //听力总分
            = 0f
    var readingScore //阅读得分
            = 0f
    var readingTotal //阅读总分
            = 0f
    var writingScore //写作得分
            = 0f
    var writingTotal //写作总分
            = 0f
    var translationScore //翻译得分
            = 0f
    var translationTotal //翻译总分
            = 0f
    /**
     * Unlike the section scores, the overall score is nullable text and stays null until assigned.
     */
    var totalScore //总得分
            : String? = null
    var rightScore
            : String? = null
    var type //类型
            : String? = null
    var isComment: String = ""
    var evalMode: String = ""
    var netList: MutableList<Lesson> = ArrayList() //配套网课数据
    var bookList: MutableList<BookList> = ArrayList() //配套书籍购买数据
    var paperList: MutableList<PaperBean> = ArrayList() //配套试卷数据
    var infomationList: MutableList<InfomationBean> = ArrayList() //配套资料数据
    var appletList: ArrayList<MiniProgram> = ArrayList() //配套小程序数据
    var remark: String? = null //备注
    var imgList: MutableList<String> = ArrayList() //图片列表
    var correctList: MutableList<CorrectBean> = ArrayList() //批改信息列表
    var subiEvalList: MutableList<SubiEvaBean> = ArrayList()
    var questionKey: String = ""
    var gradeKey: String = ""
}
