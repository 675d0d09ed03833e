/*
 * Wraps the question list; list starts as an empty ArrayList rather than null.
 */
package com.example.libxhnet.oldapi.bean

import java.util.ArrayList

/**
 * 一场 PK 的题目。
 */
class PkQuestionBean {
    var list: ArrayList<PkQuestionListBean> = ArrayList()
}
