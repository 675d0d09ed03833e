package com.example.libxhnet.oldapi.bean

import java.util.ArrayList

/**
 * PK 的一道题：field1、field2 为题目内容，list 为选项，isDo 为 "1" 时已作答（本地记录）。
 */
class PkQuestionListBean {
    var field1: String = ""
    var field2: String = ""
    var isDo: String = ""
    var list: ArrayList<PkQuestionList1Bean> = ArrayList()
}
