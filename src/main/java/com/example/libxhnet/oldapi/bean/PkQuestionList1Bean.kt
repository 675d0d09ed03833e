/*
 * Both text fields start empty, so an unset option has a blank name.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 题目的一个选项：name 为选项名（与正确答案比较），content 为显示的内容。
 */
class PkQuestionList1Bean {
    var name: String = ""
    var content: String = ""
}
